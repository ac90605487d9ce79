package app.session

import androidx.activity.ComponentActivity
import backend.BackendRule
import com.mimeza.fromm.data.datasource.network.body.SignInRequest
import com.mimeza.fromm.star.AppGraphTest
import com.mimeza.fromm.star.SingletonComponentImpl
import crypto.AesCrypto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The session refresh that the app runs when it returns to the foreground. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppGraphTest.GraphApp::class)
class SessionTrackerTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun anExpiredTokenIsRefreshedAndARefusedRefreshClearsTheSession() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Registered before the activity is set up, so its lifecycle events reach SessionTracker.
        app.registerActivityLifecycleCallbacks(SessionTracker.callbacks)
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val graph = (app as AppGraphTest.GraphApp).generatedComponent() as SingletonComponentImpl
        val uuid = "5f0c7c1e-3b1a-4d7e-9a51-1c2f3e4d5a6b"
        // The password is encrypted with the device uuid passed for both of the other arguments.
        val request = SignInRequest("hana", AesCrypto.encrypt("hana-pass-1", uuid, uuid), uuid, "arti-app", true)
        val body = graph.authApiServiceProvider.get().signIn(uuid, request).data!!
        val prefs = app.getSharedPreferences("star", 0)
        // The refresh token and id go into the "star" preferences, so that refresh can read them.
        prefs.edit().putString("refreshToken", body.refreshToken).putString("id", "hana").commit()
        val tokens = graph.tokenStorageProvider.get()
        tokens.setToken(body.accessToken, 0, "hana")

        // refresh returns a nullable job, and !! asserts that one was started.
        SessionTracker.refresh()!!.join()
        assertNotEquals(body.accessToken, tokens.accessToken)
        assertTrue(tokens.accessToken.isNotEmpty())
        assertNotEquals(body.refreshToken, prefs.getString("refreshToken", ""))

        // The backend does not know this refresh token. After the refusal, the session ends with
        // an empty access token.
        prefs.edit().putString("refreshToken", "revoked").commit()
        SessionTracker.refresh()!!.join()
        assertEquals("", tokens.accessToken)
    }
}
