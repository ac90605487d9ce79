/*
 * Sends links that IntentResolver maps to an Intent to other activities, and drives the activity's
 * app bar, URL label and progress bar as pages start and finish.
 */
package webclient

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixvotor.webview.IxvoTorWebViewActivity
import deeplink.IntentResolver

class IxvoTorWebViewClient(activity: IxvoTorWebViewActivity) : WebViewClient() {

    @JvmField
    val activity: IxvoTorWebViewActivity = activity

    @JvmField
    val context: Context = activity

    /**
     * Older platform versions call this String overload; both overloads apply the same logic.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val parsed = Uri.parse(url)
        // A resolved intent returns true even if starting it throws, so the WebView never loads
        // that URL. A null result returns false and the page loads normally.
        val handled = IntentResolver.resolve(context, parsed)?.let {
            try {
                context.startActivity(it)
            } catch (e: Exception) {
                // ignore
            }
            true
        } ?: false
        return handled
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val parsed = request.url
        val handled = IntentResolver.resolve(context, parsed)?.let {
            try {
                context.startActivity(it)
            } catch (e: Exception) {
                // ignore
            }
            true
        } ?: false
        return handled
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        activity.progressBar.visibility = View.GONE
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        // Each page start expands the app bar again.
        activity.appBarLayout.setExpanded(true)

        url?.let {
            if (it.isNotEmpty()) {
                // Shows only the host, so a URL without a host sets the label to null.
                activity.tvUrl.text = Uri.parse(it).host
            }
        }

        activity.progressBar.visibility = View.VISIBLE
    }
}
