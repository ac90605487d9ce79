/*
 * Starts two main-thread coroutines on the same effectFlow. One passes effects through
 * ScreenStateFilter to navigation, the other through AuthorizedFilter to execute. Then it sends
 * SplashAction.Init to the view model.
 */
package com.mimeza.fromm.star.ui.splash

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Collects navigation and execute effects on the main dispatcher, then starts the splash flow.
internal class SplashRouteLifecycleBlock(
	private val viewModel: SplashViewModel,
	private val navigation: (SplashEffect.Navigation) -> Unit,
	private val execute: (SplashEffect.Execute) -> Unit,
) : Lambda<Unit>(1),
	(CoroutineScope) -> Unit {

	override fun invoke(scope: CoroutineScope) {
		scope.launch(Dispatchers.Main.immediate) {
			// Each collector casts whatever its wrapper emits. Anything other than the expected
			// subtype throws ClassCastException.
			viewModel.effectFlow.collect(
				ScreenStateFilter(FlowCollector { navigation(it as SplashEffect.Navigation) }),
			)
		}
		scope.launch(Dispatchers.Main.immediate) {
			viewModel.effectFlow.collect(
				AuthorizedFilter(FlowCollector { execute(it as SplashEffect.Execute) }),
			)
		}
		// Init is handled only after both launch calls have returned.
		viewModel.handleAction(SplashAction.Init)
	}
}
