/*
 * Turns each ToastEvent's text into a string with the fragment's context and passes it to
 * CommonUtils.showToast.
 */
package com.mimeza.fromm.core.base.common.fragment

import com.mimeza.fromm.common.ui.view.ToastType
import event.ToastEvent
import kotlinx.coroutines.flow.FlowCollector
import app.util2.CommonUtils

class CommonUiToastObserver(private val fragment: CommonUiFragment<*, *>) : FlowCollector<ToastEvent> {
    override suspend fun emit(value: ToastEvent) {
        val toastEvent: ToastEvent = value
        val toastType = when (toastEvent) {
            else -> ToastType.Error
        }
        // requireContext throws if the fragment is not attached when an event arrives.
        val toastMessage = toastEvent.text.asString(fragment.requireContext())
        CommonUtils.showToast(fragment, toastMessage)
    }
}
