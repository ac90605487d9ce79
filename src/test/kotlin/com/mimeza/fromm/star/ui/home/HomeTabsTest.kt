/*
 * Logs in, opens HomeActivity and drives its friends tab and its channel tab. The friends list is
 * built with Compose, so the test walks the semantics nodes under the window's decor view to find
 * a clickable node showing the friend's name, then calls its click action directly. The started
 * profile activity is read from the activity's shadow. For the channel tab, the test checks the
 * WebView's last loaded URL, then calls the page's registered JavaScript interface to open an
 * outside link.
 */
package com.mimeza.fromm.star.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendRule
import backend.nodes
import backend.until
import com.mimeza.fromm.domain.arti.usecases.auth.LoginParams
import com.mimeza.fromm.domain.arti.usecases.auth.PerformLoginUseCase
import com.mimeza.fromm.feature.arti.profile.others.screen.ArtiProfileActivity
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.SingletonComponentImpl
import com.mimeza.fromm.star.StarApplication
import com.mimeza.fromm.star.ui.home.channel.WebBridge
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The injected home screen after login: the friends tab lists the seeded friend, whose row opens that artist's profile; the channel tab loads the channel page. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun aFriendsRowOpensThatArtistsProfileAndTheChannelTabLoadsTheChannelPage() {
        // Uses the application's own graph, so the login stored here is the one HomeActivity
        // reads.
        val graph = (RuntimeEnvironment.getApplication() as StarApplication).generatedComponent() as SingletonComponentImpl
        runBlocking { PerformLoginUseCase(graph.authRepositoryProvider.get())(LoginParams("hana", "hana-pass-1")) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        home.findViewById<View>(R.id.tab_friends)!!.performClick()
        // Searches again on each call, because the node tree changes as Compose recomposes.
        fun row() = nodes(home.window.decorView).firstOrNull { node ->
            SemanticsActions.OnClick in node.config && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Jun" }
        }
        // Each poll advances the main clock by 50 ms, so Compose frames and the friends load can
        // proceed between searches.
        until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); row() != null }
        // Calls the node's click action directly, without a touch event.
        row()!!.config[SemanticsActions.OnClick].action!!()
        until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); shadowOf(home).peekNextStartedActivity() != null }
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ArtiProfileActivity::class.java.name, started.component!!.className)
        assertEquals("101", started.getStringExtra("artiId"))
        // The default of true passed here means a missing extra would fail this check, so the
        // intent must carry false explicitly.
        assertEquals(false, started.getBooleanExtra("isOfficial", true))

        home.findViewById<View>(R.id.tab_channel)!!.performClick()
        // Waits until the WebView's last loaded URL is the configured channel base followed by
        // /en.
        until { home.findViewById<WebView>(R.id.web_view)?.let { shadowOf(it).lastLoadedUrl } == System.getProperty("fromm.channel.url") + "/en" }
        // The channel page's bridge hands its link to an app that takes browser links.
        val bridge = shadowOf(home.findViewById<WebView>(R.id.web_view)!!).getJavascriptInterface("Fromm") as WebBridge
        // The assertions below require openBrowser to start an ACTION_VIEW intent for this url
        // with the browsable category.
        bridge.openBrowser(System.getProperty("fromm.channel.url") + "/intro")
        val view = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to System.getProperty("fromm.channel.url") + "/intro", view.action to view.dataString)
        assertEquals(true, view.hasCategory(Intent.CATEGORY_BROWSABLE))
    }
}
