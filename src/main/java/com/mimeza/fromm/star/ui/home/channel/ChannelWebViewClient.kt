/*
 * Drives the channel fragment's progress bar and error view from WebView page callbacks.
 * onPageStarted clears hasError and shows progress. onReceivedError logs every error to
 * Crashlytics and, for request URLs containing the specified domain, sets hasError and shows the
 * error view. onPageFinished hides progress, and hides the error view only when no such error was
 * flagged since the page started.
 */
package com.mimeza.fromm.star.ui.home.channel

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import binding.ChannelBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.util2.CommonUtils

class ChannelWebViewClient(val fragment: ChannelFragment) : WebViewClient() {

    /**
     * Reset at each page start, so a failed earlier load does not keep the error view up on a
     * later successful one.
     */
    var hasError = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        hasError = false
        CommonUtils.setProgressBarVisible(fragment, true)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.run {
            // The callback can arrive after the fragment is detached, so the binding is not
            // touched then.
            if (!isAdded) return
            CommonUtils.setProgressBarVisible(this, false)
            if (!hasError) (binding!! as ChannelBinding).errorView.visibility = View.GONE
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)

        // A null error is logged with code 0, and a null request is logged as not the main frame.
        FirebaseCrashlytics.getInstance().recordException(ChannelFragment.WebViewError("WebViewError ${error?.errorCode ?: 0} ${error?.description} ${request?.url} ${request?.isForMainFrame ?: false}"))

        // 지정 도메인 요청에서 난 에러일 때만 에러 화면 표시
        if (request?.url?.toString()?.contains(".webapp.example") == true) {
            hasError = true
            fragment.run {
                if (!isAdded) return
                CommonUtils.setProgressBarVisible(this, false)
                (binding!! as ChannelBinding).errorView.visibility = View.VISIBLE
            }
        }
    }
}
