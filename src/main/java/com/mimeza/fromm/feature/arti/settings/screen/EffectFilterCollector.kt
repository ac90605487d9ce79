package com.mimeza.fromm.feature.arti.settings.screen

import com.mimeza.fromm.arti.friends.DelegatingFlowCollector
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector<SettingsEffect>를 구현하는 내부 클래스.
 * effectFlow.collect()의 FlowCollector 파라미터로 전달된다.
 * 네비게이션 이펙트만 delegate로 넘겨 수집 동작을 위임한다.
 */
internal class EffectFilterCollector(
    private val delegate: DelegatingFlowCollector,
) : FlowCollector<SettingsEffect> {
    override suspend fun emit(value: SettingsEffect) {
        // Effects other than Navigation are dropped here and never reach the delegate.
        if (value is SettingsEffect.Navigation) {
            delegate.emit(value)
        }
    }
}
