/*
 * Starts the friend screen's work in the given coroutine scope. One coroutine collects the view
 * model's effect flow, filters it and hands navigation effects to the navigation callback. A
 * second coroutine runs the Init intent. Both launch on the immediate main dispatcher.
 */
package com.mimeza.fromm.arti.friends

import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FriendScreenLifecycle(
    private val viewModel: FriendViewModel,
    private val navigation: Function1<FriendEffect.Navigation, Unit>,
) : Function1<CoroutineScope, Unit> {
    override fun invoke(scope: CoroutineScope) {
        val model = viewModel
        // Wraps the plain navigation function so it can serve as a suspending collector. The name
        // and signature strings are metadata kept by FunctionReferenceImpl.
        val navigationRef =
            FriendScreenNavigationRef(2, navigation, Intrinsics.Kotlin::class.java, "suspendConversion0", "invoke\$suspendConversion0(Lkotlin/jvm/functions/Function1;Lcom/mimeza/fromm/arti/friends/FriendEffect\$Navigation;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
        // Collects navigation effects from the view model
        scope.launch(Dispatchers.Main.immediate) {
            // Launched first, so when called on the main thread the collector starts before the
            // Init coroutine is launched.
            model.effectFlow.collect(FriendFilterCollector(DelegatingFlowCollector(navigationRef, 0)))
        }
        val launchModel = viewModel
        scope.launch(Dispatchers.Main.immediate) {
            // Init goes through handleAction directly, while the click handlers go through
            // dispatchAction.
            launchModel.handleAction(FriendIntent.Init)
        }
    }
}
