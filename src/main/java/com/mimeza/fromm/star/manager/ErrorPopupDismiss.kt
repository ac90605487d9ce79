package com.mimeza.fromm.star.manager

import androidx.fragment.app.DialogFragment
import com.mimeza.fromm.star.StarNavigator

/**
 * 일반 에러 alert dismiss 핸들러 — toLogin 플래그로 로그인 화면 이동 분기.
 */
internal class ErrorPopupDismiss(private val toLogin: Boolean) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        val context = dialog.requireContext().applicationContext
        dialog.dismiss()
        // When toLogin is false, the dialog is only dismissed.
        if (toLogin) {
            StarNavigator(context).startSplash()
        }
    }
}
