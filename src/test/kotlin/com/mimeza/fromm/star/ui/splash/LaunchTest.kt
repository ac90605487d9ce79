package com.mimeza.fromm.star.ui.splash

import android.content.Intent
import backend.BackendRule
import backend.until
import com.mimeza.fromm.domain.arti.usecases.auth.LoginParams
import com.mimeza.fromm.domain.arti.usecases.auth.PerformLoginUseCase
import com.mimeza.fromm.feature.arti.auth.AuthActivity
import com.mimeza.fromm.star.SingletonComponentImpl
import com.mimeza.fromm.star.StarApplication
import com.mimeza.fromm.star.ui.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 1 through the activities as the manifest starts them: the launcher, injected, sends a new install to the login and a stored session home. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    companion object {
        // Before the application starts: its graph reads the backend's address when it builds.
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    private fun launch(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        until { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    @Test
    fun launcherSendsANewInstallToTheLoginAndASessionHome() {
        assertEquals(AuthActivity::class.java.name, launch().component!!.className)

        val graph = (RuntimeEnvironment.getApplication() as StarApplication).generatedComponent() as SingletonComponentImpl
        runBlocking { PerformLoginUseCase(graph.authRepositoryProvider.get())(LoginParams("hana", "hana-pass-1")) }
        val home = launch()
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertFalse(Robolectric.buildActivity(HomeActivity::class.java, home).setup().get().isFinishing)
    }
}
