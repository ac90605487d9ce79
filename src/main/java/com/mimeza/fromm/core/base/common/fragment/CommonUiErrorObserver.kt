/*
 * Collects arbitrary values and, for each ErrorEvent, shows an error popup through the host
 * CommonUiActivity's starManager. Any other value, or a fragment whose base activity is not found,
 * is skipped without effect.
 */
package com.mimeza.fromm.core.base.common.fragment

import com.mimeza.fromm.core.base.common.activity.CommonUiActivity
import event.ErrorEvent
import app.base.HostActivity
import kotlinx.coroutines.flow.FlowCollector
import app.util2.CommonUtils.Companion.getBaseActivity

class CommonUiErrorObserver(private val fragment: CommonUiFragment<*, *>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val errorEvent: ErrorEvent = value as? ErrorEvent ?: return
        val commonUiActivity: CommonUiActivity = fragment.getBaseActivity() ?: return
        // parentActivity is null when the host is not a HostActivity.
        commonUiActivity.starManager.showErrorPopup(
            parentActivity = fragment.activity as? HostActivity,
            title = errorEvent.title,
            error = errorEvent.err
        )
    }
}
