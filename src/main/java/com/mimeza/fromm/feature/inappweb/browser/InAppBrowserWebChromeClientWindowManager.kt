/*
 * Looks up the window manager from the chrome client's context on every call; if that service
 * comes back null, the non-null cast throws.
 */
package com.mimeza.fromm.feature.inappweb.browser

import android.content.Context
import android.view.WindowManager

internal class InAppBrowserWebChromeClientWindowManager(
    private val client: InAppBrowserWebChromeClient,
) : Function0<WindowManager> {
    override operator fun invoke(): WindowManager {
        return client.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
}
