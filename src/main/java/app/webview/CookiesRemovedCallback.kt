package app.webview

import android.webkit.CookieManager
import android.webkit.ValueCallback

/**
 * Runs once the web view's old cookies are removed: sets each "name=value" of [cookie] for
 * [cookieUrl], then loads [loadUrl], so the page sees only the fresh set. [flags] is unused.
 */
class CookiesRemovedCallback(
    private val cookieUrl: String,
    private val cookie: List<String>,
    private val webViewContainer: WebViewHolder,
    private val loadUrl: String,
    private val flags: Int,
) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        val cookieManager = CookieManager.getInstance()
        cookie.forEach { cookieManager.setCookie(cookieUrl, it) }
        webViewContainer.webView.loadUrl(loadUrl)
    }
}
