package com.mimeza.fromm.star.manager

import androidx.fragment.app.r_2
import navigation.LoginNavigator

/**
 * 중복 로그인 안내 팝업 dismiss 핸들러.
 */
internal object DuplicateLogInPopupDismiss : (r_2) -> Unit {
    /**
     * Always calls k() on the dialog first, then navigates to login.
     */
    override fun invoke(dialog: r_2) {
        dialog.dismiss()
        LoginNavigator.navigateToLogin()
    }
}
