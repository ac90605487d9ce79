/*
 * Tests the signed-in star's own profile in two forms: MyProfileScreen in a bare
 * ComponentActivity, and MyProfileActivity opened in edit mode, both over the BackendRule backend.
 * The lazily built graph signs in and marks the cache as a star. start builds a fresh
 * MyProfileViewModel from the graph's providers, so model and effects mean something only after
 * start or editRoute runs. Screens are driven through semantics: nodes are found by exact text,
 * clicked through OnClick and typed into through SetText. until then waits for the expected text,
 * effect or finish, and saved results are read back from Store.INSTANCE under stars/100.
 */
package com.mimeza.fromm.feature.arti.profile.mine

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.BackendRule
import backend.Store
import backend.nodes
import backend.signIn
import backend.until
import backend.texts
import android.net.Uri
import com.mimeza.fromm.core.platform.media.ImageItem
import com.mimeza.fromm.core.platform.media.CropOption
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.core.platform.media.MediaPicker
import com.mimeza.fromm.domain.arti.usecases.user.GetUserProfileUseCase
import com.mimeza.fromm.domain.arti.usecases.user.UpdateUserProfileUseCase
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.MyProfileScreen
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.MyProfileViewModel
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.NavigateBack
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.Edit
import com.mimeza.fromm.star.AppGraphTest
import com.mimeza.fromm.star.SingletonComponentImpl
import java.lang.ref.WeakReference
import typed.TypedWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** My profile: MyProfileActivity's route and screen, over the backend stand-in, signed in as the star hana. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppGraphTest.GraphApp::class)
class MyProfileTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * isStar is set inside apply, so it holds before any test reads a provider from the graph.
     */
    private val graph by lazy {
        ((RuntimeEnvironment.getApplication() as AppGraphTest.GraphApp).generatedComponent() as SingletonComponentImpl).signIn("hana", "hana-pass-1")
            // As the sign-in success marks a star.
            .apply { artiCacheProvider.get().isStar = true }
    }

    /**
     * Every effect the screen emits, such as NavigateBack, for later waits.
     */
    private val effects = mutableListOf<Any>()
    /**
     * Holds an empty weak reference, so nothing is launched; the image test reads its option and
     * calls onSelected itself.
     */
    private val picker = MediaPicker(WeakReference(null))
    /**
     * Set by start; the image test reads its stateFlow, so it is usable only after start.
     */
    private lateinit var model: MyProfileViewModel

    private fun start(editMode: Boolean): ComponentActivity {
        // As ViewModelSwitchProvider builds it.
        model = MyProfileViewModel(
            GetUserProfileUseCase(graph.userRepositoryProvider.get()), TypedWrapper(graph.resourceRepositoryProvider.get()),
            UpdateUserProfileUseCase(graph.userRepositoryProvider.get()), graph.imageCompressorProvider.get()
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // FrommTheme wraps the screen, and the callback appends each effect to effects.
        activity.setContent { FrommTheme { MyProfileScreen(model, picker, editMode) { effects += it } } }
        return activity
    }

    /** MyProfileActivity opened for editing, with the features the injector hands it. */
    private fun editRoute(): MyProfileActivity {
        val app = RuntimeEnvironment.getApplication()
        // editMode true is the extra the activity reads, the same one the own-profile launcher
        // sets.
        val controller = Robolectric.buildActivity(MyProfileActivity::class.java, Intent(app, MyProfileActivity::class.java).putExtra("editMode", true))
        // Set on the unstarted activity, so both features are present when setup runs onCreate.
        controller.get().appFeature = graph.appFeatureProvider.get()
        controller.get().mediaDetailFeature = graph.mediaDetailFeatureProvider.get()
        // Returns only once the photo row and the loaded nickname show, so callers can click
        // straight away.
        return controller.setup().get().also { until { "Profile photo" in texts(it) && "Hana" in texts(it) } }
    }

    /**
     * Picks the first node whose Text property has an entry equal to text; first throws
     * NoSuchElementException if none matches yet.
     */
    private fun node(nodes: List<SemanticsNode>, text: String) =
        nodes.first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /**
     * config[OnClick] throws if the node has no click action, and action!! throws if that action
     * has no lambda.
     */
    private fun click(nodes: List<SemanticsNode>, text: String) = node(nodes, text).config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * Takes the first node with a SetText action as the field being edited.
     */
    private fun field(activity: ComponentActivity) = nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }

    /**
     * SetText replaces the whole content, so each call overwrites what was typed before.
     */
    private fun type(activity: ComponentActivity, text: String) = field(activity).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))

    @Test
    fun myProfileShowsTheSignedInStarsNicknameFromTheBackend() {
        val activity = start(editMode = false)
        // Waits for the nickname that the backend holds for the signed-in account.
        until { "Hana" in texts(activity) }
    }

    @Test
    fun openedForEditingBackWithoutChangesLeavesTheScreen() {
        val activity = start(editMode = true)
        until { "Profile photo" in texts(activity) && "Hana" in texts(activity) }
        activity.onBackPressedDispatcher.onBackPressed()
        // With no edits made, back emits NavigateBack without asking first.
        until { NavigateBack in effects }
    }

    @Test
    fun aNicknameAndStatusEditedOnTheirRoutesAreSavedToTheBackendAfterTheCancelDialogIsDeclined() {
        val activity = editRoute()
        click(nodes(activity), "Nickname")
        until { "Edit nickname" in texts(activity) }
        // The & and + check that such characters survive unchanged into the stored values.
        type(activity, "Hana & Kim")
        click(nodes(activity), "OK")
        // The edit dialog closes and the new nickname shows on the profile, not yet saved to the
        // backend.
        until { "Edit nickname" !in texts(activity) && "Hana & Kim" in texts(activity) }
        click(nodes(activity), "Status message")
        until { "Edit status message" in texts(activity) }
        type(activity, "On tour + more")
        click(nodes(activity), "OK")
        until { "Edit status message" !in texts(activity) && "On tour + more" in texts(activity) }

        // Leaving with unsaved edits asks first; Cancel stays on the screen.
        activity.onBackPressedDispatcher.onBackPressed()
        // Reads the latest dialog on every call, because the dialog exists only after back is
        // pressed.
        val dialog = { ShadowDialog.getLatestDialog().window!!.decorView }
        until { ShadowDialog.getLatestDialog()?.isShowing == true && "Discard changes?" in texts(dialog()) }
        click(nodes(dialog()), "Cancel")
        until { !ShadowDialog.getLatestDialog().isShowing }

        // OK on the profile screen saves both edits and finishes the activity.
        click(nodes(activity), "OK")
        until { activity.isFinishing }
        // stars/100 is the signed-in star's record in the store; its nick and statusMessage keys
        // hold the saved values.
        assertEquals("Hana & Kim", Store.INSTANCE.get("stars/100")!!["nick"])
        assertEquals("On tour + more", Store.INSTANCE.get("stars/100")!!["statusMessage"])
    }

    @Test
    fun aNicknameOver20CharactersIsCutAndABlankOneCannotBeConfirmed() {
        val activity = editRoute()
        click(nodes(activity), "Nickname")
        until { "Edit nickname" in texts(activity) }
        // 25 characters are typed, but the field keeps 20 and the counter reads 20/20.
        type(activity, "a".repeat(25))
        until { "20/20" in texts(activity) }
        assertEquals("a".repeat(20), field(activity).config[SemanticsProperties.EditableText].text)
        // Three spaces count as 3 characters, yet OK is still disabled, so a blank nickname is
        // refused even though it is not empty.
        type(activity, "   ")
        until { "3/20" in texts(activity) }
        assertTrue(SemanticsProperties.Disabled in node(nodes(activity), "OK").config)
    }

    @Test
    fun aProfileImagePickedFromTheSheetIsUploadedWithItsThumbnailAndSaved() {
        val activity = start(editMode = true)
        until { "Profile photo" in texts(activity) && "Hana" in texts(activity) }
        // The photo row opens a sheet, and Camera then asks the picker for an image.
        click(nodes(activity), "Profile photo")
        until { "Camera" in texts(activity) }
        click(nodes(activity), "Camera")
        // As the picker hands over the image cropped 1:1.
        until { picker.option == CropOption(1 to 1, true, true, true, "Profile") }
        // A real 800x800 PNG in the cache directory, so compression and upload have readable
        // bytes.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "me.png").apply { ImageIO.write(BufferedImage(800, 800, BufferedImage.TYPE_INT_RGB), "png", this) }
        // Delivers the picked image under the same "Profile" key that the crop option carries.
        picker.onSelected(ImageItem(Uri.fromFile(file), file.path, 800, 800), "Profile")
        // Saving waits until the Edit state holds a thumbnail URL, which shows the upload has
        // finished.
        until { (model.stateFlow.value.mode as Edit).profileThumbnailUrl != null }
        click(nodes(activity), "OK")
        until { NavigateBack in effects }
        val star = Store.INSTANCE.get("stars/100")!!
        // Both stored URLs are fetched to check that each upload holds data.
        assertTrue(URL(star["profileUrl"].toString()).readBytes().isNotEmpty())
        assertTrue(URL(star["profileUrlThumbnail"].toString()).readBytes().isNotEmpty())
    }
}
