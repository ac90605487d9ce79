/*
 * Replays SplashScreen with a new composer, using the stored flags.
 */
package com.mimeza.fromm.star.ui.splash

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import kotlin.jvm.internal.Lambda

// Restart lambda that re-runs SplashScreen on recomposition.
internal class SplashScreenUpdateScope(
	private val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

	override fun invoke(
		composer: Composer,
		unused: Int,
	) {
		// changed or 1 leaves 1 as 1 and turns 8 into 9.
		SplashScreen(m_2.Z(changed or 1), composer)
	}
}
