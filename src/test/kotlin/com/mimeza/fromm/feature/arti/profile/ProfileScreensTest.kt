/*
 * Exercises another artist's profile screen, its activity route, the media detail screen and the
 * own-profile launcher against the BackendRule backend, with GraphApp as the application. Each
 * test takes its dependencies from the lazily built graph, which signs in first, so the backend
 * must be running before graph is first read. Compose screens are inspected through semantics
 * nodes. The tests collect the nodes that carry an OnClick action, invoke one by its position,
 * then wait with until for text, an effect or the activity finishing. The position and count of
 * clickable nodes are therefore part of what these tests depend on.
 */
package com.mimeza.fromm.feature.arti.profile

import android.app.DownloadManager
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.live.room.Image
import backend.BackendRule
import backend.until
import backend.nodes
import backend.texts
import backend.signIn
import android.content.Intent
import com.mimeza.fromm.feature.arti.profile.others.screen.ArtiProfileActivity
import org.robolectric.shadows.ShadowDialog
import com.mimeza.fromm.domain.arti.usecases.agencystar.GetArtiProfileUseCase
import com.mimeza.fromm.feature.arti.profile.others.screen.ArtiProfileScreen
import com.mimeza.fromm.feature.arti.profile.others.screen.ArtiProfileViewModel
import com.mimeza.fromm.feature.arti.profile.others.screen.NavigateBack
import com.mimeza.fromm.feature.arti.profile.others.screen.ProfileScreenEffect
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController
import com.mimeza.fromm.feature.mediadetail.MediaDetailScreenImpl
import com.mimeza.fromm.star.AppGraphTest
import com.mimeza.fromm.star.SingletonComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Another artist's profile and the media detail it opens, on screen over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppGraphTest.GraphApp::class)
class ProfileScreensTest {
    /**
     * A per-test rule, so each test gets its own backend; graph is lazy so that it is built inside
     * the test, after the rule has started.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * The signIn result is used as the graph whose providers the tests read, so repositories reach
     * the backend as the signed-in account.
     */
    private val graph by lazy {
        ((RuntimeEnvironment.getApplication() as AppGraphTest.GraphApp).generatedComponent() as SingletonComponentImpl).signIn("hana", "hana-pass-1")
    }

    @Test
    fun anOfficialArtistsProfileShowsTheBackendsArtistAndTheBadgeDialogAndBackLeaves() {
        // As ViewModelSwitchProvider builds it.
        val viewModel = ArtiProfileViewModel(GetArtiProfileUseCase(graph.agencyStarRepositoryProvider.get()))
        // Collects every effect the screen emits, so later waits can check that NavigateBack
        // arrived.
        val effects = mutableListOf<ProfileScreenEffect>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Passes "101" and true, the same values the route test sends as the artiId and isOfficial
        // extras.
        activity.setContent { ArtiProfileScreen(viewModel, { effects += it }, "101", true) }

        // Waits for the artist's name from the backend before counting nodes, since the clickable
        // set is read only after loading.
        until { "Jun" in texts(activity) }
        // Background, close, the official badge's info and the profile image.
        val clicks = nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // The count guards the index below: if a clickable element were added or removed,
        // clicks[2] would hit a different one.
        assertEquals(4, clicks.size)
        // Invokes the OnClick semantics action directly instead of simulating a touch.
        clicks[2].config[SemanticsActions.OnClick].action!!.invoke()
        // The badge info opens in a dialog, which has its own window, so its text is read from the
        // dialog's decor view rather than the activity's.
        until { ShadowDialog.getLatestDialog()?.isShowing == true && "Official profile" in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        // Back is dispatched to the activity and is expected to surface as a NavigateBack effect.
        activity.onBackPressedDispatcher.onBackPressed()
        until { NavigateBack in effects }
    }

    @Test
    fun theArtistRouteOpensTheProfileImageAndBackLeavesTheActivity() {
        val app = RuntimeEnvironment.getApplication()
        // The artist id and official flag travel as intent extras, matching the values the screen
        // test passes directly.
        val intent = Intent(app, ArtiProfileActivity::class.java).putExtra("artiId", "101").putExtra("isOfficial", true)
        val controller = Robolectric.buildActivity(ArtiProfileActivity::class.java, intent)
        // What the injector hands the activity.
        controller.get().appFeature = graph.appFeatureProvider.get()
        controller.get().mediaDetailFeature = graph.mediaDetailFeatureProvider.get()
        val activity = controller.setup().get()
        val clicks = { nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        // Three or more clickables means the profile has loaded.
        until { clicks().size >= 3 }
        // The profile image, the last one.
        clicks().last().config[SemanticsActions.OnClick].action!!.invoke()
        // The image detail, not downloadable from here: only its back button.
        until { clicks().size == 1 }
        // Back from the image detail returns to the profile and its clickables come back; the
        // second back finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        until { clicks().size >= 3 }
        activity.onBackPressedDispatcher.onBackPressed()
        until { activity.isFinishing }
    }

    @Test
    fun theImageDetailOffersTheDownloadOnlyWhenAllowedAndHandsItToTheDownloadManager() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val snackBar = SnackBarController()
        activity.setContent { MediaDetailScreenImpl(Image("http://media.test/a.jpg", false, false), snackBar) {} }
        // Idling the main looper lets the composition settle before its semantics are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Only the back button.
        assertEquals(1, nodes(activity).count { it.config.getOrNull(SemanticsActions.OnClick) != null })

        // setContent again replaces the composition on the same activity, now with Image's second
        // flag true, which adds a download button.
        activity.setContent { MediaDetailScreenImpl(Image("http://media.test/a.jpg", true, false), snackBar) {} }
        shadowOf(Looper.getMainLooper()).idle()
        val buttons = nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        assertEquals(2, buttons.size)
        // The last clickable is the download button; invoking it is expected to post the saved
        // message and enqueue the download.
        buttons.last().config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals("The image was saved.", snackBar.snackBarState.value?.message)
        val manager = activity.getSystemService(DownloadManager::class.java)
        // The shadow counts enqueued requests, so one click must produce exactly one enqueue.
        assertEquals(1, shadowOf(manager).requestCount)
    }

    @Test
    fun theOwnProfileOpensFromTheGraphsFeatureInTheAskedMode() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Passing true must start MyProfileActivity with editMode set; the class is checked by its
        // name string.
        graph.artiProfileFeatureProvider.get().openArtiProfile(activity, true)
        // nextStartedActivity removes the recorded intent it returns, so it is read once and kept.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.mimeza.fromm.feature.arti.profile.mine.MyProfileActivity", started.component!!.className)
        assertEquals(true, started.getBooleanExtra("editMode", false))
    }
}
