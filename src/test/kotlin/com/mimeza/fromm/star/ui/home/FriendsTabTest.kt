package com.mimeza.fromm.star.ui.home

import android.os.Looper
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

/** Job 22 from the home screen: a friend's row on the friends tab opens that artist's profile. */
@RunWith(RobolectricTestRunner::class)
class FriendsTabTest {
    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun aFriendsRowOnTheFriendsTabOpensThatArtistsProfile() {
        val app = RuntimeEnvironment.getApplication() as StarApplication
        val graph = app.generatedComponent() as SingletonComponentImpl
        runBlocking { PerformLoginUseCase(graph.authRepositoryProvider.get())(LoginParams("hana", "hana-pass-1")) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.showTab(R.id.tab_friends)

        fun row() = nodes(home.window.decorView).firstOrNull { node ->
            SemanticsActions.OnClick in node.config && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Jun" }
        }
        until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); row() != null }
        row()!!.config[SemanticsActions.OnClick].action!!()
        until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); shadowOf(home).peekNextStartedActivity() != null }
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ArtiProfileActivity::class.java.name, started.component!!.className)
        assertEquals("101", started.getStringExtra("artiId"))
        assertEquals(false, started.getBooleanExtra("isOfficial", true))
    }
}
