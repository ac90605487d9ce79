/*
 * Robolectric tests drive the in-app browser through its JavaScript bridge and WebView clients,
 * then check the effects in the view model's state, the backend Store, the intents started and the
 * system services. The first two tests build the view model and bridge directly in start() from
 * the app graph's providers. The rest use browser(), which signs in, launches InAppBrowserActivity
 * on the channel page and waits for the load before taking the "Fromm" interface. Bridge calls act
 * asynchronously, so results are polled with until instead of asserted straight after the call.
 */
package com.mimeza.fromm.feature.inappweb.browser

import app.lifecycle.MixpanelTracker
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import android.app.DownloadManager
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserState.Post.AccessLevel.Membership
import android.app.NotificationManager
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.webkit.WebResourceRequest
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import backend.texts
import com.mimeza.fromm.feature.inappweb.R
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

/** The page's bridge calls reach the browser's view model, which answers with updates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppGraphTest.GraphApp::class, shadows = [ShadowWebViewProvider::class])
class InAppBrowserBridgeTest {
    /**
     * JUnit runs this rule around each test; its server's URL is the base of the channel page and
     * of the download URL.
     */
    @get:Rule val backend = BackendRule()
    private lateinit var model: InAppBrowserViewModel
    private lateinit var bridge: InAppBrowserJsBridge
    private lateinit var graph: SingletonComponentImpl

    @Before
    fun start() {
        // The cast only holds because @Config names AppGraphTest.GraphApp as the application.
        val app = RuntimeEnvironment.getApplication() as AppGraphTest.GraphApp
        val c = app.generatedComponent() as SingletonComponentImpl
        // Kept so each test can sign in through the same graph the model's providers came from.
        graph = c
        // As ViewModelSwitchProvider builds it.
        model = InAppBrowserViewModel(c.videoCompressorProvider.get(), c.appFeatureProvider.get(), h_2(c.inAppWebRepositoryProvider.get()),
            ResourceWrapper(c.resourceRepositoryProvider.get()), UploadFeedPostUseCase(c.feedRepositoryProvider.get()), MixpanelTracker(c.analyticsClientProvider.get(), 1))
        // The bridge wraps the very model the tests read, so a bridge call's effect shows up in
        // model.state.
        bridge = InAppBrowserJsBridge(model, NotificationHelper(app))
    }

    @Test
    fun fanAndArtistFeedPostsFromTheBridgeArePostedAForbiddenWordOpensItsDialogAndOnlyAMembershipArtistPostsToMembers() {
        graph.signIn("hana", "hana-pass-1")
        bridge.openPostFanFeed("{\"channelId\":\"c-1\",\"isMembershipUser\":false,\"hasMembership\":false}")
        assertEquals(true, model.state.value.isPostVisible)
        // On a fan form where neither side has a membership, choosing Membership opens the
        // NotUsingMembership dialog.
        model.handleAction(OnClickShareType(Membership))
        assertEquals(DialogState.NotUsingMembership, model.state.value.dialog)

        // Sets the text, passing its length twice, posts, then waits for the upload state to
        // return to PostStatusIdle, so each submit has settled before the next assertion.
        fun submit(text: String) {
            model.handleAction(PostContentChanged(text, text.length, text.length))
            model.handleAction(OnClickPost)
            until { model.state.value.uploadState == PostStatusIdle }
        }
        submit("a forbidden text")
        assertEquals(DialogState.ContainForbiddenWords, model.state.value.dialog)
        // The dialog names the word it matched, here "forbidden" out of "a forbidden text".
        assertEquals("forbidden", model.state.value.post.forbiddenWord)
        submit("Hello fans")
        // A closed form is how a successful post shows in the state.
        assertEquals(false, model.state.value.isPostVisible)
        // Only "Hello fans" being in c-1's posts shows the rejected text was never stored.
        val posts = Store.INSTANCE.documentsOf("channels/c-1/posts").map { Store.INSTANCE.get(it)["content"] }
        assertEquals(listOf("Hello fans"), posts)
        // The artist's own post form, from a page that says the artist runs a membership; it names no channel, so the post goes to the artist's own.
        bridge.openPostFeed("{\"hasMembership\":true}")
        model.handleAction(OnClickShareType(Membership))
        // With hasMembership true, Membership is taken as the access level and the form stays
        // open.
        assertEquals(true to Membership, model.state.value.isPostVisible to model.state.value.post.accessLevel)
        submit("another forbidden text")
        assertEquals("forbidden", model.state.value.post.forbiddenWord)
        // Still one post in c-1, so the artist's forbidden text was not stored either.
        assertEquals(1, Store.INSTANCE.documentsOf("channels/c-1/posts").size)
        submit("News for members")
        assertEquals(false, model.state.value.isPostVisible)
        // single also asserts exactly one post carries this content; isMembershipOnly is where the
        // Membership level lands in the stored document.
        val post = Store.INSTANCE.documentsOf("channels/c-1/posts").map { Store.INSTANCE.get(it) }.single { it["content"] == "News for members" }
        assertEquals(true, post["isMembershipOnly"])
    }

    @Test
    fun thePickedImageIsUploadedAndPostedWithThePost() {
        graph.signIn("hana", "hana-pass-1")
        bridge.openPostFanFeed("{\"channelId\":\"c-1\",\"isMembershipUser\":false,\"hasMembership\":false}")
        // Three known bytes, so the uploaded media can be compared byte for byte.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // As the media picker hands the cropped image to the route's handler.
        MediaPickedHandler(model)(ImageItem(Uri.fromFile(file), file.path, 640, 480), "")
        model.handleAction(OnClickPost)
        // The form closes only after the image upload and the post both finish.
        until { !model.state.value.isPostVisible }
        val post = Store.INSTANCE.get(Store.INSTANCE.documentsOf("channels/c-1/posts").single())
        assertEquals("image", post["mediaType"])
        // Fetching mediaUrl returns the same three bytes, so the stored post links the uploaded
        // copy of the picked file.
        assertEquals(listOf<Byte>(1, 2, 3), URL(post["mediaUrl"].toString()).readBytes().toList())
    }

    /**
     * The channel page on the rule's server; browser() loads it and the link and cookie checks
     * build on it.
     */
    private val page get() = backend.server.url() + "web/channels/hana"

    /**
     * Depth-first search of a view tree that returns the first WebView found, or null when there
     * is none.
     */
    private fun webView(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    /** The signed-in app's browser on the channel page, as a link opens it, and the page's bridge. */
    private fun browser(): Pair<InAppBrowserActivity, JsBridge> {
        graph.signIn("hana", "hana-pass-1")
        val intent = Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity::class.java).putExtra("url", page)
        val activity = Robolectric.buildActivity(InAppBrowserActivity::class.java, intent).setup().get()
        // Waits until the shadow has recorded this exact URL as loaded, so the route has created
        // the WebView and set it up.
        until { webView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } == page }
        // Fetched by the name it was registered under, "Fromm", and cast to JsBridge.
        return activity to shadowOf(webView(activity.window.decorView)!!).getJavascriptInterface("Fromm") as JsBridge
    }

    @Test
    fun theActivityDrawsTheRouteWhichLoadsThePageWithItsCookiesAndThePagesBridgeOpensALinkAndCloses() {
        val (activity, bridge) = browser()
        // The route's dark-mode effect set the page's darkening to the (light) theme.
        assertEquals(false, SupportLibReflectionUtil.darkening[webView(activity.window.decorView)!!.settings])
        // After sign-in, the page's cookies carry the access token.
        assertEquals(true, CookieManager.getInstance().getCookie(page).contains("accessToken="))
        bridge.openInAppBrowser("$page/feed")
        // The start is posted asynchronously, so the test waits until a started intent exists.
        until { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        // A bridge link opens another InAppBrowserActivity, with the URL in its "url" extra.
        assertEquals(InAppBrowserActivity::class.java.name, opened.component!!.className)
        assertEquals("$page/feed", opened.getStringExtra("url"))
        bridge.closeInAppBrowser()
        // closeInAppBrowser finishes the activity.
        until { activity.isFinishing }
    }

    @Test
    fun thePagesBridgeLeavesTheAppForTheBrowserAndTheNotificationSettings() {
        val (activity, bridge) = browser()
        bridge.openBrowser("$page/intro")
        until { shadowOf(activity).peekNextStartedActivity() != null }
        val view = shadowOf(activity).nextStartedActivity
        // openBrowser hands the URL to other apps as a browsable ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW to "$page/intro", view.action to view.dataString)
        assertEquals(true, view.hasCategory(Intent.CATEGORY_BROWSABLE))
        // On while the app's notifications are on and its channel (made on the first ask) is high.
        assertEquals(true, bridge.isNotificationEnable())
        // Turning the app's notifications off through the shadow flips the answer to false.
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        assertEquals(false, bridge.isNotificationEnable())
        bridge.openNotificationSetting()
        // Read without polling; the settings intent is already recorded when
        // openNotificationSetting returns.
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS to activity.packageName, settings.action to settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun thePagesBridgeShowsTheErrorViewFinishesLoadingAndReportsItsLogToCrashlytics() {
        // Resolving the provider is what brings Firebase up before the activity starts.
        graph.defaultFirebaseAppProvider.get() // as the app's start brings Firebase (and Crashlytics) up
        val (activity, bridge) = browser()
        val error = activity.getString(R.string.inapp_web_error_title)
        bridge.showErrorView("timeout")
        // The error view shows the error title string.
        until { error in texts(activity) }
        bridge.pageLoadFinished()
        // pageLoadFinished hides the error view and the WebView is back in the tree.
        until { error !in texts(activity) && webView(activity.window.decorView) != null }
        // ViewModelProvider(activity) returns the activity's own model, not the one built in
        // start().
        assertEquals(PageStatus.LOADED, ViewModelProvider(activity)[InAppBrowserViewModel::class.java].state.value.pageStatus)
        bridge.sendCrashLog("page script failed")
        // Crashlytics keeps the non-fatal in its session files until it sends them.
        until { File(activity.filesDir, ".crashlytics.v3").walk().any { it.isFile && "page script failed" in it.readText() } }
    }

    @Test
    fun aFansPostFormIsTheFansAndTheArtistsIsTheArtists() {
        val (activity, bridge) = browser()
        // Only an artist author's form (whose members level is open) asks for a photo or video "to your post".
        bridge.openPostFanFeed("{\"channelId\":\"c-1\",\"isMembershipUser\":true,\"hasMembership\":true}")
        // A fan form shows the empty placeholder even when the fan is a member.
        until { activity.getString(R.string.post_empty_placeholder) in texts(activity) }
        bridge.openPostFeed("{\"hasMembership\":true}")
        // The artist's form shows the social placeholder instead.
        until { activity.getString(R.string.post_social_placeholder) in texts(activity) }
    }

    @Test
    fun thePagesAppLinksOpenOtherAppsOrTheStorePageOfTheAppAnIntentLinkNames() {
        val (activity, _) = browser()
        val web = webView(activity.window.decorView)!!
        // Builds a main-frame GET with a user gesture and asks the client; true means the app took
        // the URL, false leaves the WebView to load it.
        fun open(url: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // A web link on the page stays in the WebView.
        assertEquals(false, open("$page/feed"))
        assertEquals(true, open("mailto:hana@fromm.test"))
        // A mailto link is handed to another app as the started intent's data.
        assertEquals("mailto:hana@fromm.test", shadowOf(activity).nextStartedActivity.dataString)
        // No installed app takes the intent link, so its app's store page opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // Only this market intent is made resolvable, so the intent link's own scheme has no
        // handler.
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.scanner"))
        shadowOf(activity.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" } })
        assertEquals(true, open("intent://scan/#Intent;scheme=scanner;package=com.example.scanner;end"))
        assertEquals(store.dataString, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun anIntentLinkToAnAppThatIsNotInstalledIsLeftToThePageWhenNoStoreAppIsInstalledEither() {
        val (activity, _) = browser()
        val web = webView(activity.window.decorView)!!
        // Neither the app the intent link names nor a store app is installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("intent://scan/#Intent;scheme=scanner;package=com.example.scanner;end")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // With neither the app nor a store resolvable, the client returns false and the page keeps
        // the link.
        assertEquals(false, shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
    }

    @Test
    fun thePagesFileInputGetsThePickedImageAndItsVideoGoesFullScreenOneAtATime() {
        val (activity, _) = browser()
        val web = webView(activity.window.decorView)!!
        val chrome = shadowOf(web).webChromeClient
        var picked: List<Uri>? = null
        val callback = ValueCallback<Array<Uri>> { picked = it.toList() }
        // The chooser params are null; the chooser launches an activity for its result.
        chrome.onShowFileChooser(web, callback, null)
        val image = Uri.parse("content://media/picked/1")
        // Answers that launched intent with RESULT_OK and one URI, which reaches the page's
        // callback as a one-element array.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(image))
        assertEquals(listOf(image), picked)

        val video = View(activity)
        chrome.onShowCustomView(video, null)
        // The first full-screen view is added to the window.
        until { video.isAttachedToWindow }
        var hidden = false
        // A second custom view while one is showing is refused at once: its hide callback runs
        // right away.
        chrome.onShowCustomView(View(activity)) { hidden = true }
        assertEquals(true, hidden)
        chrome.onHideCustomView()
        // Hiding removes the first view again.
        until { !video.isAttachedToWindow }
    }

    @Test
    fun thePagesDownloadIsEnqueuedWithItsCookieForTheFileTheBackendServes() {
        val (activity, bridge) = browser()
        bridge.download(backend.server.url() + "downloads/hana.jpg", "image")
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        // Exactly one enqueued request, and the download-start snackbar text shown.
        until { downloads.requestCount == 1 && activity.getString(R.string.snack_download_start) in texts(activity) }
        val request = shadowOf(downloads.getRequest(0))
        // The request must carry a single Cookie header; single throws on none or more.
        val cookie = request.requestHeaders.single { it.first == "Cookie" }.second
        val file = URL(request.uri.toString()).openConnection().apply { setRequestProperty("Cookie", cookie) }
        // Fetching the URL with that cookie returns the served file body, so the cookie the
        // request carries is one the backend accepts.
        assertEquals("Hana's photo", file.getInputStream().readBytes().decodeToString())
    }

    @Test
    fun theGraphsWebFeatureOpensTheLinkInTheInAppBrowser() {
        // A bare ComponentActivity is the host; no browser is involved until the feature starts
        // one.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val link = backend.server.url() + "web/channels/hana"
        graph.inAppWebFeatureProvider.get().openUrl(activity, link)
        val started = shadowOf(activity).nextStartedActivity
        // Compared by class name string, as the feature names the activity it starts.
        assertEquals("com.mimeza.fromm.feature.inappweb.browser.InAppBrowserActivity", started.component!!.className)
        assertEquals(link, started.getStringExtra("url"))
    }
}
