/*
 * Keeps one AutoLoginFailureDialog call's handlers and flags and replays that call with a new
 * composer.
 */
package com.mimeza.fromm.star.ui.splash

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import kotlin.jvm.internal.Lambda

// Restart lambda that re-runs AutoLoginFailureDialog on recomposition.
internal class AutoLoginFailureDialogContent(
	private val onConfirmClick: Function0<Unit>,
	private val onCancelClick: Function0<Unit>,
	private val changed: Int,
) : Lambda<Unit>(2),
	(Composer, Int) -> Unit {

	override fun invoke(
		composer: Composer,
		unused: Int,
	) {
		// The incoming Int is ignored. changed or 1 sets the lowest bit, so 4 becomes 5.
		AutoLoginFailureDialog(onConfirmClick, onCancelClick, composer, m_2.Z(changed or 1))
	}
}
