/*
 * Stores ForceUpdateDialog's confirm handler and flags, and replays that call with whatever
 * composer it is invoked with.
 */
package com.mimeza.fromm.star.ui.splash

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import kotlin.jvm.internal.Lambda

// Restart lambda that re-runs ForceUpdateDialog on recomposition.
internal class ForceUpdateDialogContent(
	private val changed: Int,
	private val onConfirmClick: () -> Unit,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

	override fun invoke(
		composer: Composer,
		unused: Int,
	) {
		// Passes changed with bit 0 set, so 0 becomes 1.
		ForceUpdateDialog(onConfirmClick, composer, m_2.Z(changed or 1))
	}
}
