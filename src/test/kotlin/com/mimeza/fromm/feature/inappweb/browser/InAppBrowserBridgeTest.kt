package com.mimeza.fromm.feature.inappweb.browser

import app.lifecycle.MixpanelTracker
import android.webkit.CookieManager
import android.webkit.WebView
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import app.webview.JsBridge
import backend.BackendRule
import backend.signIn
import backend.until
import android.net.Uri
import com.mimeza.fromm.core.platform.media.ImageItem
import java.io.File
import java.net.URL
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import backend.Store
import com.google.firebase.auth.internal.h_2
import com.mimeza.fromm.domain.inappweb.usecases.UploadFeedPostUseCase
import com.mimeza.fromm.star.AppGraphTest
import com.mimeza.fromm.star.SingletonComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.chromium.support_lib_glue.SupportLibReflectionUtil
import resource.ResourceWrapper

/** Job 23: the page's bridge calls reach the browser's view model, which answers with updates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppGraphTest.GraphApp::class, shadows = [ShadowWebViewProvider::class])
class InAppBrowserBridgeTest {
    @get:Rule val backend = BackendRule()
    private lateinit var model: InAppBrowserViewModel
    private lateinit var bridge: InAppBrowserJsBridge
    private lateinit var graph: SingletonComponentImpl

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication() as AppGraphTest.GraphApp
        val c = app.generatedComponent() as SingletonComponentImpl
        graph = c
        // As ViewModelSwitchProvider builds it.
        model = InAppBrowserViewModel(c.videoCompressorProvider.get(), c.appFeatureProvider.get(), h_2(c.inAppWebRepositoryProvider.get()),
            ResourceWrapper(c.resourceRepositoryProvider.get()), UploadFeedPostUseCase(c.feedRepositoryProvider.get()), MixpanelTracker(c.analyticsClientProvider.get(), 1))
        bridge = InAppBrowserJsBridge(model, NotificationHelper(app))
    }

    @Test
    fun aFanFeedPostFromTheBridgeIsPostedAndAForbiddenWordOpensItsDialog() {
        graph.signIn("hana", "hana-pass-1")
        bridge.openPostFanFeed("{\"channelId\":\"c-1\",\"isMembershipUser\":false,\"hasMembership\":false}")
        assertEquals(true, model.state.value.isPostVisible)

        fun submit(text: String) {
            model.handleAction(PostContentChanged(text, text.length, text.length))
            model.handleAction(OnClickPost)
            until { model.state.value.uploadState == PostStatusIdle }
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
    fun thePickedImageIsUploadedAndPostedWithThePost() {
        graph.signIn("hana", "hana-pass-1")
        bridge.openPostFanFeed("{\"channelId\":\"c-1\",\"isMembershipUser\":false,\"hasMembership\":false}")
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // As the media picker hands the cropped image to the route's handler.
        MediaPickedHandler(model)(ImageItem(Uri.fromFile(file), file.path, 640, 480), "")
        model.handleAction(OnClickPost)
        until { !model.state.value.isPostVisible }
        val post = Store.INSTANCE.get(Store.INSTANCE.documentsOf("channels/c-1/posts").single())
        assertEquals("image", post["mediaType"])
        assertEquals(listOf<Byte>(1, 2, 3), URL(post["mediaUrl"].toString()).readBytes().toList())
    }

    @Test
    fun theActivityDrawsTheRouteWhichLoadsThePageWithItsCookiesAndThePagesBridgeOpensALinkAndCloses() {
        graph.signIn("hana", "hana-pass-1")
        val page = backend.server.url() + "web/channels/hana"
        val intent = Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity::class.java).putExtra("url", page)
        val activity = Robolectric.buildActivity(InAppBrowserActivity::class.java, intent).setup().get()
        fun webView(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
        until { webView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } == page }
        val web = webView(activity.window.decorView)!!
        // The route's dark-mode effect set the page's darkening to the (light) theme.
        assertEquals(false, SupportLibReflectionUtil.darkening[web.settings])
        assertEquals(true, CookieManager.getInstance().getCookie(page).contains("accessToken="))
        val bridge = shadowOf(web).getJavascriptInterface("Fromm") as JsBridge
        bridge.openInAppBrowser("$page/feed")
        until { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(InAppBrowserActivity::class.java.name, opened.component!!.className)
        assertEquals("$page/feed", opened.getStringExtra("url"))
        bridge.closeInAppBrowser()
        until { activity.isFinishing }
    }

    @Test
    fun theGraphsWebFeatureOpensTheLinkInTheInAppBrowser() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val link = backend.server.url() + "web/channels/hana"
        graph.inAppWebFeatureProvider.get().openUrl(activity, link)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.mimeza.fromm.feature.inappweb.browser.InAppBrowserActivity", started.component!!.className)
        assertEquals(link, started.getStringExtra("url"))
    }
}
