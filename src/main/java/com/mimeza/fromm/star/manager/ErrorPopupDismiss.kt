package com.mimeza.fromm.star.manager

import androidx.fragment.app.r_2
import navigation.LoginNavigator

/**
 * 일반 에러 alert dismiss 핸들러 — toLogin 플래그로 로그인 화면 이동 분기.
 */
internal class ErrorPopupDismiss(private val toLogin: Boolean) : (r_2) -> Unit {
    override fun invoke(dialog: r_2) {
        dialog.dismiss()
        // When toLogin is false, dismissing only calls k() and does not navigate.
        if (toLogin) {
            LoginNavigator.navigateToLogin()
        }
    }
}
