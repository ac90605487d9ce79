package com.mimeza.fromm.star.ui.home

import android.view.View
import android.webkit.WebView
import backend.BackendRule
import backend.texts
import backend.until
import com.mimeza.fromm.domain.arti.usecases.auth.LoginParams
import com.mimeza.fromm.domain.arti.usecases.auth.PerformLoginUseCase
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.SingletonComponentImpl
import com.mimeza.fromm.star.StarApplication
import kotlinx.coroutines.runBlocking
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 6 and 7 in the injected home screen after login: the friends tab lists the seeded friend, the channel tab loads the channel page. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun theFriendsTabListsTheFriendsAndTheChannelTabLoadsTheChannelPage() {
        val graph = (RuntimeEnvironment.getApplication() as StarApplication).generatedComponent() as SingletonComponentImpl
        runBlocking { PerformLoginUseCase(graph.authRepositoryProvider.get())(LoginParams("hana", "hana-pass-1")) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        home.findViewById<View>(R.id.tab_friends)!!.performClick()
        until { "Jun" in texts(home.window.decorView) }

        home.findViewById<View>(R.id.tab_channel)!!.performClick()
        until { home.findViewById<WebView>(R.id.web_view)?.let { shadowOf(it).lastLoadedUrl } == System.getProperty("fromm.channel.url") + "/en" }
    }
}
