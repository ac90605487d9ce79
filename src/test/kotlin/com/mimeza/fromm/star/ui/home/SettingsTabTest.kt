package com.mimeza.fromm.star.ui.home

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendRule
import backend.nodes
import backend.texts
import backend.until
import com.mimeza.fromm.domain.arti.usecases.auth.LoginParams
import com.mimeza.fromm.domain.arti.usecases.auth.PerformLoginUseCase
import com.mimeza.fromm.domain.arti.models.common.ScreenMode
import com.mimeza.fromm.domain.arti.usecases.common.ApplyScreenModeUseCase
import com.mimeza.fromm.feature.arti.settings.viewmodel.OnScreenModeSelected
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.SingletonComponentImpl
import com.mimeza.fromm.star.StarApplication
import com.mimeza.fromm.star.ui.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Job 8 on the home screen's settings tab: log out from the screen goes back to the launcher, and a screen mode picked on the tab is applied and kept. */
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    /** Taps the clickable node under root that shows text. */
    private fun tap(root: () -> View?, text: String) {
        fun target() = root()?.let { nodes(it) }?.firstOrNull { node ->
            SemanticsActions.OnClick in node.config &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        // The clock runs on between looks, so animations and delayed frames come through.
        runCatching { until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); target() != null } }
            .onFailure { throw AssertionError("no $text in ${root()?.let { texts(it) }}") }
        target()!!.config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun logOutReturnsToTheLauncherAndAPickedScreenModeIsAppliedAndKept() {
        val app = RuntimeEnvironment.getApplication() as StarApplication
        val graph = app.generatedComponent() as SingletonComponentImpl
        runBlocking { PerformLoginUseCase(graph.authRepositoryProvider.get())(LoginParams("hana", "hana-pass-1")) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.showTab(R.id.tab_settings)
        val screen = { home.window.decorView }

        tap(screen, "Log out")
        tap({ ShadowDialog.getLatestDialog()?.window?.decorView }, "Log out")
        until { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("", graph.tokenStorageProvider.get().accessToken)

        // The pick as the screen-mode page sends it to the tab's view model.
        val settings = home.supportFragmentManager.findFragmentByTag(R.id.tab_settings.toString())!!
        ViewModelProvider(settings)[SettingsViewModel::class.java].handleAction(OnScreenModeSelected(ScreenMode.DARK))
        until { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        // Kept: the next start applies the stored mode again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        runBlocking { ApplyScreenModeUseCase(graph.settingsRepositoryProvider.get(), graph.screenModeHandlerProvider.get())() }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
