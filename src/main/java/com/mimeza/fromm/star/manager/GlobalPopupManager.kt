/*
 * Shows blocking, non-cancelable dialogs over the current activity, which is found through
 * ActivityTracker when none is given. Each method gives up quietly when no AppCompatActivity is
 * available or it is finishing. It shows the dialog only while the activity's fragment manager is
 * neither destroyed nor has saved its state, the window in which fragment transactions can still
 * be committed.
 */
package com.mimeza.fromm.star.manager

import androidx.appcompat.app.AppCompatActivity
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.star.R
import tracker.ActivityTracker
import text.ResourceText

class GlobalPopupManager {
    fun showDuplicateLogInPopup() {
        // The safe cast yields null when the tracked activity is gone or is not an
        // AppCompatActivity, and the next line ends the call in both cases.
        val activity = (ActivityTracker.lastActivity?.get() as? AppCompatActivity)
        if (activity == null || activity.isFinishing) return
        val tag = "DuplicateLogInPopup"

        DefaultDialog().apply {
            dialogTag = tag
            val builder = DefaultDialogBuilder(this)
            title = activity.getString(R.string.pop_up_message_post_nick_after_del_fail_title)
            message =
                activity.getString(R.string.pop_up_message_post_nick_after_del_fail_description)
            builder.setNegativeButtonText(activity.getString(R.string.positive))
            builder.setOnConfirmListener(DuplicateLogInPopupDismiss)
            // With cancelling off, the back press and outside taps do not close the dialog, so the
            // confirm listener is the way out.
            isCancelable = false
            val fragmentManager = activity.supportFragmentManager
            if (!fragmentManager.isDestroyed && !fragmentManager.isStateSaved) {
                showSafely(activity.supportFragmentManager)
            }
        }
    }

    fun showErrorPopup(parentActivity: AppCompatActivity?, title: ResourceText, error: Boolean) {
        // An explicit parentActivity takes precedence over the current activity.
        val activity = (parentActivity ?: ActivityTracker.lastActivity?.get() as? AppCompatActivity)
        if (activity == null || activity.isFinishing) return
        val tag = "DuplicateLogInPopup"

        DefaultDialog().apply {
            dialogTag = tag
            val builder = DefaultDialogBuilder(this)
            this.title = title.resolve(activity)
            this.message = activity.getString(R.string.pop_up_forbid_dont_show_popup_message).orEmpty()
            builder.setNegativeButtonText(activity.getString(R.string.positive).orEmpty())
            onClickConfirm = {
                ErrorPopupDismiss(toLogin = false).invoke(it)
                if (error) {
                    // This finishes whatever activity ActivityTracker holds as last at the moment
                    // of the click, which is not necessarily the parentActivity the dialog was
                    // shown over.
                    ActivityTracker.lastActivity?.get()?.finish()
                }
            }
            isCancelable = false
            val fragmentManager = activity.supportFragmentManager
            if (!fragmentManager.isDestroyed && !fragmentManager.isStateSaved) {
                showSafely(activity.supportFragmentManager)
            }
        }
    }
}
