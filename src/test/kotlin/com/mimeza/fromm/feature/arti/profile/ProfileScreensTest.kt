package com.mimeza.fromm.feature.arti.profile

import android.app.DownloadManager
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.live.room.Image
import backend.BackendRule
import backend.until
import backend.nodes
import backend.texts
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController
import com.mimeza.fromm.data.datasource.network.body.SignInRequest
import com.mimeza.fromm.domain.arti.usecases.agencystar.GetArtiProfileUseCase
import com.mimeza.fromm.feature.arti.profile.others.screen.ArtiProfileScreen
import com.mimeza.fromm.feature.arti.profile.others.screen.ArtiProfileViewModel
import com.mimeza.fromm.feature.arti.profile.others.screen.NavigateBack
import com.mimeza.fromm.feature.arti.profile.others.screen.ProfileScreenEffect
import com.mimeza.fromm.feature.mediadetail.MediaDetailScreenImpl
import com.mimeza.fromm.star.AppGraphTest
import com.mimeza.fromm.star.SingletonComponentImpl
import crypto.AesCrypto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 22 (another artist's profile) and the media detail it opens, on screen over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppGraphTest.GraphApp::class)
class ProfileScreensTest {
    @get:Rule
    val backend = BackendRule()

    private val graph get() = (RuntimeEnvironment.getApplication() as AppGraphTest.GraphApp).generatedComponent() as SingletonComponentImpl




    @Test
    fun anotherArtistsProfileShowsTheBackendsArtistAndBackLeaves() {
        val uuid = "5f0c7c1e-3b1a-4d7e-9a51-1c2f3e4d5a6b"
        val request = SignInRequest("hana", AesCrypto.encrypt("hana-pass-1", uuid, uuid), uuid, "arti-app", true)
        val body = runBlocking { graph.authApiServiceProvider.get().signIn(uuid, request).data!! }
        graph.tokenStorageProvider.get().setToken(body.accessToken, 3600, "hana")
        // As ViewModelSwitchProvider builds it.
        val viewModel = ArtiProfileViewModel(GetArtiProfileUseCase(graph.agencyStarRepositoryProvider.get()))
        val effects = mutableListOf<ProfileScreenEffect>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ArtiProfileScreen(viewModel, { effects += it }, "101", true) }

        until { "Jun" in texts(activity) }
        activity.onBackPressedDispatcher.onBackPressed()
        until { NavigateBack in effects }
    }

    @Test
    fun theImageDetailOffersTheDownloadOnlyWhenAllowedAndHandsItToTheDownloadManager() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val snackBar = SnackBarController()
        activity.setContent { MediaDetailScreenImpl(Image("http://media.test/a.jpg", false, false), snackBar) {} }
        shadowOf(Looper.getMainLooper()).idle()
        // Only the back button.
        assertEquals(1, nodes(activity).count { it.config.getOrNull(SemanticsActions.OnClick) != null })

        activity.setContent { MediaDetailScreenImpl(Image("http://media.test/a.jpg", true, false), snackBar) {} }
        shadowOf(Looper.getMainLooper()).idle()
        val buttons = nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        assertEquals(2, buttons.size)
        buttons.last().config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals("The image was saved.", snackBar.snackBarState.value?.message)
        val manager = activity.getSystemService(DownloadManager::class.java)
        assertEquals(1, shadowOf(manager).requestCount)
    }

    @Test
    fun theOwnProfileOpensFromTheGraphsFeatureInTheAskedMode() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        graph.artiProfileFeatureProvider.get().openArtiProfile(activity, true)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.mimeza.fromm.feature.arti.profile.mine.MyProfileActivity", started.component!!.className)
        assertEquals(true, started.getBooleanExtra("editMode", false))
    }
}
