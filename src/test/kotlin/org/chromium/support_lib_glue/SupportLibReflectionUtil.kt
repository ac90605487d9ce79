package org.chromium.support_lib_glue

import android.webkit.WebSettings
import java.lang.reflect.InvocationHandler
import java.util.WeakHashMap

/**
 * Stands in for the WebView APK's support-library glue, which Robolectric has no WebView provider to hold: androidx.webkit
 * loads this class from the WebView class loader (ShadowWebViewProvider) and asks it for the provider's factory. From
 * API 33 WebViewFeature reports algorithmic darkening by the framework alone, while WebSettingsCompat sets it only through
 * the provider; this provider has that feature and keeps each WebSettings' flag.
 */
object SupportLibReflectionUtil {
    /** The algorithmic-darkening flag set on each WebSettings. */
    val darkening = WeakHashMap<WebSettings, Boolean>()

    @JvmStatic
    fun createWebViewProviderFactory() = InvocationHandler { _, method, _ ->
        when (method.name) {
            "getSupportedFeatures" -> arrayOf("ALGORITHMIC_DARKENING")
            "getWebkitToCompatConverter" -> InvocationHandler { _, convert, args ->
                check(convert.name == "convertSettings") { convert.name }
                settingsOf(args[0] as WebSettings)
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    }

    private fun settingsOf(settings: WebSettings) = InvocationHandler { _, method, args ->
        when (method.name) {
            "setAlgorithmicDarkeningAllowed" -> darkening.put(settings, args[0] as Boolean).let { null }
            "isAlgorithmicDarkeningAllowed" -> darkening[settings] ?: false
            else -> throw UnsupportedOperationException(method.name)
        }
    }
}
