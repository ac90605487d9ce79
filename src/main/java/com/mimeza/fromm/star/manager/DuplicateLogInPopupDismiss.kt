package com.mimeza.fromm.star.manager

import androidx.fragment.app.DialogFragment
import com.mimeza.fromm.star.StarNavigator

/**
 * 중복 로그인 안내 팝업 dismiss 핸들러.
 */
internal object DuplicateLogInPopupDismiss : (DialogFragment) -> Unit {
    /**
     * Always dismisses the dialog first, then starts over from the launcher, which sends a cleared session to the login.
     */
    override fun invoke(dialog: DialogFragment) {
        val context = dialog.requireContext().applicationContext
        dialog.dismiss()
        StarNavigator(context).startSplash()
    }
}
