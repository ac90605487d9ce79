/*
 * Captures the title, content, handler and flags from one ServiceCheckDialog call and repeats that
 * call with a new composer.
 */
package com.mimeza.fromm.star.ui.splash

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import kotlin.jvm.internal.Lambda

// Restart lambda that re-runs ServiceCheckDialog on recomposition.
internal class ServiceCheckDialogContent(
	private val title: String,
	private val content: String,
	private val onConfirmClick: Function0<Unit>,
	private val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

	override fun invoke(
		composer: Composer,
		unused: Int,
	) {
		// Ignores the Int argument. changed or 1 turns 2 into 3.
		ServiceCheckDialog(title, content, onConfirmClick, composer, m_2.Z(changed or 1))
	}
}
