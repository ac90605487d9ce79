/*
 * Hosts the in-app browser screen: it reads the "url" extra and passes it, a lazily built web view
 * holder, a media picker, a result launcher holder and injected helpers to InAppBrowserRoute,
 * along with callbacks for closing, opening links externally or in another in-app browser, logging
 * errors and opening a live room. The two callbacks that start another in-app screen set
 * needsReload first, and onStart uses that flag to reload the web view when the user comes back.
 * Failed external launches and errors passed back by the route are recorded in Crashlytics.
 */
package com.mimeza.fromm.feature.inappweb.browser

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.core.platform.media.MediaPicker
import com.mimeza.fromm.feature.live.LiveActivity
import com.mimeza.fromm.feature.live.LiveHelper
import app.live.room.AppFeature
import app.webview.InAppWebFeature
import app.webview.WebViewHolder
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.lazy

class InAppBrowserActivity : InAppBrowserActivityBase() {

    @Inject
    lateinit var liveHelper: LiveHelper

    @Inject
    lateinit var downloadHelper: DownloadHelper

    @Inject
    lateinit var inAppWebFeature: InAppWebFeature

    @Inject
    lateinit var notificationHelper: NotificationHelper

    @Inject
    lateinit var appFeature: AppFeature

    private var needsReload: Boolean = false

    /**
     * Lazy, so the holder is built on first use; onStart only touches it when needsReload is set,
     * which happens after the composition has already used it.
     */
    private val webViewContainer by lazy { WebViewHolder(this) }

    /**
     * The media picker and the result launcher holder each keep only a weak reference to this
     * activity and are created during construction.
     */
    private val mediaHelper = MediaPicker(WeakReference(this))
    /**
     * Every finish, whether from the route's callback or elsewhere, applies the same pair of
     * transition animations right after the activity closes.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(2130771997, 2130772023)
    }

    private val activityBridge = ResultLauncherHolder(WeakReference(this))

    @Composable
    override fun ActivityContent() {
        FrommTheme {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = FrommTheme.colors.background
            ) {
                val snackBarController = SnackBarController()
                // orEmpty turns a missing "url" extra into an empty string, so the route always
                // gets a non-null value.
                val url = intent.getStringExtra("url").orEmpty()

                InAppBrowserRoute(
                    url = url,
                    webViewContainer = webViewContainer,
                    mediaPicker = mediaHelper,
                    inAppBrowserImageChooser = activityBridge,
                    inAppBrowserNotificationHelper = notificationHelper,
                    downloadHelper = downloadHelper,
                    snackBarController = snackBarController,
                    finish = {
                        finish()
                    },
                    openBrowser = { url ->
                        try {
                            // Throws if no app can handle the URL; the failure is recorded instead
                            // of crashing the screen.
                            // Only activities that accept browser links may take a URL the page
                            // chose.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE))
                        } catch (e: Exception) {
                            // reporting requires the injected app feature
                            appFeature.run {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    },
                    openInAppBrowser = { url ->
                        needsReload = true
                        inAppWebFeature.openUrl(this@InAppBrowserActivity, url)
                    },
                    logCrash = { e ->
                        appFeature.run {
                            // Errors the route hands back take the same reporting path as failed
                            // external launches.
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    },
                    openLiveRoom = { liveParam ->
                        needsReload = true
                        liveHelper.run {
                            // The route's liveParam is sent under the "live_param" extra.
                            val liveIntent = Intent(this@InAppBrowserActivity, LiveActivity::class.java)
                            liveIntent.putExtra("live_param", liveParam)
                            this@InAppBrowserActivity.startActivity(liveIntent)
                        }
                    }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // For example, opening a live room sets the flag. When LiveActivity closes, this onStart
        // clears the flag and then reloads, so a later restart with no new navigation does not
        // reload.
        if (needsReload) {
            needsReload = false
            webViewContainer.webView.reload()
        }
    }
}
