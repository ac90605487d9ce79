package com.mimeza.fromm.star.ui.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendRule
import backend.nodes
import backend.texts
import backend.until
import com.mimeza.fromm.domain.arti.usecases.auth.LoginParams
import com.mimeza.fromm.domain.arti.usecases.auth.PerformLoginUseCase
import com.mimeza.fromm.domain.arti.usecases.common.ApplyScreenModeUseCase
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

/** The home screen's settings tab: log out from the screen goes back to the launcher, and Dark picked on the tab's screen-mode page is applied and kept. */
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    /** Robolectric never draws a window, and Compose lays out changed content while it draws: lay it out as a frame does. */
    private fun layOut(view: View) {
        if (view is RootForTest) view.measureAndLayoutForTest() else if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
    }

    /** Taps the clickable node under root that shows text. */
    private fun tap(root: () -> View?, text: String) {
        fun target() = root()?.also(::layOut)?.let { nodes(it) }?.firstOrNull { node ->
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

        // The screen-mode page of the tab, its Dark row.
        tap(screen, "Screen mode")
        tap(screen, "Dark")
        until { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        // Kept: the next start applies the stored mode again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        runBlocking { ApplyScreenModeUseCase(graph.settingsRepositoryProvider.get(), graph.screenModeHandlerProvider.get())() }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
