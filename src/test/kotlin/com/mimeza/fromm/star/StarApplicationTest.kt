package com.mimeza.fromm.star

import androidx.activity.ComponentActivity
import backend.BackendRule
import backend.Store
import com.mimeza.fromm.data.datasource.network.body.SignInRequest
import com.mimeza.fromm.domain.star.usecase.usecase.RegisterPushTokenParam
import crypto.AesCrypto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The manifest's application builds its graph at start and registers a push token through it. */
@RunWith(RobolectricTestRunner::class)
class StarApplicationTest {
    companion object {
        // Before the application starts: its graph reads the backend's address when it builds.
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    private val app = RuntimeEnvironment.getApplication() as StarApplication

    private fun signIn() = runBlocking {
        val uuid = "5f0c7c1e-3b1a-4d7e-9a51-1c2f3e4d5a6b"
        val request = SignInRequest("hana", AesCrypto.encrypt("hana-pass-1", uuid, uuid), uuid, "arti-app", true)
        val body = (app.generatedComponent() as SingletonComponentImpl).authApiServiceProvider.get().signIn(uuid, request).data!!
        app.tokenStorage.setToken(body.accessToken, 3600, "hana")
        body
    }

    @Test
    fun theStartedAppRegistersANewPushTokenWithTheBackend() = runBlocking {
        signIn()

        assertTrue(app.registerPushTokenUseCase(RegisterPushTokenParam("fcm-token-1")).first().success)
        assertEquals("fcm-token-1", Store.INSTANCE.get("stars/100")["pushToken"])
        assertEquals("fcm-token-1", app.dataStoreRepository.getPushToken().first())
    }

    @Test
    fun aValidSessionIsRefreshedOnlyAfterAnHourInTheBackground() {
        val body = signIn()
        app.getSharedPreferences("star", 0).edit().putString("refreshToken", body.refreshToken).commit()
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        app.lifecycleObserver.onForeground(3_600_000L)
        Thread.sleep(500)
        assertEquals(body.accessToken, app.tokenStorage.accessToken)
        app.lifecycleObserver.onForeground(3_600_001L)
        val deadline = System.currentTimeMillis() + 5_000
        while (app.tokenStorage.accessToken == body.accessToken && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertNotEquals(body.accessToken, app.tokenStorage.accessToken)
    }
}
