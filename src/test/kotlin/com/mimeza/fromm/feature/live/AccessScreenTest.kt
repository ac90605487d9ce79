/*
 * Robolectric tests compose AccessScreen over a real AccessViewModel, built from a signed-in live
 * graph, with a PermissionManager whose requester registers a RequestMultiplePermissions launcher
 * on the host activity. open() composes the screen, then steps the main looper until the screen
 * navigates or asks for a permission. When camera and microphone are held, the screen goes
 * straight to NavigateToSetup. When they are withheld, the pending request is answered with empty
 * arrays, which must show the NeedPermission dialog and navigate nowhere.
 */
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
import backend.until
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.platform.permission.PermissionManager
import com.mimeza.fromm.core.platform.permission.PermissionRequester
import com.mimeza.fromm.domain.live.graphOf
import com.mimeza.fromm.domain.live.usecases.CheckCreateLiveRoomUseCase
import com.mimeza.fromm.domain.live.usecases.CheckJoinLiveRoomUseCase
import com.mimeza.fromm.feature.live.screen.access.AccessDialog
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
import java.time.Duration

/** The live access screen over the real AccessViewModel, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccessScreenTest {
    @get:Rule
    val backend = BackendRule()

    /** Composes the screen for a FromCreate entry, camera and microphone granted unless [granted] is false; returns where it went, its model and the activity. */
    private fun open(granted: Boolean = true): Triple<List<MviState>, AccessViewModel, ComponentActivity> {
        // The graph's repository and analytics providers feed both use cases and the tracker
        // below.
        val host = graphOf("hana", "hana-pass-1")
        // Granted before composing, so the screen's checks find both permissions held.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val model = AccessViewModel(CheckCreateLiveRoomUseCase(host.provideRepositoryProvider.get()), CheckJoinLiveRoomUseCase(host.provideRepositoryProvider.get()), MixpanelTracker(host.analyticsClientProvider.get(), 1))
        // The launcher is registered on the activity's registry under "live", so the result passed
        // to onRequestPermissionsResult comes back to the callback.
        val permissions = PermissionManager(object : PermissionRequester {
            override fun registerPermissionLauncher(callback: Function1<Map<String, Boolean>, Unit>) =
                activity.activityResultRegistry.register("live", ActivityResultContracts.RequestMultiplePermissions(), callback)
            override fun getContext(): Context = activity
        })
        // Collects each MviState the screen passes to its navigation lambda.
        val navigated = mutableListOf<MviState>()
        activity.setContent {
            AccessScreen(model, FromCreate("c-1", "p.png", "Hana", false, false, listOf("channel")), permissions) { navigated += it }
        }
        // Up to 200 rounds of 50 ms looper time plus a 50 ms sleep, about 20 seconds at most; it
        // returns as soon as the screen navigates or a permission request is recorded.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (navigated.isNotEmpty() || shadowOf(activity).lastRequestedPermission != null) return Triple(navigated, model, activity)
            Thread.sleep(50)
        }
        // On timeout it still returns, so the assertions report what did or didn't happen.
        return Triple(navigated, model, activity)
    }

    @Test
    fun aHostWithCameraAndMicrophoneReachesSetUp() {
        val (navigated, model) = open()
        assertEquals(listOf<MviState>(NavigateToSetup), navigated)
        // A FromCreate entry sets the state's origin to Create.
        assertEquals(AccessState.From.Create, model.stateFlow.value.from)
    }

    @Test
    fun aPermissionRequestCutShortShowsThePermissionDialogInsteadOfSetUp() {
        val (navigated, model, activity) = open(granted = false)
        // The camera and microphone request is interrupted, and the system answers it with no results.
        val request = shadowOf(activity).lastRequestedPermission
        // Empty permission and result arrays, answered to the recorded request code.
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(), IntArray(0))
        // Steps the looper on each poll, since the dialog is set from the result callback.
        until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); model.stateFlow.value.dialog != AccessDialog.Hide || navigated.isNotEmpty() }
        assertEquals(AccessDialog.NeedPermission, model.stateFlow.value.dialog)
        assertEquals(emptyList<MviState>(), navigated)
    }
}
