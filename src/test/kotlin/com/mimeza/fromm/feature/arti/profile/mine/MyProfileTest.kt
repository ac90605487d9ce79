package com.mimeza.fromm.feature.arti.profile.mine

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import backend.BackendRule
import backend.until
import backend.texts
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.core.platform.media.MediaPicker
import com.mimeza.fromm.data.datasource.network.body.SignInRequest
import com.mimeza.fromm.domain.arti.usecases.user.GetUserProfileUseCase
import com.mimeza.fromm.domain.arti.usecases.user.UpdateUserProfileUseCase
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.MyProfileScreen
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.MyProfileViewModel
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.NavigateBack
import com.mimeza.fromm.star.AppGraphTest
import com.mimeza.fromm.star.SingletonComponentImpl
import crypto.AesCrypto
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import typed.TypedWrapper
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 21 (my profile): the screen MyProfileActivity's route starts, over the backend stand-in, signed in as the star hana. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppGraphTest.GraphApp::class)
class MyProfileTest {
    @get:Rule
    val backend = BackendRule()

    private val graph get() = (RuntimeEnvironment.getApplication() as AppGraphTest.GraphApp).generatedComponent() as SingletonComponentImpl



    private val effects = mutableListOf<Any>()

    private fun start(editMode: Boolean): ComponentActivity {
        val uuid = "5f0c7c1e-3b1a-4d7e-9a51-1c2f3e4d5a6b"
        val request = SignInRequest("hana", AesCrypto.encrypt("hana-pass-1", uuid, uuid), uuid, "arti-app", true)
        val body = runBlocking { graph.authApiServiceProvider.get().signIn(uuid, request).data!! }
        graph.tokenStorageProvider.get().setToken(body.accessToken, 3600, "hana")
        // As the sign-in success marks a star.
        graph.artiCacheProvider.get().isStar = true
        // As ViewModelSwitchProvider builds it.
        val model = MyProfileViewModel(
            GetUserProfileUseCase(graph.userRepositoryProvider.get()), TypedWrapper(graph.resourceRepositoryProvider.get()),
            UpdateUserProfileUseCase(graph.userRepositoryProvider.get()), graph.imageCompressorProvider.get()
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { FrommTheme { MyProfileScreen(model, MediaPicker(WeakReference(null)), editMode) { effects += it } } }
        return activity
    }

    @Test
    fun myProfileShowsTheSignedInStarsNicknameFromTheBackend() {
        val activity = start(editMode = false)
        until { "Hana" in texts(activity) }
    }

    @Test
    fun openedForEditingBackWithoutChangesLeavesTheScreen() {
        val activity = start(editMode = true)
        until { "Profile photo" in texts(activity) && "Hana" in texts(activity) }
        activity.onBackPressedDispatcher.onBackPressed()
        until { NavigateBack in effects }
    }
}
