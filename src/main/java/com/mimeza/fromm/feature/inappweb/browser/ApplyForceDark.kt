package com.mimeza.fromm.feature.inappweb.browser

import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.webview.WebViewHolder

/**
 * FORCE_DARK 기능을 지원하는 WebView 에서만 다크 모드 여부에 따라 강제 다크 모드를 켜거나 끈다.
 */
suspend fun applyForceDark(
    webViewContainer: WebViewHolder,
    isDarkMode: Boolean,
) {
    // Without this check setForceDark would throw, and unsupported WebViews keep their current
    // setting.
    if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
        // Both branches set an explicit value, so FORCE_DARK_AUTO is never applied.
        WebSettingsCompat.setForceDark(
            webViewContainer.webView.settings,
            if (isDarkMode) {
                WebSettingsCompat.FORCE_DARK_ON
            } else {
                WebSettingsCompat.FORCE_DARK_OFF
            },
        )
    }
}
