/*
 * Parses a WebView script result of the form AxB and reports whether A beats B.
 */
package app.webview

import android.webkit.ValueCallback

class ScoreComparisonCallback(val resultCallback: (Any?) -> Unit) : ValueCallback<String> {
    override fun onReceiveValue(result: String?) {
        val text = result as String?
        try {
            // Quotes are stripped and non-numeric parts count as 0, so "3x2" gives true; null or a
            // missing second score gives false.
            resultCallback.invoke(text!!
                .replace("\"", "")
                .split("x")
                .map { it.toIntOrNull() ?: 0 }
                .let { scores -> scores[0] > scores[1] })
        } catch (e: Throwable) {
            resultCallback.invoke(false)
        }
    }
}
