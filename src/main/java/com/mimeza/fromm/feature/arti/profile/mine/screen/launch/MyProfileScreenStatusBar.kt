/*
 * Zero-argument action that reaches the Activity through the given view's context and changes its
 * window's status bar and inset handling.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import android.app.Activity
import android.view.View
import androidx.core.view.WindowCompat

/** 상태 표시줄을 투명하게 하고 콘텐츠를 시스템 바 아래까지 그린다. */
internal class MyProfileScreenStatusBar(
    private val view: View,
) : () -> Unit {
    override fun invoke() {
        // When the view's context is not itself an Activity, the window is left untouched.
        val activity = view.context as? Activity
        if (activity != null) {
            // 0 is a fully transparent colour, so content drawn beneath the status bar shows
            // through.
            activity.window.statusBarColor = 0
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        }
    }
}
