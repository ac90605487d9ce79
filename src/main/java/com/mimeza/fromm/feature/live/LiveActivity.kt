/*
 * Hosts the live screen. It reads a LiveParamData extra, turns it into a FromCreate or FromJoin
 * entry point, and passes that to LiveRoute together with the permission manager, the camera
 * encoder, a player controller and a PiP observer. PiP mode changes are forwarded as PipEntered or
 * PipExited actions to every registered view model. onStart and onStop keep a stopped flag, so
 * leaving PiP while stopped finishes the activity. onDestroy releases the PipManager registration
 * when it belongs to this activity and clears the observer's holders.
 */
package com.mimeza.fromm.feature.live

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.core.architecture.mvi.BaseComposeActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.mimeza.fromm.core.platform.permission.PermissionManager
import com.mimeza.fromm.core.platform.permission.PermissionRequester
import com.mimeza.fromm.feature.live.screen.playback.PipEntered
import com.mimeza.fromm.feature.live.screen.playback.PipExited
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState.ViewType
import com.mimeza.fromm.feature.live.utils.brightcoveplayer.BrightcovePlayerViewController
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import app.chat.model.FromCreate
import app.chat.model.FromJoin
import app.live.room.CreateLiveRoom
import app.live.room.JoinLiveRoom
import app.live.room.LiveParamData
import player.PipChangeObserver
import pip.PipManager

@AndroidEntryPoint
class LiveActivity : BaseComposeActivity() {

    /**
     * True between onStop and the next onStart. It decides whether leaving PiP mode finishes the
     * activity instead of returning to the full screen.
     */
    private var stopped: Boolean = false

    init {
        // ActivityMembersInjector kind 5 sets liveBroadcastHandler once the context is available.
        addOnContextAvailableListener(injection.Listener(this, 5))
    }


    @Inject
    lateinit var liveBroadcastHandler: LiveBroadcastHandler

    /**
     * The activity is held only through a WeakReference, so once it is collected the requester
     * returns null for both the launcher and the context. AndroidX only allows
     * registerForActivityResult before the activity is started.
     */
    private val permissionHandler = WeakReference(this).let { activityRef ->
        PermissionManager(object : PermissionRequester {
            override fun registerPermissionLauncher(callback: Function1<Map<String, Boolean>, Unit>) =
                activityRef.get()?.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), callback)
            override fun getContext() = activityRef.get()
        })
    }

    /**
     * Player configuration handed to [LiveRoute]. It is created once, with no
     * activity bound, an empty video id and the [ViewType.ON_AIR] view type.
     */
    private val playerConfig = BrightcovePlayerViewController().apply {
        activityRef = WeakReference(null)
        videoId = ""
        viewType = ViewType.ON_AIR
    }

    /**
     * This class only iterates over and clears viewModelHolders. Holders must be added to it for
     * them to receive PiP events.
     */
    private val playbackRegistry = PipChangeObserver()

    @Composable
    override fun ActivityContent() {
        // Route Params 받기
        val liveParam = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra("live_param", LiveParamData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<LiveParamData>("live_param")
        } ?: return

        val view = LocalView.current
        FrommTheme {
            // SideEffect runs after every successful recomposition, so this window setup is
            // reapplied each time. It sets a black status bar with light icons, keeps the screen
            // on and draws edge to edge.
            SideEffect {
                window.statusBarColor = Color.BLACK
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                WindowInsetsControllerCompat(
                    window,
                    view
                ).apply {
                    isAppearanceLightStatusBars = false
                }
                WindowCompat.setDecorFitsSystemWindows(window, false)
            }
            // Root 설정
            val endPoint = when(liveParam) {
                is CreateLiveRoom -> {
                    // This when only compiles because these two branches cover every subtype of
                    // LiveParamData. Creating a room carries membership and access flags, while
                    // joining carries the path and the room id.
                    FromCreate(
                        channelId = liveParam.channelId,
                        profileUrl = liveParam.profileUrl,
                        nickname = liveParam.nickname,
                        hasMembership = liveParam.hasMembership,
                        hasMessage = liveParam.hasMessage,
                        liveAccessible = liveParam.liveAccessible,
                    )
                }
                is JoinLiveRoom -> {
                    FromJoin(
                        channelId = liveParam.channelId,
                        channelPath = liveParam.channelPath,
                        liveRoomId = liveParam.liveRoomId,
                        profileUrl = liveParam.profileUrl,
                    )
                }
            }
            LiveRoute(
                permissionManager = permissionHandler,
                cameraController = liveBroadcastHandler.rootEncoder,
                playerViewController = playerConfig,
                pipChangeObserver = playbackRegistry,
                entryPoint = endPoint
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Release the picture-in-picture registration held for this activity
        val registeredActivity = PipManager.activity
        if (registeredActivity != null) {
            if (registeredActivity === this) {
                PipManager.activityRef!!.clear()
                PipManager.activityRef = null
                PipManager.eventComponent!!.removeListeners()
                PipManager.eventComponent = null
                PipManager.pipTarget = null
            } else {
                Log.w(
                    "b8.d",
                    String.format(
                        "The activity %s is different than the previously registered activity %s",
                        this,
                        registeredActivity
                    )
                )
            }
        } else {
            Log.w(
                "b8.d",
                "PictureInPictureManager did not find an activity registered. Did you forget to call registerActivity?"
            )
        }
        // Runs in every branch, so no view model receives PiP actions after destroy.
        playbackRegistry.viewModelHolders.clear()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        playbackRegistry.viewModelHolders.forEach {
            it.viewModel.handleAction(if(isInPictureInPictureMode) {
                PipEntered
            } else {
                PipExited
            })
        }

        // For example, if the activity enters PiP, gets onStop, and PiP is then dismissed, stopped
        // is true and the activity finishes.
        if(
            !isInPictureInPictureMode &&
            stopped
        ) {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }
}
