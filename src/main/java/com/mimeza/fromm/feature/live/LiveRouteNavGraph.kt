/*
 * Registers the live feature's four composable destinations (access, setup, broadcast and
 * playback) on a NavGraphBuilder, and liveGraph wraps this by building a LiveRouteNavGraph and
 * applying it to its receiver. Each screen reports its outcome through a navigation callback,
 * which the graph turns into a route change, a settings intent or finishing the activity. The
 * access screen can lead to setup, broadcast or playback, while setup leads only to broadcast.
 * Channel and live room ids travel as query arguments in the route string and are read back on the
 * destination side. The camera, player and PiP objects come in through the constructor and are
 * passed unchanged to the screens that use them.
 */
package com.mimeza.fromm.feature.live

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.chat.model.EntryPoint
import app.chat.model.FromCreate
import com.mimeza.fromm.feature.live.utils.CameraController
import player.PipChangeObserver
import player.PlayerViewController
import com.mimeza.fromm.common.compose.navigation.slideInHorizontalTransition
import com.mimeza.fromm.common.compose.navigation.slideOutHorizontalTransition
import com.mimeza.fromm.common.ui.extension.getStringArgument
import com.mimeza.fromm.core.platform.permission.PermissionManager
import com.mimeza.fromm.feature.live.screen.access.AccessScreen
import com.mimeza.fromm.feature.live.screen.access.FinishAccess
import com.mimeza.fromm.feature.live.screen.access.NavigateToSetup
import com.mimeza.fromm.feature.live.screen.access.SystemSettings
import com.mimeza.fromm.feature.live.screen.access.ToBroadcast
import com.mimeza.fromm.feature.live.screen.access.ToPlayback
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastScreen
import com.mimeza.fromm.feature.live.screen.playback.PlaybackScreen
import com.mimeza.fromm.feature.live.screen.setup.ActionDismiss
import com.mimeza.fromm.feature.live.screen.setup.SetUpScreen
import com.mimeza.fromm.domain.live.models.RoomInfo

/** The live screens' graph: access, setup, broadcast and playback. */
fun NavGraphBuilder.liveGraph(
    entryPoint: EntryPoint,
    permissionManager: PermissionManager,
    activity: Activity?,
    navController: NavController,
    cameraController: CameraController,
    playerViewController: PlayerViewController,
    pipChangeObserver: PipChangeObserver
) = LiveRouteNavGraph(entryPoint, permissionManager, activity, navController, cameraController, playerViewController, pipChangeObserver)(this)

/**
 * Implements Function1 so that an instance can be called directly on a NavGraphBuilder, which is
 * what liveGraph does with its receiver.
 */
class LiveRouteNavGraph(
    private val entryPoint: EntryPoint,
    private val permissionManager: PermissionManager,
    private val activity: Activity?,
    private val navController: NavController,
    private val cameraController: CameraController,
    private val playerViewController: PlayerViewController,
    private val pipChangeObserver: PipChangeObserver
) : Function1<NavGraphBuilder, Unit> {

    // Only adds destinations; no start destination is chosen here, so the enclosing NavHost
    // decides which route opens first.
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        navGraphBuilder.composable(
            route = "access"
        ) {
            // Every navigation result from the access screen is handled here; the when covers five
            // results.
            AccessScreen(
                entryPoint = entryPoint,
                permissionManager = permissionManager,
                navigation = { nav ->
                    when(nav) {
                        FinishAccess -> {
                            // The activity is nullable, so with no activity this result does
                            // nothing and the screen stays.
                            activity?.finish()
                        }
                        NavigateToSetup -> {
                            navController.navigate("setup")
                        }
                        is SystemSettings -> {
                            // Open the system settings
                            val intent = Intent(Settings.ACTION_SETTINGS)
                            activity?.startActivity(intent)
                        }
                        is ToBroadcast -> {
                            // The ids are interpolated as given, e.g. the pair ("c1", "r9")
                            // becomes "broadcast?channelId=c1&liveRoomId=r9", which matches the
                            // broadcast pattern registered below.
                            navController.navigate("broadcast?channelId=${nav.channelAndLiveRoomId.first}&liveRoomId=${nav.channelAndLiveRoomId.second}")
                        }
                        is ToPlayback -> {
                            navController.navigate("playback?channelId=${nav.channelAndLiveRoomId.first}&liveRoomId=${nav.channelAndLiveRoomId.second}")
                        }
                    }
                }
            )
        }

        navGraphBuilder.composable(
            route = "setup",
            enterTransition = { slideInHorizontalTransition() },
            exitTransition = { slideOutHorizontalTransition() }
        ) {
            // The setup route assumes the app was entered for creation; any other EntryPoint
            // throws ClassCastException as soon as this destination composes.
            val from = entryPoint as FromCreate
            val channelId = entryPoint.channelId
            // Each liveAccessible string is compared with the lowercased Target names, so
            // "channel" matches Channel, but a value with any capital letter or an unknown name
            // falls back to Channel.
            SetUpScreen(
                channelId = channelId,
                profileUrl = from.profileUrl,
                nickname = from.nickname,
                hasMembership = from.hasMembership,
                hasMessage = from.hasMessage,
                liveAccessible = from.liveAccessible.map { type ->
                    RoomInfo.Target.entries.find { it.name.lowercase() == type } ?: RoomInfo.Target.Channel
                },
                navigation = { action ->
                    when(action) {
                        ActionDismiss -> {
                            activity?.finish()
                        }
                        is com.mimeza.fromm.feature.live.screen.setup.ToBroadcast -> {
                            // Written fully qualified because the imported ToBroadcast belongs to
                            // the access screen, and this one is the setup screen's own type.
                            navController.navigate("broadcast?channelId=${action.channelAndLiveRoomId.first}&liveRoomId=${action.channelAndLiveRoomId.second}")
                        }
                    }
                }
            )
        }

        // The placeholders in this pattern must keep the same names as the query keys built for
        // access and setup, or the ids will not reach the screen.
        navGraphBuilder.composable(
            route = "broadcast?channelId={channelId}&liveRoomId={liveRoomId}"
        ) {
            val channelId = it.getStringArgument("channelId")
            val liveRoomId = it.getStringArgument("liveRoomId")
            // The broadcast screen gets the shared camera controller together with the pair of ids
            // read above.
            BroadcastScreen(
                channelAndLiveRoomId = channelId to liveRoomId,
                cameraController = cameraController,
                onNavigation = { nav ->
                    when(nav) {
                        is com.mimeza.fromm.feature.live.screen.broadcast.Finish -> {
                            // Finishing the activity ends the whole live flow rather than popping
                            // back to access or setup.
                            activity?.finish()
                        }
                    }
                }
            )
        }

        navGraphBuilder.composable(
            route = "playback?channelId={channelId}&liveRoomId={liveRoomId}"
        ) {
            val channelId = it.getStringArgument("channelId")
            val liveRoomId = it.getStringArgument("liveRoomId")
            // Playback uses the player view controller and PiP observer instead of the camera, and
            // like broadcast its only outcome is finishing the activity.
            PlaybackScreen(
                channelAndLiveRoomId = channelId to liveRoomId,
                playerViewController = playerViewController,
                pipChangeObserver = pipChangeObserver,
                onNavigation = { nav ->
                    when(nav) {
                        is com.mimeza.fromm.feature.live.screen.playback.Finish -> {
                            activity?.finish()
                        }
                    }
                }
            )
        }
    }
}
