package com.mimeza.fromm.feature.inappweb.browser

import android.webkit.WebView
import org.chromium.support_lib_glue.SupportLibReflectionUtil
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * Robolectric's WebView with what a WebView provider adds: a page it is given loads (its client hears the page start and
 * finish, so the browser's loading spinner goes as on a device), and the provider's class loader, where androidx.webkit
 * finds the provider's glue (SupportLibReflectionUtil).
 */
@Implements(WebView::class)
class ShadowWebViewProvider : ShadowWebView() {
    init {
        performSuccessfulPageLoadClientCallbacks()
    }

    companion object {
        @JvmStatic
        @Implementation(minSdk = 28)
        fun getWebViewClassLoader(): ClassLoader = SupportLibReflectionUtil::class.java.classLoader!!
    }
}
