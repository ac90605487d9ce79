/*
 * Replays one SplashRoute call with a new composer, keeping its view model, callbacks and default
 * unchanged.
 */
package com.mimeza.fromm.star.ui.splash

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import kotlin.jvm.internal.Lambda

// Restart lambda that re-runs SplashRoute on recomposition.
internal class SplashRouteUpdateScope(
	private val viewModel: SplashViewModel,
	private val navigation: (SplashEffect.Navigation) -> Unit,
	private val execute: (SplashEffect.Execute) -> Unit,
	private val changed: Int,
	private val default: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

	override fun invoke(
		composer: Composer,
		unused: Int,
	) {
		// changed or 1 sets bit 0, so 6 becomes 7. The Int given to invoke is dropped.
		SplashRoute(viewModel, navigation, execute, composer, m_2.Z(changed or 1), default)
	}
}
