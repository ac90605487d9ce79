/*
 * Handles the web view's fullscreen video and file input for the in-app browser. Fullscreen
 * content goes straight onto the window manager and is tracked in customView, one view at a time.
 * A file request stores the page's callback in the chooser, then opens the image-only picker;
 * before Android 11 it first checks storage permission.
 */
package com.mimeza.fromm.feature.inappweb.browser

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

internal class InAppBrowserWebChromeClient(
    private val chooser: InAppBrowserImageChooser,
    val context: Context,
    private val fullscreenCallback: () -> Unit
) : WebChromeClient() {

    /**
     * Non-null while fullscreen content is attached; onShowCustomView refuses another view then.
     */
    var customView: View? = null
    private val windowManager by lazy { context.getSystemService(Context.WINDOW_SERVICE) as WindowManager }

    /**
     * Keeps the latest file chooser callback reachable while the picker or permission screen is shown.
     */
    private var pendingFileCallback: ValueCallback<Array<Uri>>? = null

    override fun onHideCustomView() {
        super.onHideCustomView()
        windowManager.removeView(customView)
        customView = null
        // Smart cast for the lines below; a non-Activity context throws ClassCastException here.
        context as Activity
        // Only landscape is reset to portrait; other orientations stay.
        if (context.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        // Already fullscreen: the new view is dismissed through its callback instead of stacking.
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        view ?: return
        fullscreenCallback()
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // Default LayoutParams fill the window; onHideCustomView removes this same view.
        windowManager.addView(view, WindowManager.LayoutParams())
        customView = view
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // With no callback nothing launches, yet true is still returned.
        filePathCallback?.let { callback ->
            chooser.run {
                // Held weakly by the chooser and strongly here; ChooserResultHandler answers the page
                // through this reference later.
                pendingFileCallback = callback
                cachedRef = WeakReference(callback)
                val sdk = Build.VERSION.SDK_INT
                val first = ImageOnly
                val l1 = firstLauncher
                when {
                    // API 30 and up opens the picker without a storage permission check.
                    sdk >= Build.VERSION_CODES.R -> {
                        l1?.launch(PickVisualMediaRequest(first))
                    }
                    // Older versions ask for storage access before opening the picker
                    else -> {
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE).run {
                            // This return leaves onShowFileChooser itself, since let and run are
                            // inline, so a cleared activity reference launches nothing.
                            val notGranted = activityRef.get()?.run {
                                filterNot {
                                    ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
                                }.toTypedArray()
                            } ?: return true
                            when {
                                // Example: with write access already granted the array is empty
                                // and the picker opens directly; otherwise only missing
                                // permissions are requested.
                                notGranted.isNotEmpty() -> {
                                    secondLauncher?.launch(notGranted)
                                }
                                else -> {
                                    l1?.launch(PickVisualMediaRequest(first))
                                }
                            }
                        }
                    }
                }
            }
        }
        // True tells the web view the app handles this request and owns the callback.
        return true
    }
}
