package com.mimeza.fromm.star.ui.splash

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import backend.until
import com.mimeza.fromm.domain.arti.usecases.auth.LoginParams
import com.mimeza.fromm.domain.arti.usecases.auth.PerformLoginUseCase
import com.mimeza.fromm.feature.arti.auth.AuthActivity
import com.mimeza.fromm.star.SingletonComponentImpl
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.StarApplication
import com.mimeza.fromm.star.ui.chat.ChatActivity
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

/** The start through the activities as the manifest starts them: the launcher, injected, sends a new install to the login and a stored session home, whose chat tab lists the rooms. */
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
        val activity = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        assertFalse(activity.isFinishing)

        // The chat tab lists the star's seeded room; a tap opens its chat.
        val rooms = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        until { rooms.childCount > 0 }
        val row = rooms.getChildAt(0)
        assertEquals("Hana's room", row.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        row.performClick()
        var chat: Intent? = null
        until { shadowOf(activity).nextStartedActivity?.also { chat = it } != null }
        assertEquals(ChatActivity::class.java.name, chat!!.component!!.className)
        assertEquals("100", chat!!.getStringExtra("star_id"))
    }
}
