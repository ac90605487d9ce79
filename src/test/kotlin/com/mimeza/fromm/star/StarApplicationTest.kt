package com.mimeza.fromm.star

import backend.Backend
import backend.Store
import com.mimeza.fromm.data.datasource.network.body.SignInRequest
import com.mimeza.fromm.domain.star.usecase.usecase.RegisterPushTokenParam
import crypto.AesCrypto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The manifest's application builds its graph at start and registers a push token through it. */
@RunWith(RobolectricTestRunner::class)
class StarApplicationTest {
    companion object {
        private lateinit var backend: Backend

        // Before the application starts: its graph reads the backend's address when it builds.
        @BeforeClass @JvmStatic
        fun start() {
            Store.INSTANCE.clear()
            backend = Backend.start(0)
            backend.pointAppHere()
        }

        @AfterClass @JvmStatic
        fun stop() = backend.stop()
    }

    @Test
    fun theStartedAppRegistersANewPushTokenWithTheBackend() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as StarApplication
        val graph = app.generatedComponent() as SingletonComponentImpl
        val uuid = "5f0c7c1e-3b1a-4d7e-9a51-1c2f3e4d5a6b"
        val request = SignInRequest("hana", AesCrypto.encrypt("hana-pass-1", uuid, uuid), uuid, "arti-app", true)
        app.tokenStorage.setToken(graph.authApiServiceProvider.get().signIn(uuid, request).data!!.accessToken, 3600, "hana")

        assertTrue(app.registerPushTokenUseCase(RegisterPushTokenParam("fcm-token-1")).first().success)
        assertEquals("fcm-token-1", Store.INSTANCE.get("stars/100")["pushToken"])
        assertEquals("fcm-token-1", app.dataStoreRepository.getPushToken().first())
    }
}
