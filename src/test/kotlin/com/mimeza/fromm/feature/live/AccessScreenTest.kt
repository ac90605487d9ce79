package com.mimeza.fromm.feature.live

import android.Manifest
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import app.chat.model.FromCreate
import app.lifecycle.MixpanelTracker
import backend.BackendRule
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.platform.permission.PermissionManager
import com.mimeza.fromm.core.platform.permission.PermissionRequester
import com.mimeza.fromm.domain.live.graphOf
import com.mimeza.fromm.domain.live.usecases.CheckCreateLiveRoomUseCase
import com.mimeza.fromm.domain.live.usecases.CheckJoinLiveRoomUseCase
import com.mimeza.fromm.feature.live.screen.access.AccessScreen
import com.mimeza.fromm.feature.live.screen.access.AccessState
import com.mimeza.fromm.feature.live.screen.access.AccessViewModel
import com.mimeza.fromm.feature.live.screen.access.NavigateToSetup
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The live access screen over the real AccessViewModel, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccessScreenTest {
    @get:Rule
    val backend = BackendRule()

    /** Composes the screen for a FromCreate entry, camera and microphone granted; returns where it went, and its model. */
    private fun open(): Pair<List<MviState>, AccessViewModel> {
        val host = graphOf("hana", "hana-pass-1")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val model = AccessViewModel(CheckCreateLiveRoomUseCase(host.provideRepositoryProvider.get()), CheckJoinLiveRoomUseCase(host.provideRepositoryProvider.get()), MixpanelTracker(host.analyticsClientProvider.get(), 1))
        val permissions = PermissionManager(object : PermissionRequester {
            override fun registerPermissionLauncher(callback: Function1<Map<String, Boolean>, Unit>) =
                activity.activityResultRegistry.register("live", ActivityResultContracts.RequestMultiplePermissions(), callback)
            override fun getContext(): Context = activity
        })
        val navigated = mutableListOf<MviState>()
        activity.setContent {
            AccessScreen(model, FromCreate("c-1", "p.png", "Hana", false, false, listOf("channel")), permissions) { navigated += it }
        }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (navigated.isNotEmpty()) return navigated to model
            Thread.sleep(50)
        }
        return navigated to model
    }

    @Test
    fun aHostWithCameraAndMicrophoneReachesSetUp() {
        val (navigated, model) = open()
        assertEquals(listOf<MviState>(NavigateToSetup), navigated)
        assertEquals(AccessState.From.Create, model.stateFlow.value.from)
    }
}
