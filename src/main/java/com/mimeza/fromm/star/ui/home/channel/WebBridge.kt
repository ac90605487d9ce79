/*
 * Methods the channel page's JavaScript calls through the WebView. These calls run off the main
 * thread, so showErrorView posts its view changes with runOnUiThread and rechecks isAdded there.
 * openBrowser hands a URL to an outside browsable activity, and openInAppBrowser passes it to the
 * fragment's in-app web feature.
 */
package com.mimeza.fromm.star.ui.home.channel

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.JavascriptInterface
import binding.ChannelBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.util2.CommonUtils

class WebBridge(val fragment: ChannelFragment) {

    @JavascriptInterface
    fun showErrorView(reason: String) {
        FirebaseCrashlytics.getInstance().recordException(ChannelFragment.WebViewError("showErrorView Interf $reason"))
        // If the fragment has no activity, the call is dropped and no error view is shown.
        fragment.activity?.runOnUiThread {
            fragment.run {
                if (!isAdded) return@runOnUiThread
                CommonUtils.setProgressBarVisible(this, false)
                (binding!! as ChannelBinding).errorView.visibility = View.VISIBLE
            }
        }
    }

    @JavascriptInterface
    fun pageLoadFinished() {
    }

    // 일반 브라우저로 오픈
    @JavascriptInterface
    fun openBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Only activities that accept browser links may take a URL the page chose.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        try {
            // If no activity can handle the link, or starting it fails, the exception is logged
            // and is not thrown back to the page.
            fragment.requireContext().startActivity(intent)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    @JavascriptInterface
    fun openInAppBrowser(url: String) {
        fragment.inAppWebFeature.open(fragment.requireActivity(), url)
    }
}
