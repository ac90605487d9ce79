/*
 * Each test clears the Store, starts the backend, points the app at it and builds a fresh app
 * graph. It then takes that graph's AuthRepositoryImpl. The tests cover a login followed by
 * auto-login, auto-login after another sign-in has voided the stored refresh token, and a failed
 * login.
 */
package com.mimeza.fromm.data.repositories

import app.component.ComponentManager
import backend.Backend
import backend.Store
import backend.signIn
import com.mimeza.fromm.data.repositories.arti.AuthRepositoryImpl
import com.mimeza.fromm.domain.arti.usecases.auth.LoginParams
import com.mimeza.fromm.domain.arti.usecases.auth.OtherLoginFailure
import com.mimeza.fromm.domain.arti.usecases.auth.PerformAutoLoginUseCase
import com.mimeza.fromm.domain.arti.usecases.auth.PerformLoginUseCase
import com.mimeza.fromm.domain.arti.usecases.auth.Success
import com.mimeza.fromm.domain.arti.usecases.auth.SuccessOutcome
import com.mimeza.fromm.star.ApplicationModule
import com.mimeza.fromm.star.SingletonComponentImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Sign-in through PerformLoginUseCase and the app graph's AuthRepositoryImpl against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var backend: Backend
    private lateinit var graph: SingletonComponentImpl
    private lateinit var repository: AuthRepositoryImpl
    /**
     * These are getters, not stored values, so each read goes back to the graph's provider or the
     * repository. start() must already have set graph and repository.
     */
    private val tokens get() = graph.tokenStorageProvider.get()
    private val prefs get() = repository.preferenceDataSource

    @Before
    fun start() {
        Store.INSTANCE.clear()
        backend = Backend.start(0)
        backend.pointAppHere()
        graph = ComponentManager(ApplicationModule(RuntimeEnvironment.getApplication())).generatedComponent() as SingletonComponentImpl
        repository = graph.authRepositoryProvider.get()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun loginStoresTheSessionAndAutoLoginRefreshesIt() = runBlocking {
        val outcome = PerformLoginUseCase(repository)(LoginParams("hana", "hana-pass-1"))

        assertTrue(outcome is SuccessOutcome)
        // The login path marks the graph's cache manager as a star for this account.
        assertTrue(graph.cacheManagerProvider.get().isStar)
        assertEquals((outcome as SuccessOutcome).auth.user.accessToken, tokens.accessToken)
        assertEquals("hana", prefs.getUserName())
        // The refresh token from the login outcome is what auto-login reads back from prefs.
        assertEquals(outcome.auth.user.refreshToken, prefs.getRefreshToken())

        // Auto-login uses the stored refresh token. The one it gets back must then be the one in
        // prefs.
        val again = PerformAutoLoginUseCase(repository)()
        assertTrue(again is Success)
        assertEquals((again as Success).auth.user.refreshToken, prefs.getRefreshToken())
    }

    @Test
    fun autoLoginWithAVoidedRefreshTokenSignsInAgainAndStoresTheNewToken() = runBlocking {
        PerformLoginUseCase(repository)(LoginParams("hana", "hana-pass-1"))
        // The account signs in on another device, which voids the refresh token stored here.
        graph.signIn("hana", "hana-pass-1")

        // With the stored refresh token refused, Success depends on the repository signing in
        // again.
        val again = PerformAutoLoginUseCase(repository)()

        assertTrue(again is Success)
        assertEquals((again as Success).auth.user.refreshToken, prefs.getRefreshToken())
    }

    @Test
    fun wrongPasswordIsTheLoginFailureAndStoresNothing() = runBlocking {
        assertEquals(OtherLoginFailure, PerformLoginUseCase(repository)(LoginParams("hana", "wrong")))
        // A failed login leaves the access token and the saved username empty.
        assertEquals("", tokens.accessToken)
        assertEquals("", prefs.getUserName())
    }
}
