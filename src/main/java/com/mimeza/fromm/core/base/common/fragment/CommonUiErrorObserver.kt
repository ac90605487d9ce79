package com.mimeza.fromm.core.base.common.fragment

import com.mimeza.fromm.core.base.common.activity.CommonUiActivity
import event.ErrorEvent
import h.h_2
import kotlinx.coroutines.flow.FlowCollector
import app.util2.CommonUtils

class CommonUiErrorObserver(private val fragment: CommonUiFragment<*, *>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Values that are not ErrorEvent are dropped. So are fragments whose base activity cannot
        // be resolved.
        val errorEvent: ErrorEvent = value as? ErrorEvent ?: return
        val commonUiActivity: CommonUiActivity = CommonUtils.getBaseActivity(fragment) ?: return
        // parentActivity is null when the host is not an h_2.
        commonUiActivity.starManager.showErrorPopup(
            parentActivity = fragment.activity as? h_2,
            title = errorEvent.title,
            error = errorEvent.err
        )
    }
}
