/*
 * Passes each loading flag from a flow to CommonUtils.setProgressBarVisible for the given
 * fragment.
 */
package com.mimeza.fromm.core.base.common.fragment

import kotlinx.coroutines.flow.FlowCollector
import app.util2.CommonUtils

class CommonUiProgressObserver(private val fragment: CommonUiFragment<*, *>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val isLoading: Boolean = value
        CommonUtils.setProgressBarVisible(fragment, isLoading)
    }
}
