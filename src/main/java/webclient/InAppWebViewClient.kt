/*
 * Adapts WebView callbacks for one of two owners, chosen by which constructor is used. Mode 0 only
 * makes the activity's web view visible once a page finishes. Mode 1 turns page start, page finish
 * and error callbacks into view model events, and launches non-web links in other apps. Callbacks
 * a mode does not handle fall through to the default WebViewClient behaviour. Only the
 * constructors set mode and owner, so each per-mode cast of owner matches the type that
 * constructor stored.
 */
package webclient

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.ixvotor.webview.IxvoTorInAppWebViewActivity
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserViewModel
import com.mimeza.fromm.feature.inappweb.browser.OnError
import com.mimeza.fromm.feature.inappweb.browser.PageFinishedEvent
import com.mimeza.fromm.feature.inappweb.browser.PageStartedEvent
import java.net.URISyntaxException

// Mode 0 serves a IxvoTorInAppWebViewActivity, mode 1 reports page events to an InAppBrowserViewModel.
class InAppWebViewClient : WebViewClient {

    @JvmField
    val mode: Int

    @JvmField
    val owner: Any

    constructor(activity: IxvoTorInAppWebViewActivity) : super() {
        mode = 0
        owner = activity
    }

    constructor(viewModel: InAppBrowserViewModel) : super() {
        mode = 1
        owner = viewModel
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            0 -> {
                // The web view is made visible only here, so it keeps whatever visibility the
                // activity gave it until the first page finishes.
                super.onPageFinished(view, url)

                (owner as IxvoTorInAppWebViewActivity).webView.visibility = View.VISIBLE
            }
            else -> {
                // Reports whether back navigation is possible. A null view counts as false.
                super.onPageFinished(view, url)

                (owner as InAppBrowserViewModel).handle(PageFinishedEvent(view?.canGoBack() == true))
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (mode) {
            1 -> {
                super.onPageStarted(view, url, favicon)

                (owner as InAppBrowserViewModel).handle(PageStartedEvent)
            }
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        when (mode) {
            1 -> {
                super.onReceivedError(view, request, error)

                // A missing error reports code 0. A missing description or URL becomes the text
                // "null" through Kotlin's nullable toString, and a missing request counts as not
                // main frame.
                val errorCode = error?.errorCode ?: 0
                val description = error?.description.toString()
                val failingUrl = request?.url.toString()
                val isForMainFrame = request?.isForMainFrame ?: false
                (owner as InAppBrowserViewModel).handle(OnError(errorCode, description, failingUrl, isForMainFrame))
            }
            else -> super.onReceivedError(view, request, error)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when (mode) {
            1 -> {
                val url: Uri? = request?.url
                var handled = false
                // Returning false leaves loading to the WebView, which always happens for network
                // and javascript URLs or a null url or view. For example, a mailto link is not an
                // intent scheme, so an ACTION_VIEW activity opens it and the method returns true.
                if (url != null && view != null && !URLUtil.isNetworkUrl(url.toString()) &&
                    !URLUtil.isJavaScriptUrl(url.toString())
                ) {
                    val scheme = url.scheme
                    if (scheme != "intent") {
                        try {
                            // Any exception while launching returns false, so the WebView tries to
                            // load the URL itself.
                            ContextCompat.startActivity(view.context, Intent(Intent.ACTION_VIEW, url), null)
                        } catch (e: Exception) {
                            return handled
                        }
                    } else {
                        val context = view.context
                        val uriString = url.toString()
                        val intent = try {
                            // A malformed intent URI is not launched and falls back to normal
                            // loading.
                            Intent.parseUri(uriString, Intent.URI_INTENT_SCHEME)
                        } catch (e: URISyntaxException) {
                            return handled
                        }
                        // Adding the browsable category and clearing component and selector leaves
                        // only implicit matching by browsable activities, so no component named
                        // inside the URI is used.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        try {
                            // Only ActivityNotFoundException is caught here. Other launch
                            // exceptions propagate out of this callback.
                            ContextCompat.startActivity(context, intent, null)
                        } catch (e: ActivityNotFoundException) {
                            // Fall back to the store page of the app the intent targets
                            val packageName = intent.`package`
                            // With no package in the parsed intent there is no store page to open,
                            // so the URL goes back to the WebView.
                            if (packageName.isNullOrBlank()) {
                                return handled
                            }
                            try {
                                ContextCompat.startActivity(
                                    context,
                                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)),
                                    null
                                )
                            } catch (e2: ActivityNotFoundException) {
                                return handled
                            }
                        }
                    }
                    // Reached only after one activity start returned without throwing.
                    handled = true
                }
                return handled
            }
            else -> return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
