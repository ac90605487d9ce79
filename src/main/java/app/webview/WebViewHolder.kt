/*
 * Creates a WebView with JavaScript and DOM storage enabled and a default chrome client, plus a
 * line-joining helper.
 */
package app.webview

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView

class WebViewHolder(context: Context) {

    val webView: WebView = WebView(context)

    init {
        with(webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        webView.webChromeClient = WebChromeClient()
    }

    companion object {

        @JvmStatic
        fun joinLines(text: String): String {
            val lines = text.lines()
            // Single-line text is returned unchanged; otherwise each line break becomes a literal
            // backslash followed by n.
            return if (lines.size <= 1)
                text
            else lines.joinToString("\\n")
        }
    }
}
