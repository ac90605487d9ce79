/*
 * Tests for FriendScreen and FriendViewModel, run under Robolectric with the backend rule. Each
 * test builds a fresh app graph and wires a FriendViewModel by hand from GetFriendsUseCase,
 * GetUserProfileUseCase and a MixpanelTracker, all fed from that graph. The first test signs in
 * and swaps in an in-memory UserRepository. It then composes the screen in a bare
 * ComponentActivity and uses until() to wait, in order, for the state, for the on-screen texts and
 * for a navigation effect. The second test never signs in and only checks the state once the
 * refresh has failed.
 */
package com.mimeza.fromm.arti.friends

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.component.ComponentManager
import app.lifecycle.MixpanelTracker
import auth.model.Profile
import auth.model.User
import backend.BackendRule
import backend.signIn
import backend.texts
import backend.until
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.domain.arti.usecases.friends.GetFriendsUseCase
import com.mimeza.fromm.domain.arti.usecases.user.GetUserProfileUseCase
import com.mimeza.fromm.star.ApplicationModule
import com.mimeza.fromm.star.SingletonComponentImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.UserRepository

/** The friends tab's screen drives its view model: on start it loads the star and the friends, and effects reach its navigation. */
@RunWith(RobolectricTestRunner::class)
class FriendScreenTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun theScreenLoadsTheFriendsOnStartAndHandsEffectsToItsNavigation() {
        // Each test builds its own graph. The cast to SingletonComponentImpl gives access to the
        // providers used below.
        val graph = ComponentManager(ApplicationModule(RuntimeEnvironment.getApplication())).generatedComponent() as SingletonComponentImpl
        // Puts the access token from the backend into the graph's token storage before any
        // repository from that graph is used.
        graph.signIn("hana", "hana-pass-1")
        // The signed-in star (UserRepositoryImpl is the start developer's).
        val users = object : UserRepository {
            override suspend fun getUser(): User = Profile.EMPTY.copy(id = "100", nick = "Hana")
            override suspend fun updateUserProfile(profile: Profile) = Unit
            override fun hasCachedUser() = true
        }
        val model = FriendViewModel(GetFriendsUseCase(graph.agencyStarRepositoryProvider.get(), users),
            GetUserProfileUseCase(users), MixpanelTracker(graph.analyticsClientProvider.get(), 1))
        val navigated = mutableListOf<Any?>()

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { FrommTheme { FriendScreen(model) { navigated += it } } }
        // Both loads must finish before the text check: the friends list comes from the backend,
        // and the profile id "100" comes from the in-memory repository.
        until { model.stateFlow.value.friends.isNotEmpty() && model.stateFlow.value.myProfile.id == "100" }
        // The star's own row, then a row per friend by its name.
        until { texts(activity).containsAll(listOf("Hana", "Jun")) }
        // The action goes to the view model directly, not through a click. The screen must then
        // pass the effect to the lambda that fills navigated.
        model.handleAction(OnClickMyProfile)
        until { navigated.isNotEmpty() }

        // The star id "100" from the stubbed getUser must be carried into the ToOfficialProfile
        // effect.
        assertEquals(listOf(ToOfficialProfile("100")), navigated)
    }

    @Test
    fun aRefreshThatFailsBeforeSignInStopsLoadingAndShowsTheErrorDialog() {
        val graph = ComponentManager(ApplicationModule(RuntimeEnvironment.getApplication())).generatedComponent() as SingletonComponentImpl
        val users = graph.userRepositoryProvider.get()
        val model = FriendViewModel(GetFriendsUseCase(graph.agencyStarRepositoryProvider.get(), users),
            GetUserProfileUseCase(users), MixpanelTracker(graph.analyticsClientProvider.get(), 1))

        // The user pulls to refresh while not signed in, so the backend refuses the friends request.
        model.handleAction(OnRefresh)
        // until() keeps idling the main looper, so the view model's coroutine can reach the
        // failure and set the dialog.
        until { model.stateFlow.value.dialog == FriendDialog.UnknownError }

        assertFalse(model.stateFlow.value.isLoading)
    }

}
