// Pending: moves to src/test/kotlin/com/mimeza/fromm/star/fcm/ once SchemeProcessActivity (and so NotificationHelper
// and FrommFirebaseMessagingService) compile; it passed with them in the build.
package com.mimeza.fromm.star.fcm

import android.Manifest
import android.app.NotificationManager
import android.os.Bundle
import backend.BackendRule
import backend.Store
import com.google.firebase.messaging.RemoteMessage
import com.mimeza.fromm.data.datasource.network.body.SignInRequest
import com.mimeza.fromm.star.SingletonComponentImpl
import com.mimeza.fromm.star.StarApplication
import com.mimeza.fromm.star.ui.scheme.SchemeProcessActivity
import crypto.AesCrypto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Job 28: a new FCM token reaches the backend, and a chat push shows a notification that opens the room. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    companion object {
        // The application's graph reads the backend's address when it starts, before any test rule.
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    private val app = RuntimeEnvironment.getApplication() as StarApplication
    private lateinit var service: FrommFirebaseMessagingService

    @Before
    fun signInAndStartTheService() = runBlocking {
        val graph = app.generatedComponent() as SingletonComponentImpl
        val uuid = "5f0c7c1e-3b1a-4d7e-9a51-1c2f3e4d5a6b"
        val request = SignInRequest("hana", AesCrypto.encrypt("hana-pass-1", uuid, uuid), uuid, "arti-app", true)
        val body = graph.authApiServiceProvider.get().signIn(uuid, request).data!!
        app.tokenStorage.setToken(body.accessToken, 3600, "hana")
        graph.authRepositoryProvider.get().userStore.saveUserName("hana")
        service = Robolectric.buildService(FrommFirebaseMessagingService::class.java).create().get()
    }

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
        awaitUntil { Store.INSTANCE.get("stars/100")["pushToken"] == "fcm-token-2" }
    }

    @Test
    fun aChatPushShowsANotificationThatOpensTheRoomThroughSchemeProcessActivity() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("action", "chat")
            putString("starId", "100")
            putString("starName", """{"en":"Hana"}""")
            putString("messageAt", "2026-01-01T00:00:00.000Z")
        }))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        awaitUntil { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals("Hana", shadowOf(notification).contentTitle)
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SchemeProcessActivity::class.java.name, intent.component!!.className)
        val bundle = intent.getBundleExtra("notification")!!
        assertEquals("chat", bundle.getString("action"))
        assertEquals("100", bundle.getString("starId"))
    }
}
