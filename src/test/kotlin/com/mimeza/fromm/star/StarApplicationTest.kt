package com.mimeza.fromm.star

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.startup.InitializationProvider
import backend.BackendRule
import backend.Store
import backend.signIn
import backend.until
import com.mimeza.fromm.domain.arti.usecases.auth.LoginParams
import com.mimeza.fromm.domain.arti.usecases.auth.PerformLoginUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.RegisterPushTokenParam
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The manifest's application builds its graph at start, registers a push token through it and refreshes the session on a return to the foreground. */
@RunWith(RobolectricTestRunner::class)
class StarApplicationTest {
    companion object {
        // Before the application starts: its graph reads the backend's address when it builds.
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    private val app = RuntimeEnvironment.getApplication() as StarApplication
    private val graph = app.generatedComponent() as SingletonComponentImpl

    @Test
    fun theStartedAppRegistersANewPushTokenWithTheBackend() = runBlocking {
        graph.signIn("hana", "hana-pass-1")

        assertTrue(app.registerPushTokenUseCase(RegisterPushTokenParam("fcm-token-1")).first().success)
        assertEquals("fcm-token-1", Store.INSTANCE.get("stars/100")["pushToken"])
        assertEquals("fcm-token-1", app.dataStoreRepository.getPushToken().first())
    }

    @Test
    fun aValidSessionIsRefreshedOnlyAfterAnHourInTheBackgroundAndAnExpiredOneOnAnyReturn() {
        runBlocking { PerformLoginUseCase(graph.authRepositoryProvider.get())(LoginParams("hana", "hana-pass-1")) }
        val token = app.tokenStorage.accessToken
        // The manifest's startup provider, which a device starts before the application: it attaches the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.mimeza.fromm.star.androidx-startup")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The last activity stops, the process lifecycle reports the stop 700 ms later (dated back by the time away); back.
        fun awayFor(time: Duration) {
            activity.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            app.lifecycleObserver.lastStopTime -= time.toMillis()
            activity.restart().resume()
        }

        awayFor(Duration.ofMinutes(59))
        Thread.sleep(500)
        assertEquals(token, app.tokenStorage.accessToken)
        awayFor(Duration.ofMinutes(61))
        until { app.tokenStorage.accessToken != token }
        assertTrue(app.tokenStorage.accessToken.isNotEmpty())

        // A token that the backend gave one second to live has expired by the return, a minute later.
        backend.server.accessTokenTtlMillis = 1000
        runBlocking { PerformLoginUseCase(graph.authRepositoryProvider.get())(LoginParams("hana", "hana-pass-1")) }
        backend.server.accessTokenTtlMillis = 60 * 60 * 1000L
        val expiring = app.tokenStorage.accessToken
        Thread.sleep(1100)
        awayFor(Duration.ofMinutes(1))
        until { app.tokenStorage.accessToken != expiring }
        assertTrue(app.tokenStorage.accessToken.isNotEmpty())
    }
}
