/*
 * Builds the navigation graph for the own-profile flow: the profile screen, nickname and status
 * edit screens, and an image detail screen. The profile screen's navigation effects become route
 * navigations, or leave the flow through startSplash or by finishing the activity. One
 * MyProfileViewModel is shared by all destinations, so the edit screens send their results back to
 * the profile through its handleAction before popping. Text and URLs travel as query arguments, so
 * they are URL-encoded on the way out and decoded on the way in.
 */
package com.mimeza.fromm.feature.arti.profile.mine

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.mimeza.fromm.common.ui.extension.getStringArgument
import com.mimeza.fromm.core.platform.media.MediaPicker
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickScreen
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.ToBack as NickBack
import com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus.EditStatusScreen
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.OnChangedNick
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.OnChangedStatus
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.MyProfileScreen
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.MyProfileViewModel
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.NavigateBack
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.NavigateToLogin
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.ToEditNick
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.ToEditStatus
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.ToImageDetail
import app.live.room.AppFeature
import app.live.room.Image
import app.live.room.MediaDetailFeature
import java.net.URLDecoder
import java.net.URLEncoder

@Composable
fun MyProfileRoute(
    appFeature: AppFeature,
    mediaPicker: MediaPicker,
    editMode: Boolean,
    mediaDetailFeature: MediaDetailFeature
) {
    // The controller is remembered, so the back stack survives recomposition.
    val navController = rememberNavController()
    // This is a safe cast: if the context is not an Activity, NavigateBack does nothing.
    val activity = LocalContext.current as? Activity
    // The view model is obtained outside the NavHost, so every destination below captures this
    // same instance rather than one scoped to its own back stack entry.
    val viewModel: MyProfileViewModel = hiltViewModel()

    NavHost(
        navController = navController,
        startDestination = "myprofile"
    ) {
        composable(
            route = "myprofile",
        ) {
            // isForeground is fed from editMode, the activity's intent flag.
            MyProfileScreen(
                model = viewModel,
                mediaPicker = mediaPicker,
                isForeground = editMode,
                navigation = { effect ->
                    when (effect) {
                        NavigateToLogin -> appFeature.startSplash()
                        NavigateBack -> activity?.finish()
                        // Nick and status are encoded twice; navigation decodes one layer and the edit
                        // routes the other, so a '+' or '&' in them comes back as typed.
                        is ToEditNick -> navController.navigate("editnick?nick=${URLEncoder.encode(URLEncoder.encode(effect.nick, "UTF-8"), "UTF-8")}")
                        is ToEditStatus -> navController.navigate("editstatus?status=${URLEncoder.encode(URLEncoder.encode(effect.status, "UTF-8"), "UTF-8")}")
                        // The url is encoded so that an '&' or '?' inside it cannot split the query.
                        is ToImageDetail -> navController.navigate(
                            "image?url=${URLEncoder.encode(effect.url, "UTF-8")}&downloadable=false&background=${effect.isBackground}"
                        )
                    }
                },
            )
        }
        // The edited text goes to the profile's view model before the edit screen is popped.
        composable(
            route = "editnick?nick={nick}",
            enterTransition = EditNickEnterSlide,
            exitTransition = EditNickExitSlide,
        ) { entry ->
            EditNickScreen(nick = URLDecoder.decode(entry.getStringArgument("nick"), "UTF-8")) { effect ->
                if (effect is NickBack) {
                    // Only NickBack is handled; any other effect from EditNickScreen is ignored
                    // and leaves the edit screen on the stack.
                    viewModel.handleAction(OnChangedNick(effect.editedNick))
                    navController.popBackStack()
                }
            }
        }
        // This uses the same two-layer scheme as the nick route: a status "a+b" is sent as
        // "a%252Bb", navigation hands over "a%2Bb", and URLDecoder.decode restores "a+b".
        composable(
            route = "editstatus?status={status}",
            enterTransition = MyProfileEnterSlide,
            exitTransition = MyProfileExitSlide,
        ) { entry ->
            EditStatusScreen(status = URLDecoder.decode(entry.getStringArgument("status"), "UTF-8")) { effect ->
                viewModel.handleAction(OnChangedStatus(effect.status))
                // The status callback is not type-checked, so each effect it receives updates the
                // status and pops the screen.
                navController.popBackStack()
            }
        }
        // The image route declares typed arguments, so downloadable and background arrive as
        // booleans rather than strings.
        composable(
            route = "image?url={url}&downloadable={downloadable}&background={background}",
            arguments = listOf(
                navArgument("url", ImageUrlArgument),
                navArgument("downloadable", DownloadableArgument),
                navArgument("background", BackgroundArgument),
            ),
            enterTransition = VerticalEnterTransition,
            exitTransition = VerticalExitTransition,
        ) { entry ->
            val arguments = entry.arguments
            // The url is encoded only once and navigation removes that layer, so it is read here
            // without URLDecoder: "a&b" is sent as "a%26b" and arrives as "a&b". The profile
            // always sends downloadable=false. The true fallback applies only when the arguments
            // bundle itself is null, because getBoolean returns false for a missing key.
            mediaDetailFeature.MediaDetailScreen(
                Image(
                    arguments?.getString("url") ?: "",
                    arguments?.getBoolean("downloadable") ?: true,
                    arguments?.getBoolean("background") ?: false,
                ),
            ) { navController.popBackStack() }
        }
    }
}
