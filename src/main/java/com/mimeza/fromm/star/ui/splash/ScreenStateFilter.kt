/*
 * Forwards only SplashFragmentBase values, such as the NavigateTo objects, to the wrapped
 * collector and drops everything else.
 */
package com.mimeza.fromm.star.ui.splash

import kotlinx.coroutines.flow.FlowCollector

class ScreenStateFilter(
    private val upstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is SplashFragmentBase) upstream.emit(value)
    }
}
