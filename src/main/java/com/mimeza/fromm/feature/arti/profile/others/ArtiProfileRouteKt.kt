/*
 * Hosts an artist profile screen and a full-screen image viewer inside one local navigation graph.
 * The profile screen reports navigation effects through a callback. Profile and background image
 * taps encode the image URL into an image route. Back finishes the hosting activity. A login
 * request hands control to the app's splash flow. The image destination rebuilds an Image from the
 * route arguments and pops itself when dismissed.
 */
package com.mimeza.fromm.feature.arti.profile.others

import android.os.Bundle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.live.room.AppFeature
import app.live.room.Image
import app.live.room.MediaDetailFeature
import com.mimeza.fromm.common.compose.navigation.slideInVerticalTransition
import com.mimeza.fromm.common.compose.navigation.slideOutVerticalTransition
import com.mimeza.fromm.feature.arti.profile.others.screen.ArtiProfileActivity
import com.mimeza.fromm.feature.arti.profile.others.screen.ArtiProfileScreen
import com.mimeza.fromm.feature.arti.profile.others.screen.ArtiProfileViewModel
import com.mimeza.fromm.feature.arti.profile.others.screen.NavigateBack
import com.mimeza.fromm.feature.arti.profile.others.screen.NavigateLogin
import com.mimeza.fromm.feature.arti.profile.others.screen.ToBackgroundImage
import com.mimeza.fromm.feature.arti.profile.others.screen.ToProfileImage
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

@Composable
fun ArtiProfileRoute(
    appFeature: AppFeature,
    mediaDetailFeature: MediaDetailFeature,
    artiId: String,
    isOfficial: Boolean
) {
    val navController = rememberNavController()

    // Obtained outside the NavHost, so it belongs to the enclosing ViewModelStoreOwner rather than
    // to a back-stack entry. It therefore keeps its state while the image destination is shown and
    // popped.
    val model: ArtiProfileViewModel = hiltViewModel()

    NavHost(navController = navController, startDestination = "launch/{id}") {
        composable(route = "launch/{id}") {
            // The id reaches the screen as a parameter; nothing fills the {id} placeholder in the
            // route.
            ArtiProfileScreen(
                viewModel = model,
                navigation = { effect ->
                    when (effect) {
                        NavigateLogin -> {
                            appFeature.startSplash()
                        }

                        is ToProfileImage -> {
                            // Encoding keeps reserved characters in the image URL from splitting
                            // the route's query. For example, "a.png?w=1&h=2" becomes
                            // "a.png%3Fw%3D1%26h%3D2", so "&h=2" is not read as another argument.
                            val url: String =
                                URLEncoder.encode(effect.url, StandardCharsets.UTF_8.toString())

                            navController.navigate(
                                route = "image?url=$url&downloadable=false&background=false"
                            )
                        }

                        is ToBackgroundImage -> {
                            // Same encoding as the profile image; only background=true differs,
                            // and both paths send downloadable=false.
                            val url: String =
                                URLEncoder.encode(effect.url, StandardCharsets.UTF_8.toString())
                            navController.navigate(
                                route = "image?url=$url&downloadable=false&background=true"
                            )
                        }

                        NavigateBack -> {
                            // Finishing the activity closes the whole profile flow, not just this
                            // destination. If the controller's context is not an
                            // ArtiProfileActivity, the cast yields null and the effect does
                            // nothing.
                            val context: ArtiProfileActivity? =
                                navController.context as? ArtiProfileActivity
                            context?.finish()
                        }

                        else -> Unit
                    }
                },
                id = artiId,
                isOfficial = isOfficial
            )
        }

        composable(
            route = "image?url={url}&downloadable={downloadable}&background={background}",
            arguments = listOf(
                navArgument("url") {
                    this.type = NavType.StringType
                },
                navArgument("downloadable") {
                    this.type = NavType.BoolType
                },
                navArgument("background") {
                    this.type = NavType.BoolType
                }
            ),
            enterTransition = { slideInVerticalTransition() },
            exitTransition = { slideOutVerticalTransition() }
        ) {
            val arguments: Bundle? = it.arguments
            val url: String = arguments?.getString("url").orEmpty()
            // Bundle.getBoolean already returns false for a missing key, so the true fallback
            // applies only when the whole bundle is null.
            val downloadable: Boolean = arguments?.getBoolean("downloadable") ?: true
            val background: Boolean = arguments?.getBoolean("background") ?: false

            // Dismissal pops back to the profile destination, which still shares the same view
            // model.
            mediaDetailFeature.showImage(
                image = Image(url = url, downloadable = downloadable, isBackground = background),
                onDismissRequest = { navController.popBackStack() }
            )
        }
    }
}
