package com.mimeza.fromm.feature.inappweb.browser

import app.lifecycle.MixpanelTracker
import android.os.Looper
import android.webkit.CookieManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import app.webview.JsBridge
import app.webview.WebViewHolder
import backend.until
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.core.platform.media.MediaPicker
import java.lang.ref.WeakReference
import backend.Backend
import com.mimeza.fromm.data.datasource.network.body.SignInRequest
import crypto.AesCrypto
import org.robolectric.Shadows.shadowOf
import backend.Store
import com.google.firebase.auth.internal.h_2
import com.mimeza.fromm.domain.inappweb.usecases.UploadFeedPostUseCase
import com.mimeza.fromm.star.AppGraphTest
import com.mimeza.fromm.star.SingletonComponentImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import resource.ResourceWrapper

/** Job 23: the page's bridge calls reach the browser's view model, which answers with updates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppGraphTest.GraphApp::class)
class InAppBrowserBridgeTest {
    private lateinit var backend: Backend
    private lateinit var model: InAppBrowserViewModel
    private lateinit var bridge: InAppBrowserJsBridge
    private lateinit var graph: SingletonComponentImpl

    @Before
    fun start() {
        Store.INSTANCE.clear()
        backend = Backend.start(0)
        backend.pointAppHere()
        val app = RuntimeEnvironment.getApplication() as AppGraphTest.GraphApp
        val c = app.generatedComponent() as SingletonComponentImpl
        graph = c
        // As ViewModelSwitchProvider builds it.
        model = InAppBrowserViewModel(c.videoCompressorProvider.get(), c.appFeatureProvider.get(), h_2(c.inAppWebRepositoryProvider.get()),
            ResourceWrapper(c.resourceRepositoryProvider.get()), UploadFeedPostUseCase(c.feedRepositoryProvider.get()), MixpanelTracker(c.analyticsClientProvider.get(), 1))
        bridge = InAppBrowserJsBridge(model, NotificationHelper(app))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aFanFeedPostFromTheBridgeIsPostedAndAForbiddenWordOpensItsDialog() {
        val c = (RuntimeEnvironment.getApplication() as AppGraphTest.GraphApp).generatedComponent() as SingletonComponentImpl
        val uuid = "5f0c7c1e-3b1a-4d7e-9a51-1c2f3e4d5a6b"
        val request = SignInRequest("hana", AesCrypto.encrypt("hana-pass-1", uuid, uuid), uuid, "arti-app", true)
        val body = runBlocking { c.authApiServiceProvider.get().signIn(uuid, request).data!! }
        c.tokenStorageProvider.get().setToken(body.accessToken, 3600, "hana")
        bridge.openPostFanFeed("{\"channelId\":\"c-1\",\"isMembershipUser\":false,\"hasMembership\":false}")
        assertEquals(true, model.state.value.isPostVisible)

        fun submit(text: String) {
            model.handleAction(PostContentChanged(text, text.length, text.length))
            model.handleAction(OnClickPost)
            val deadline = System.currentTimeMillis() + 5000
            while (model.state.value.uploadState != PostStatusIdle && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        submit("a forbidden text")
        assertEquals(DialogState.ContainForbiddenWords, model.state.value.dialog)
        assertEquals("forbidden", model.state.value.post.forbiddenWord)
        submit("Hello fans")
        assertEquals(false, model.state.value.isPostVisible)
        val posts = Store.INSTANCE.documentsOf("channels/c-1/posts").map { Store.INSTANCE.get(it)["content"] }
        assertEquals(listOf("Hello fans"), posts)
    }

    @Test
    fun theRoutesBlockLoadsThePageWithItsCookiesAndThePagesBridgeOpensALinkAndCloses() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val holder = WebViewHolder(activity)
        val page = backend.url() + "web/channels/hana"
        val opened = mutableListOf<String>()
        var finished = false
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        InAppBrowserRouteBlock(model, holder, NotificationHelper(activity), ResultLauncherHolder(WeakReference(null)), activity,
            MediaPicker(WeakReference(null)), page, {}, { finished = true }, {}, { opened += it }, {}, DownloadHelper(activity),
            SnackBarController())(scope)
        runBlocking { InAppBrowserLoadUrl(holder, mutableStateOf(model.state.value)) }
        assertEquals(page, shadowOf(holder.webView).lastLoadedUrl)
        assertEquals(true, CookieManager.getInstance().getCookie(page).contains("accessToken="))
        val bridge = shadowOf(holder.webView).getJavascriptInterface("Fromm") as JsBridge
        bridge.openInAppBrowser("$page/feed")
        until { opened == listOf("$page/feed") }
        bridge.closeInAppBrowser()
        until { finished }
        scope.cancel()
    }

    @Test
    fun theGraphsWebFeatureOpensTheLinkInTheInAppBrowser() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val link = backend.url() + "web/channels/hana"
        graph.inAppWebFeatureProvider.get().openUrl(activity, link)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.mimeza.fromm.feature.inappweb.browser.InAppBrowserActivity", started.component!!.className)
        assertEquals(link, started.getStringExtra("url"))
    }
}
