package com.mimeza.fromm.feature.arti.settings.screen

import com.mimeza.fromm.arti.friends.DelegatingFlowCollector
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsEffect
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ComposableLifecycle에 전달되는 람다.
 * 메인(immediate) 디스패처에서 SettingsViewModel.effectFlow를 수집하여
 * 네비게이션 이펙트를 EffectFilterCollector를 거쳐 navigation으로 전달한다.
 */
internal class CollectEffectsOnStart(
    private val viewModel: SettingsViewModel,
    private val navigation: (SettingsEffect.Navigation) -> Unit,
) : (CoroutineScope) -> Unit {
    /**
     * Every call starts a new collection in the given scope, which runs until that scope is
     * cancelled.
     */
    override fun invoke(scope: CoroutineScope) {
        // Wraps the plain navigation callback as a suspend function so it can be handed to
        // DelegatingFlowCollector.
        val collectAction: suspend (SettingsEffect.Navigation) -> Unit = { effect -> navigation(effect) }

        // Main.immediate skips the re-dispatch when already on the main thread, so navigation is
        // always invoked on the main thread.
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effectFlow.collect(
                // 두 번째 인자는 DelegatingFlowCollector가 수행할 동작을 고르는 인덱스
                EffectFilterCollector(DelegatingFlowCollector(collectAction, 5)),
            )
        }
    }
}
