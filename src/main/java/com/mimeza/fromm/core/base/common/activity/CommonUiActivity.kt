package com.mimeza.fromm.core.base.common.activity

import android.view.View
import com.mimeza.fromm.common.ui.view.ToastType
import org.json.JSONObject
import event.ErrorPopupEvent
import event.ToastEvent

abstract class CommonUiActivity : ProgressBarActivity() {

    private fun showProgress(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * pair.first goes in as the second argument and pair.second as the first.
     */
    protected fun trackPair(pair: Pair<String, JSONObject?>) {
        trackEvent(pair.second, pair.first)
    }

    open fun showToastEvent(event: ToastEvent) {
        showToast(ToastType.Normal, event.text.resolve(this))
    }

    /**
     * Any event other than ErrorPopupEvent is ignored, so no popup is shown for it.
     */
    open fun showErrorEvent(event: Any) {
        if (event is ErrorPopupEvent) {
            getStarManager().showErrorPopup(this, event.text, event.closable)
        }
    }

}
