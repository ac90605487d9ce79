/*
 * Drives FrommFirebaseMessagingService, SchemeProcessActivity and PermissionActivity inside the
 * real StarApplication against a class-wide BackendRule backend and its Store. Each test signs in
 * first and starts the service. Pushes are fed as RemoteMessage bundles or as raw intents. Results
 * are then read from the shadow NotificationManager, from the intents the app started, from
 * fragment tags and from Store documents. The service finishes its work off the test thread, so
 * awaitUntil polls with the main looper drained. Tests that open screens destroy them, because the
 * app's activity tracker lives on between tests.
 */
package com.mimeza.fromm.star.fcm

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import backend.BackendRule
import backend.signIn
import androidx.appcompat.app.AppCompatActivity
import backend.Store
import com.google.firebase.messaging.RemoteMessage
import com.ixvotor.PermissionActivity
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.domain.arti.usecases.auth.LoginParams
import com.mimeza.fromm.domain.arti.usecases.auth.PerformLoginUseCase
import com.mimeza.fromm.star.ActivityRetainedComponentImpl
import com.mimeza.fromm.star.SingletonComponentImpl
import com.mimeza.fromm.star.StarApplication
import com.mimeza.fromm.star.StarComponent
import com.mimeza.fromm.star.ui.chat.ChatActivity
import com.mimeza.fromm.star.ui.home.HomeActivity
import com.mimeza.fromm.star.ui.scheme.SchemeProcessActivity
import com.mimeza.fromm.star.ui.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * A new FCM token reaches the backend; chat, channel and promotion pushes show notifications that open
 * SchemeProcessActivity, which routes them; a logout push shows the duplicate log-in popup.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * A class rule because StarApplication is created before per-test rules run, and it needs the
     * backend in place by then.
     */
    companion object {
        // The application's graph reads the backend's address when it starts, before any test rule.
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    private val app = RuntimeEnvironment.getApplication() as StarApplication
    private lateinit var service: FrommFirebaseMessagingService

    @Before
    fun signInAndStartTheService() = runBlocking {
        // signIn returns the same graph, so the auth repository's user store can be filled on it
        // directly.
        val graph = (app.generatedComponent() as SingletonComponentImpl).signIn("hana", "hana-pass-1")
        graph.authRepositoryProvider.get().userStore.saveUserName("hana")
        // create() runs the service's onCreate, so the instance kept here is ready for onNewToken,
        // onMessageReceived and handleIntent.
        service = Robolectric.buildService(FrommFirebaseMessagingService::class.java).create().get()
    }

    /**
     * Polls up to 200 times, 25 ms apart, which is about 5 s in all. It drains the main looper
     * before each check so that posted work can run, and throws AssertionError if done never
     * holds.
     */
    private fun awaitUntil(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aNewTokenGivenToTheServiceReachesTheBackend() {
        service.onNewToken("fcm-token-2")
        // Polled because the token is sent asynchronously; stars/100 is the signed-in star's
        // document.
        awaitUntil { Store.INSTANCE.get("stars/100")["pushToken"] == "fcm-token-2" }
    }

    @Test
    fun aChatPushShowsANotificationThatOpensTheRoomThroughSchemeProcessActivity() {
        // The grant comes before the push so that posting a notification is allowed when the
        // service tries.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("action", "chat")
            putString("starId", "100")
            // starName is a JSON map from language to name; the notification title asserted below
            // comes from its en entry.
            putString("starName", """{"en":"Hana"}""")
            putString("messageAt", "2026-01-01T00:00:00.000Z")
        }))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        awaitUntil { notifications.allNotifications.isNotEmpty() }
        // single() also proves that the chat push posted exactly one notification.
        val notification = notifications.allNotifications.single()
        assertEquals("Hana", shadowOf(notification).contentTitle)
        // savedIntent is the intent wrapped by the notification's PendingIntent; the push data
        // travels inside it as a bundle under the notification extra.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SchemeProcessActivity::class.java.name, intent.component!!.className)
        val bundle = intent.getBundleExtra("notification")!!
        assertEquals("chat", bundle.getString("action"))
        assertEquals("100", bundle.getString("starId"))
        // The tap over an open screen: SchemeProcessActivity hands the push to the home, which opens that room.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // create() alone is enough, because routing happens as SchemeProcessActivity is created.
        // With a screen already open, it starts HomeActivity rather than SplashActivity.
        Robolectric.buildActivity(SchemeProcessActivity::class.java, intent).create()
        val home = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // The home built from that intent passes the push on as it is created, starting
        // ChatActivity with the star id.
        val homeScreen = Robolectric.buildActivity(HomeActivity::class.java, home).create()
        val chat = shadowOf(app).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("100", chat.getStringExtra("star_id"))
        // Both close, so the next test starts with no screen open.
        homeScreen.destroy()
        screen.pause().stop().destroy()
    }

    /**
     * Each vararg pair becomes a string extra next to action and the notification payload.
     */
    private fun push(action: String, vararg data: Pair<String, String>) = service.onMessageReceived(RemoteMessage(Bundle().apply {
        putString("action", action)
        // A notification payload, as FCM delivers one with a title and body.
        putString("gcm.n.e", "1"); putString("gcm.n.title", "Title"); putString("gcm.n.body", "Body")
        data.forEach { (key, value) -> putString(key, value) }
    }))

    @Test
    fun chatChannelAndPromotionNotificationsEachKeepTheirOwnTap() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // A chat posts under its star id's hash, a channel under 4000, a promotion under 2000; each is read after all three came.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("action", "chat"); putString("starId", "100"); putString("starName", """{"en":"Hana"}""")
            putString("messageAt", "2026-01-01T00:00:00.000Z")
        }))
        push("channel", "channelName" to """{"en":"Hana's channel"}""", "message" to """{"en":"New post"}""", "channelUrl" to "https://channel/1")
        push("promotion", "url" to "https://promo/1")
        // The chat id comes from "100".hashCode(), so each star's chat gets its own slot. Waiting
        // for all three ids before reading shows that none replaced another.
        awaitUntil { listOf("100".hashCode(), 4000, 2000).all { notifications.getNotification(it) != null } }
        // Reduces a notification's tap to action, starId and url, with null for any key its bundle
        // lacks.
        fun tapOf(id: Int) = shadowOf(notifications.getNotification(id).contentIntent).savedIntent.getBundleExtra("notification")!!
            .let { listOf(it.getString("action"), it.getString("starId"), it.getString("url")) }
        assertEquals(listOf("chat", "100", null), tapOf("100".hashCode()))
        assertEquals(listOf("channel", null, "https://channel/1"), tapOf(4000))
        assertEquals(listOf("promotion", null, "https://promo/1"), tapOf(2000))
    }

    @Test
    fun aPushDeliveredWithoutAMessageIdIsStillShown() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // FCM hands the service a promotion push whose intent carries no google.message_id.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(Bundle().apply {
            putString("action", "promotion"); putString("url", "https://promo/1")
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Title"); putString("gcm.n.body", "Body")
        }))
        // 2000 is the promotion's notification id, as in the test above.
        awaitUntil { notifications.getNotification(2000) != null }
        assertEquals("Title", shadowOf(notifications.getNotification(2000)).contentTitle)
    }

    @Test
    fun aLogoutPushShowsTheDuplicateLogInPopupOnTheResumedScreen() {
        // setup() resumes this screen, so it is the one the popup must land on.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        push("logout")
        // No notification permission is granted here: the logout push shows a popup, not a
        // notification.
        awaitUntil { screen.get().supportFragmentManager.findFragmentByTag("DuplicateLogInPopup") != null }
        // Its button closes it and starts over from the launcher.
        val popup = screen.get().supportFragmentManager.findFragmentByTag("DuplicateLogInPopup") as DefaultDialog
        // Calling onClickConfirm on the dialog runs the confirm handler without going through its
        // button view.
        popup.onClickConfirm(popup)
        // Waiting for the popup to be removed ensures the restart has been issued before the
        // started activity is read.
        awaitUntil { screen.get().supportFragmentManager.findFragmentByTag("DuplicateLogInPopup") == null }
        assertEquals(SplashActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        // ActivityTracker outlives the test; the screen closes so the next test starts with none open.
        screen.pause().stop().destroy()
    }

    @Test
    fun aTapRoutesThroughSplashWithNoScreenOpenElseHomeOrTheInAppBrowser() {
        // Each tap creates a fresh SchemeProcessActivity from just action and url and returns what
        // it started. nextStartedActivity consumes that start, so each call sees only its own.
        fun tap(action: String, url: String): Intent {
            val bundle = Bundle().apply { putString("action", action); putString("url", url) }
            Robolectric.buildActivity(SchemeProcessActivity::class.java,
                Intent(app, SchemeProcessActivity::class.java).putExtra("notification", bundle)).create()
            return shadowOf(app).nextStartedActivity
        }
        val browser = "com.mimeza.fromm.feature.inappweb.browser.InAppBrowserActivity"
        // No screen is open yet, so the tap has to start the app through SplashActivity.
        assertEquals(SplashActivity::class.java.name, tap("promotion", "https://promo/1").component!!.className)
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val home = tap("promotion", "https://promo/1")
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // The home opens the promotion's page in the in-app browser.
        val homeScreen = Robolectric.buildActivity(HomeActivity::class.java, home).create()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(browser to "https://promo/1", page.component!!.className to page.getStringExtra("url"))
        // With a screen open, a channel tap goes straight to the in-app browser with no home in
        // between.
        assertEquals(browser, tap("channel", "https://channel/1").component!!.className)
        homeScreen.destroy()
        screen.pause().stop().destroy()
    }

    @Test
    fun afterTheLoginChainThePushSdkDeviceOnTheBackendHoldsTheUsersId() {
        val graph = app.generatedComponent() as SingletonComponentImpl
        runBlocking {
            PerformLoginUseCase(graph.authRepositoryProvider.get())(LoginParams("hana", "hana-pass-1"))
            // The StarComponent is built over the graph and a new retained component, and the use
            // case it provides is invoked after PerformLoginUseCase to finish the login chain.
            StarComponent.provideAuthUseCase(StarComponent(graph, ActivityRetainedComponentImpl(graph)))()
        }
        val userId = runBlocking { graph.userRepositoryProvider.get().getUser().id }
        // Devices are stored per package under pushProjects; the wait passes once any device
        // document holds the user's id.
        val devices = "pushProjects/${app.packageName}/devices"
        awaitUntil { Store.INSTANCE.documentsOf(devices).any { Store.INSTANCE.get(it)["userId"] == userId } }
    }

    @Test
    fun thePushPermissionScreenAsksOnApi33AndAGrantStartsTheTokenUpdate() {
        val screen = Robolectric.buildActivity(PermissionActivity::class.java).setup()
        val activity = screen.get()
        // PermissionActivity asks on setup; the request code and permissions are reused below to
        // answer that same request.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // 0 is PackageManager.PERMISSION_GRANTED, and the grant just made lets the permission
        // check agree with this answer.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        // The token update's first step: the project's remote params, fetched from the backend stand-in.
        awaitUntil { com.ixvotor.a_2.a?.senderId == Store.INSTANCE.get("pushProjects/${app.packageName}")["senderId"] }
        // The screen finishes once it has its answer.
        assertTrue(activity.isFinishing)
        screen.pause().stop().destroy()
    }

    @Test
    fun aDeniedPushPermissionEndsTheSubscribeTaskSoTheNextQueuedTaskRuns() {
        // Atomic because the probe sets it from the queue's thread while the test thread reads it.
        val nextRan = java.util.concurrent.atomic.AtomicBoolean()
        // Two tasks are queued in order; the second, a probe, only records that it ran.
        com.ixvotor.i.b.f(com.ixvotor.f_2(app, false))
        com.ixvotor.i.b.f(object : com.ixvotor.j("probe") {
            override fun run() { nextRan.set(true); b?.k() }
        })
        // Without POST_NOTIFICATIONS the subscribe task asks through PermissionActivity.
        awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(PermissionActivity::class.java, intent).setup()
        val request = shadowOf(screen.get()).lastRequestedPermission
        // -1 is PackageManager.PERMISSION_DENIED, matching that no grant was made in this test.
        screen.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        // The subscribe task ends unsubscribed, so the queue goes on to the next task.
        awaitUntil { nextRan.get() }
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
    }
}
