/*
 * Builds the view models for the home tabs and the profile screens directly over repositories from
 * the app graph, then drives them through their actions. Each test checks the resulting state or
 * one-shot effects. The graph is a new ComponentManager over ApplicationModule, created lazily
 * inside each test after the per-test backend rule has started. Some tests sign in through the
 * graph and one logs in through PerformLoginUseCase; the edit screens need no sign-in. Effects are
 * gathered by a collector that is launched before any action is sent, so none are lost.
 */
package com.mimeza.fromm.star.ui.home

import backend.BackendRule
import backend.signIn
import backend.until
import org.junit.Rule
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.component.ComponentManager
import app.lifecycle.MixpanelTracker
import com.mimeza.fromm.arti.friends.FriendViewModel
import com.mimeza.fromm.arti.friends.OnClickFriendProfile
import com.mimeza.fromm.arti.friends.OnRefresh
import com.mimeza.fromm.arti.friends.OnScreenView
import com.mimeza.fromm.arti.friends.ToFriendProfile
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.arti.models.AgencyStar
import com.mimeza.fromm.domain.arti.usecases.agencystar.GetArtiProfileUseCase
import com.mimeza.fromm.domain.arti.usecases.auth.LoginParams
import com.mimeza.fromm.domain.arti.usecases.auth.PerformLoginUseCase
import com.mimeza.fromm.domain.arti.usecases.channel.GetChannelsUseCase
import com.mimeza.fromm.domain.arti.usecases.friends.GetFriendsUseCase
import com.mimeza.fromm.domain.arti.usecases.user.GetUserProfileUseCase
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.ConfirmAction
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickViewModel
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.OnLaunchAction
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.OnNickChanged
import com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus.EditStatusViewModel
import com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus.OnLaunch
import com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus.OnStatusChanged
import com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus.SaveAction
import com.mimeza.fromm.feature.arti.profile.others.screen.ArtiProfileViewModel
import com.mimeza.fromm.feature.arti.profile.others.screen.OnLaunched
import com.mimeza.fromm.feature.arti.profile.others.screen.ShowUnknownErrorDialog
import com.mimeza.fromm.star.ApplicationModule
import com.mimeza.fromm.star.SingletonComponentImpl
import com.mimeza.fromm.star.ui.home.channel.ChannelViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home tabs' and the profiles' view models, built as ViewModelSwitchProvider builds them, over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeAndProfilesTest {
    /**
     * Applied around each test, so every test starts with its own backend.
     */
    @get:Rule val backend = BackendRule()
    /**
     * Lazy, so the component is built only after the rule has started the backend, and each test
     * instance gets a new one.
     */
    private val graph by lazy { ComponentManager(ApplicationModule(RuntimeEnvironment.getApplication())).generatedComponent() as SingletonComponentImpl }

    /**
     * Returns a live list that keeps filling as effects arrive. Idling the main looper once lets
     * the collector start before the caller sends any action.
     */
    private fun effects(viewModel: BaseViewModel<*, *>): List<Any> = mutableListOf<Any>().also { list ->
        viewModel.viewModelScope.launch { viewModel.effectFlow.collect { list += it } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun friendsComeFromTheBackendWithoutTheSignedInStarAndATapOpensTheProfile() {
        // Logs in through the use case instead of graph.signIn, so the repositories see the
        // session that this login stores.
        runBlocking { PerformLoginUseCase(graph.authRepositoryProvider.get())(LoginParams("hana", "hana-pass-1")) }
        val users = graph.userRepositoryProvider.get()
        val viewModel = FriendViewModel(
            GetFriendsUseCase(graph.agencyStarRepositoryProvider.get(), users), GetUserProfileUseCase(users),
            MixpanelTracker(graph.analyticsClientProvider.get(), 1))
        val effects = effects(viewModel)

        // OnScreenView loads the signed-in profile, whose id is 100.
        viewModel.handleAction(OnScreenView)
        until { viewModel.stateFlow.value.myProfile.id == "100" }
        viewModel.handleAction(OnRefresh)
        // Waits for both conditions: friends have arrived and loading has ended. The list must
        // hold only the other seeded artist, not the signed-in star.
        until { viewModel.stateFlow.value.friends.isNotEmpty() && !viewModel.stateFlow.value.isLoading }
        assertEquals(listOf("Jun"), viewModel.stateFlow.value.friends.map { (it as AgencyStar).nick })

        // The tap carries friend id 101 and must come back as exactly one ToFriendProfile effect
        // with that id.
        viewModel.handleAction(OnClickFriendProfile("101"))
        until { effects.isNotEmpty() }
        assertEquals(ToFriendProfile("101"), effects.single())
    }

    @Test
    fun theChannelTabOpensTheChannelPageOrTheWelcomePageWithoutChannels() {
        graph.signIn("hana", "hana-pass-1")
        val channels = ChannelViewModel(graph.tokenStorageProvider.get(), GetChannelsUseCase(graph.channelRepositoryProvider.get()))
        channels.getChannels()
        until { channels.url.value.isNotEmpty() }
        // The expected URL is the base from the fromm.channel.url system property followed by /en.
        assertEquals(System.getProperty("fromm.channel.url") + "/en", channels.url.value)

        graph.signIn("minsu", "minsu-pass-1")
        // The cache is cleared after switching accounts, so the second view model does not reuse
        // the first account's data. With no channels, the URL must end in /welcome.
        graph.cacheManagerProvider.get().clear()
        val none = ChannelViewModel(graph.tokenStorageProvider.get(), GetChannelsUseCase(graph.channelRepositoryProvider.get()))
        none.getChannels()
        until { none.url.value.isNotEmpty() }
        assertEquals(System.getProperty("fromm.channel.url") + "/welcome", none.url.value)
    }

    @Test
    fun anArtistProfileIsFetchedAndAnUnknownOneShowsTheErrorDialog() {
        graph.signIn("hana", "hana-pass-1")
        val viewModel = ArtiProfileViewModel(GetArtiProfileUseCase(graph.agencyStarRepositoryProvider.get()))
        viewModel.handleAction(OnLaunched("101", true))
        // The name stays empty until the fetch lands, which is what the wait relies on.
        until { viewModel.stateFlow.value.name.isNotEmpty() }
        assertEquals("Jun", viewModel.stateFlow.value.name)
        assertTrue(viewModel.stateFlow.value.isOfficial)

        val missing = ArtiProfileViewModel(GetArtiProfileUseCase(graph.agencyStarRepositoryProvider.get()))
        // Id 999 has no artist, so the fetch fails and the state's dialog becomes
        // ShowUnknownErrorDialog.
        missing.handleAction(OnLaunched("999", false))
        until { missing.stateFlow.value.dialog == ShowUnknownErrorDialog }
    }

    @Test
    fun aNicknameIsCutAt20AndConfirmReturnsTheEditedOne() {
        val viewModel = EditNickViewModel()
        val effects = effects(viewModel)
        viewModel.handleAction(OnLaunchAction("Hana"))
        // 25 characters with the cursor at 25 are cut to 20, and the selection end is clamped to
        // 20 along with them. The original nick stays as it was launched.
        viewModel.handleAction(OnNickChanged("a".repeat(25), 25, 25))
        until { viewModel.stateFlow.value.editedNick.length == 20 }
        assertEquals(20, viewModel.stateFlow.value.selectionEndAt)
        assertEquals("Hana", viewModel.stateFlow.value.originNick)

        // Confirm emits a single ToBack effect that carries the cut nick, not the original one.
        viewModel.handleAction(ConfirmAction)
        until { effects.isNotEmpty() }
        assertEquals("a".repeat(20), (effects.single() as com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.ToBack).editedNick)
    }

    @Test
    fun aStatusIsCutAt60AndSaveReturnsIt() {
        val viewModel = EditStatusViewModel()
        val effects = effects(viewModel)
        viewModel.handleAction(OnLaunch("Hello fans"))
        // 70 characters are cut to the 60 limit.
        viewModel.handleAction(OnStatusChanged("s".repeat(70), 70, 70))
        until { viewModel.stateFlow.value.editedStatus.length == 60 }

        // Save emits a single ToBack effect whose status is the cut text.
        viewModel.handleAction(SaveAction)
        until { effects.isNotEmpty() }
        assertEquals("s".repeat(60), (effects.single() as com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus.ToBack).status)
    }
}
