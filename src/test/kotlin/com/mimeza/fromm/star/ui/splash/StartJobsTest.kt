/*
 * Drives the splash, password-login, username and settings view models through the app's own
 * dependency graph against a local HTTP backend started fresh for each test. Each test builds its
 * view models by hand from the graph's providers, feeds them MVI actions, and waits on the main
 * looper until the expected effects or state appear. Setup must run in order: clear the shared
 * store, start the server, set the URL properties, and only then build the component. The tests
 * then check where the splash sends a user with and without a session, the username rules, and
 * that logout ends the session.
 */
package com.mimeza.fromm.star.ui.splash

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.component.ComponentManager
import app.lifecycle.MixpanelTracker
import backend.Backend
import backend.Store
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.data.repositories.arti.AuthRepositoryImpl
import com.mimeza.fromm.domain.arti.usecases.auth.CheckIfUsernameExistUseCase
import com.mimeza.fromm.domain.arti.usecases.auth.PerformAutoLoginSuccessUseCase
import com.mimeza.fromm.domain.arti.usecases.auth.PerformAutoLoginUseCase
import com.mimeza.fromm.domain.arti.usecases.auth.PerformLoginUseCase
import com.mimeza.fromm.domain.arti.usecases.common.ApplyScreenModeUseCase
import com.mimeza.fromm.domain.arti.usecases.common.CheckAvailabilityUseCase
import com.mimeza.fromm.domain.arti.usecases.common.SaveScreenModeUseCase
import com.mimeza.fromm.domain.arti.usecases.user.ClearLocalCacheUseCase
import com.mimeza.fromm.domain.arti.usecases.user.ClearLocalDataUseCase
import com.mimeza.fromm.domain.arti.usecases.user.GetUserSettingsUseCase
import com.mimeza.fromm.feature.arti.auth.password.LoginSuccess
import com.mimeza.fromm.feature.arti.auth.password.OnClickConfirmButton
import com.mimeza.fromm.feature.arti.auth.password.OnPasswordChanged
import com.mimeza.fromm.feature.arti.auth.password.PasswordViewModel
import com.mimeza.fromm.feature.arti.auth.username.ContinueClicked
import com.mimeza.fromm.feature.arti.auth.username.OnClickCheckBox
import com.mimeza.fromm.feature.arti.auth.username.UsernameAccepted
import com.mimeza.fromm.feature.arti.auth.username.UsernameTextChanged
import com.mimeza.fromm.feature.arti.auth.username.UsernameViewModel
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsAction
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel
import com.mimeza.fromm.feature.arti.settings.viewmodel.StartSplash
import com.mimeza.fromm.star.ApplicationModule
import com.mimeza.fromm.star.SingletonComponentImpl
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start, login, logout and settings through their view models, built as ViewModelSwitchProvider builds them over
 * the app graph, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private lateinit var backend: Backend
    private lateinit var graph: SingletonComponentImpl
    private lateinit var auth: AuthRepositoryImpl
    private val ctx get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Seeding only writes documents the store does not already hold, so without this clear a
        // test would see documents changed by an earlier test instead of the seed.
        Store.INSTANCE.clear()
        // Port 0 lets the server pick a free port.
        backend = Backend.start(0)
        backend.pointAppHere()
        // The component is created only after pointAppHere has set the URL properties.
        graph = ComponentManager(ApplicationModule(ctx)).generatedComponent() as SingletonComponentImpl
        auth = graph.authRepositoryProvider.get()
    }

    @After
    fun stop() = backend.stop()

    /**
     * Both the splash and the password view models take this use case, so login and auto-login go
     * through the same success path.
     */
    private fun success() = PerformAutoLoginSuccessUseCase(graph.userRepositoryProvider.get(),
        MixpanelTracker(graph.analyticsClientProvider.get(), 1), graph.firebaseAuthHandler.get(), ctx,
        graph.artiRepositoryProvider.get(), graph.sessionHandlerProvider.get())

    /**
     * Each call gives a new view model, so every run collects a fresh effect flow with no effects
     * left over from an earlier run.
     */
    private fun splash() = SplashViewModel(ClearLocalCacheUseCase(auth), success(), PerformAutoLoginUseCase(auth),
        CheckAvailabilityUseCase(graph.settingsRepositoryProvider.get()),
        ApplyScreenModeUseCase(graph.settingsRepositoryProvider.get(), graph.screenModeHandlerProvider.get()))

    private fun password() = PasswordViewModel(PerformLoginUseCase(auth), success())

    /** Collects the view model's effects while the main looper runs until [done] holds. */
    private fun <T : BaseViewModel<*, *>> T.run(vararg actions: com.mimeza.fromm.core.architecture.mvi.MviAction, done: T.(List<Any>) -> Boolean): List<Any> {
        val effects = mutableListOf<Any>()
        // The collector is launched before any action is handled, so effects sent while handling
        // the actions are not missed.
        viewModelScope.launch { effectFlow.collect { effects += it } }
        // Runs whatever the launch queued on the main looper before the actions go in.
        shadowOf(Looper.getMainLooper()).idle()
        actions.forEach { handleAction(it) }
        // Polling stops after 10 seconds even if done never holds, and the effects gathered so far
        // are returned, so a failing case ends in the caller's assertion instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (!done(effects) && System.currentTimeMillis() < end) {
            // Replies arrive on the server's threads; idling the main looper lets their results
            // reach the view model, with a 20 ms pause between polls.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return effects
    }

    /**
     * Waiting also ends when the input box shows an error, so a rejected login returns at once
     * without LoginSuccess instead of running out the 10 seconds.
     */
    private fun logIn(user: String, pass: String) =
        password().run(OnPasswordChanged(pass), OnClickConfirmButton(user)) { LoginSuccess in it || stateFlow.value.showInputBoxError }

    @Test
    fun splashRoutesToLoginWithoutSessionAndHomeWithOne() {
        // With the store just cleared there is no session, so the splash goes to the agreement
        // screen.
        assertTrue(NavigateToAgreement in splash().run(SplashAction.Init) { NavigateToAgreement in it })

        // These credentials must match an account in the seed file.
        assertTrue(LoginSuccess in logIn("hana", "hana-pass-1"))
        // A new splash after the login finds the session and must emit Authorized and then
        // NavigateToHome, in that order and with nothing else.
        val effects = splash().run(SplashAction.Init) { NavigateToHome in it }
        assertEquals(listOf(Authorized::class, NavigateToHome::class), effects.map { it::class })
    }

    @Test
    fun splashRouteSendsANewInstallToTheLogin() {
        // Both callbacks add to the same list, so the assertion also proves that onAuthorized was
        // never called.
        val routes = mutableListOf<Any>()
        val model = splash()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { SplashRoute(model, onNavigation = { routes += it }, onAuthorized = { routes += it }) }
        val end = System.currentTimeMillis() + 10_000
        while (routes.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Exactly one navigation, to the agreement screen, for an install with no session.
        assertEquals(listOf(NavigateToAgreement), routes)
    }

    @Test
    fun usernameNeedsAllowedCharactersTermsAndAnAccount() {
        val vm = UsernameViewModel(CheckIfUsernameExistUseCase(auth), graph.urlManagerProvider.get())
        // A done of { true } returns right after the actions are handled, so these states must be
        // set without any network round trip.
        vm.run(UsernameTextChanged("ha na"), OnClickCheckBox(true)) { true }
        // A name with a space shows the error and keeps the button off, even with the terms box
        // ticked.
        assertTrue(vm.stateFlow.value.showInputBoxError && !vm.stateFlow.value.isButtonEnabled)
        vm.run(UsernameTextChanged("nobody")) { true }
        // The local checks pass for "nobody", so the button turns on.
        assertTrue(!vm.stateFlow.value.showInputBoxError && vm.stateFlow.value.isButtonEnabled)
        // The backend answers USER_NOT_FOUND for a name with no account, which the view model must
        // show as an input error.
        vm.run(ContinueClicked) { stateFlow.value.showInputBoxError }
        assertTrue(vm.stateFlow.value.showInputBoxError)
        vm.run(UsernameTextChanged("hana")) { true }
        // For a name the backend knows, Continue gives UsernameAccepted.
        assertTrue(UsernameAccepted in vm.run(ContinueClicked) { UsernameAccepted in it })
    }

    @Test
    fun logoutClearsTheSessionAndStartsTheSplash() {
        // Logging in first means logout has a real session and a refresh token to clear.
        logIn("hana", "hana-pass-1")
        val settings = graph.settingsRepositoryProvider.get()
        val vm = SettingsViewModel(GetUserSettingsUseCase(graph.userRepositoryProvider.get(), settings), ClearLocalDataUseCase(auth),
            SaveScreenModeUseCase(settings), ApplyScreenModeUseCase(settings, graph.screenModeHandlerProvider.get()),
            MixpanelTracker(graph.analyticsClientProvider.get(), 1))
        // The logout needs both actions in order: the click and then the dialog confirmation.
        val effects = vm.run(SettingsAction.OnLogoutClick, SettingsAction.DialogConfirmed) { StartSplash in it }
        assertEquals(listOf(StartSplash), effects)
        // The stored refresh token is empty after logout.
        assertEquals("", auth.preferenceDataSource.getRefreshToken())
        // With the session gone, a new splash goes back to the agreement screen, as on a new
        // install.
        assertTrue(NavigateToAgreement in splash().run(SplashAction.Init) { NavigateToAgreement in it })
    }
}
