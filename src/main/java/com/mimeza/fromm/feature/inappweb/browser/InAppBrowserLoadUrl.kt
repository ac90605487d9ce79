package com.mimeza.fromm.feature.inappweb.browser

import android.webkit.CookieManager
import androidx.compose.runtime.State
import app.webview.CookiesRemovedCallback
import app.webview.WebViewHolder

/**
 * 상태의 url 이 비어 있지 않으면 기존 쿠키를 모두 지우고, 완료 콜백에 url 과 쿠키 목록을 넘긴다.
 */
suspend fun InAppBrowserLoadUrl(
    webViewContainer: WebViewHolder,
    state: State<InAppBrowserState>,
) {
    val url = state.value.url
    val cookie = state.value.cookie

    // A blank or whitespace-only url does nothing, and existing cookies stay.
    if (!url.isBlank()) {
        // 바깥 조건과 반대이므로 이 분기는 실행되지 않는다.
        if (url.isBlank()) {
            webViewContainer.webView.apply {
                clearHistory()
                loadUrl(url)
            }
        }

        // Cookie removal is asynchronous, so any follow-up loading belongs in
        // CookiesRemovedCallback, not after this call.
        CookieManager.getInstance().removeAllCookies(CookiesRemovedCallback(url, cookie, webViewContainer, url, 0))
    }
}
