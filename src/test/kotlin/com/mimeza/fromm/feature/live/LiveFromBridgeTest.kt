/*
 * Two Robolectric tests follow a live room from the web bridge into LiveActivity. The first builds
 * the in-app browser's route block on a bare activity, with an openLiveRoom lambda that starts
 * LiveActivity. It checks that the bridge's create and join calls turn their JSON into
 * CreateLiveRoom and JoinLiveRoom parcels, then launches LiveActivity with the create intent,
 * drives its Compose semantics to title and start the live, and waits for the room in Store. The
 * second creates a room and live event as a separate host, opens LiveActivity as a viewer, checks
 * the player's media URL, then closes the room and waits for the ended view.
 */
package com.mimeza.fromm.feature.live

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.lifecycle.MixpanelTracker
import app.live.room.CreateLiveRoom
import app.live.room.JoinLiveRoom
import app.live.room.LiveParamData
import app.webview.JsBridge
import app.webview.WebViewHolder
import backend.BackendRule
import backend.Store
import backend.nodes
import backend.signIn
import backend.texts
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.firebase.auth.internal.h_2
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.core.platform.media.MediaPicker
import com.mimeza.fromm.domain.arti.usecases.auth.LoginParams
import com.mimeza.fromm.domain.arti.usecases.auth.PerformLoginUseCase
import com.mimeza.fromm.domain.live.createRoom
import com.mimeza.fromm.domain.live.graphOf
import com.mimeza.fromm.domain.inappweb.usecases.UploadFeedPostUseCase
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserRouteBlock
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserViewModel
import com.mimeza.fromm.feature.inappweb.browser.NotificationHelper
import com.mimeza.fromm.feature.inappweb.browser.ResultLauncherHolder
import com.mimeza.fromm.star.SingletonComponentImpl
import com.mimeza.fromm.star.StarApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resource.ResourceWrapper
import java.lang.ref.WeakReference
import java.time.Duration

/** Creating a live room and watching it from the app's start: the channel page's bridge opens LiveActivity to create or join, whose access and setup screens create the titled room, or play the room's decrypted URL to a viewer until the host ends the live. */
@RunWith(RobolectricTestRunner::class)
class LiveFromBridgeTest {
    /**
     * A class rule keeps one backend for both tests, so documents one test stores are still there
     * in the other.
     */
    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    /**
     * Advances the main looper 50 ms per round and sleeps 10 ms so background work can run; after
     * 15 seconds check throws "timed out".
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    @Test
    fun theBridgesCreateLiveRoomOpensLiveActivityWhoseSetUpCreatesTheTitledRoom() {
        val app = RuntimeEnvironment.getApplication() as StarApplication
        val c = app.generatedComponent() as SingletonComponentImpl
        // Logs in through the graph's auth repository before any screen is built.
        runBlocking { PerformLoginUseCase(c.authRepositoryProvider.get())(LoginParams("hana", "hana-pass-1")) }
        // Held permissions let the access screen pass on to setup.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

        // The browser's model and route block, as ViewModelSwitchProvider and InAppBrowserRoute build them.
        val browser = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val model = InAppBrowserViewModel(c.videoCompressorProvider.get(), c.appFeatureProvider.get(), h_2(c.inAppWebRepositoryProvider.get()),
            ResourceWrapper(c.resourceRepositoryProvider.get()), UploadFeedPostUseCase(c.feedRepositoryProvider.get()), MixpanelTracker(c.analyticsClientProvider.get(), 1))
        // The route block registers the bridge on holder.webView, which is where it is read back
        // below.
        val holder = WebViewHolder(browser)
        // The route block runs in this scope, which is cancelled once the bridge checks are done.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        // Empty lambdas and empty weak references fill the callbacks and launchers this test never
        // reaches.
        InAppBrowserRouteBlock(model, holder, NotificationHelper(browser), ResultLauncherHolder(WeakReference(null)), browser,
            MediaPicker(WeakReference(null)), backend.server.url() + "web/channels/hana", {}, {}, {}, {},
            // As InAppBrowserActivity's openLiveRoom starts the live screen.
            { browser.startActivity(Intent().setClassName(browser, "com.mimeza.fromm.feature.live.LiveActivity").putExtra("live_param", it)) },
            DownloadHelper(browser), SnackBarController())(scope)
        val bridge = shadowOf(holder.webView).getJavascriptInterface("Fromm") as JsBridge
        // The JSON maps field by field onto CreateLiveRoom: channel c-1, profile p.png, the
        // nickname, the two false flags and the access list ["channel"].
        bridge.createLiveRoom("{\"channelId\":\"c-1\",\"profileUrl\":\"p.png\",\"nickname\":\"Hana\",\"hasMembership\":false,\"hasMessage\":false,\"liveAccessible\":[\"channel\"]}")
        val intent = shadowOf(browser).nextStartedActivity
        assertEquals(CreateLiveRoom("c-1", "p.png", "Hana", false, false, listOf("channel")), intent.getParcelableExtra<LiveParamData>("live_param"))
        // A viewer's join goes the same way, with the room's id.
        bridge.joinLiveRoom("{\"channelId\":\"c-1\",\"liveRoomId\":\"r-1\",\"profileUrl\":\"p.png\"}")
        // The join JSON carries only channel, room and profile, so the parcel's last argument is
        // "".
        assertEquals(JoinLiveRoom("c-1", "r-1", "p.png", ""), shadowOf(browser).nextStartedActivity.getParcelableExtra<LiveParamData>("live_param"))
        // Cancelling stops the route block's work before LiveActivity is driven.
        scope.cancel()

        // The create intent is reused, with its component reset to LiveActivity in the app's
        // package.
        val screen = Robolectric.buildActivity(LiveActivity::class.java, intent.setClass(app, LiveActivity::class.java)).setup()
        val live = screen.get()
        // Finds the first semantics node whose Text contains this exact string, or null.
        fun node(text: String) = nodes(live).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // Access passes to setup, whose title defaults to the nickname's live.
        until { texts(live).any { it.startsWith("Hana's live ") } }
        // The default title starts with the nickname's live; clicking it opens the title editor.
        node(texts(live).first { it.startsWith("Hana's live ") })!!.config[SemanticsActions.OnClick].action!!()
        // The editor is up once some node offers SetText.
        until { nodes(live).any { SemanticsActions.SetText in it.config } }
        nodes(live).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("Night talk"))
        // Done is enabled once its node no longer has the Disabled property.
        until { node("Done")?.let { SemanticsProperties.Disabled !in it.config } == true }
        node("Done")!!.config[SemanticsActions.OnClick].action!!()
        // The new title shows, together with the start button.
        until { "Night talk" in texts(live) && node("Start the live") != null }
        node("Start the live")!!.config[SemanticsActions.OnClick].action!!()
        // The spinner that follows animates without end, so the room is awaited on the backend.
        val end = System.currentTimeMillis() + 10_000
        // Looks for a liveRooms document titled as entered, giving up after 10 seconds with "no
        // room".
        while (Store.INSTANCE.documentsOf("liveRooms").none { Store.INSTANCE.get(it)!!["title"] == "Night talk" }) {
            check(System.currentTimeMillis() < end) { "no room" }
            Thread.sleep(20)
        }
        // It closes, so its endless spinner leaves no frame pending for the next test's screen.
        screen.pause().stop().destroy()
        // Runs what the teardown left queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aViewerJoiningFromTheBridgesParamHasThePlayerPlayTheDecryptedUrlUntilTheHostEndsTheLive() {
        // Jun hosts, as Hana may already hold the other test's room.
        Store.INSTANCE.put("accounts/jun", Store.INSTANCE.get("accounts/hana")!! + mapOf("username" to "jun", "password" to "jun-pass-1",
            "userId" to "7d3c2b1a-0f4e-4a6b-9c8d-000000000101", "starId" to "101", "email" to "jun@fromm.test"))
        // The host graph whose repository creates, and later closes, the room.
        val host = graphOf("jun", "jun-pass-1")
        val roomId = createRoom(host)
        // Opens a live event for the same channel and room pair, so the viewer has something to
        // play.
        runBlocking { host.provideRepositoryProvider.get().createLiveEvent("c-1" to roomId, 1080 to 1920) }
        // The viewer signs in on the app graph that LiveActivity uses, separate from the host's
        // graph.
        val app = RuntimeEnvironment.getApplication() as StarApplication
        (app.generatedComponent() as SingletonComponentImpl).signIn("minsu", "minsu-pass-1")
        // The access screen asks a viewer too.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

        // As InAppBrowserActivity's openLiveRoom starts the live screen for a viewer.
        val intent = Intent(app, LiveActivity::class.java).putExtra("live_param", JoinLiveRoom("c-1", roomId, "p.png", ""))
        // Started directly with a JoinLiveRoom parcel, with no browser in between.
        val screen = Robolectric.buildActivity(LiveActivity::class.java, intent).setup()
        val live = screen.get()
        // Same depth-first search as for the WebView, here for the Brightcove player view.
        fun player(v: View): BrightcoveExoPlayerVideoView? = v as? BrightcoveExoPlayerVideoView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { player(g.getChildAt(it)) } }
        // Reads the current media item through the player chain; any missing link gives null,
        // which keeps the wait going.
        val item = { player(live.window.decorView)?.playback?.player?.currentMediaItem }
        until { item() != null }
        // The player holds the backend's playback URL for this room.
        assertEquals(backend.server.url() + "playback/" + roomId, item()!!.localConfiguration!!.uri.toString())

        // The host ends the live: the screen turns to the ended view by itself, without the chat input, and the player stops.
        runBlocking { host.provideRepositoryProvider.get().closeLiveRoom("c-1" to roomId) }
        // isPlaying == false is false when no player is found, so the wait only ends on a player
        // that has stopped.
        until { "This live has ended." in texts(live) && "Like" !in texts(live) && player(live.window.decorView)?.isPlaying == false }
        screen.pause().stop().destroy()
        // Runs what the teardown left queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
