/*
 * Hosts the settings flow in a Compose NavHost that starts at the "main" settings list and can
 * push the "version" and "screen-mode" sub-screens. One SettingsViewModel is created here and
 * handed to every screen, so the sub-screens share its state with the main list. The main screen
 * reports navigation events through a callback. Each event either navigates inside this NavHost or
 * leaves it by starting an activity, opening a URL or calling into the passed-in features.
 */
package com.mimeza.fromm.feature.arti.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import url.UrlManager
import app.live.room.AppFeature
import app.live.room.ArtiProfileFeature
import com.mimeza.fromm.common.compose.navigation.slideInHorizontalTransition
import com.mimeza.fromm.common.compose.navigation.slideOutHorizontalTransition
import com.mimeza.fromm.feature.arti.settings.screen.ScreenModeScreen
import com.mimeza.fromm.feature.arti.settings.screen.SettingsScreen
import com.mimeza.fromm.feature.arti.settings.screen.VersionScreen
import com.mimeza.fromm.feature.arti.settings.viewmodel.GoToScreenMode
import com.mimeza.fromm.feature.arti.settings.viewmodel.GoToServiceTerms
import com.mimeza.fromm.feature.arti.settings.viewmodel.GoToVersion
import com.mimeza.fromm.feature.arti.settings.viewmodel.OpenArtiProfile
import com.mimeza.fromm.feature.arti.settings.viewmodel.OpenHelpCenter
import com.mimeza.fromm.feature.arti.settings.viewmodel.OpenPlayStore
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel
import com.mimeza.fromm.feature.arti.settings.viewmodel.StartSplash
import java.util.Locale

/**
 * Settings 의 가장 포괄적인 화면.
 * navigation 이 쓰였다.
 */
@Composable
internal fun SettingsRoute(
    activity: Activity,
    urlManager: UrlManager,
    appFeature: AppFeature,
    artiProfileFeature: ArtiProfileFeature
) {
    // Remembered across recompositions, so the back stack survives them; every navigate and
    // navigateUp call below acts on this controller.
    val navController = rememberNavController()
    // Resolved from the owner around SettingsRoute rather than from a back stack entry, so moving
    // between routes keeps the same instance.
    val viewModel: SettingsViewModel = viewModel()

    NavHost(
        navController = navController,
        startDestination = "main"
    ) {
        composable("main") {
            SettingsScreen(
                currentVersion = "1.25.0",
                viewModel = viewModel,
                navigation = { nav ->
                    when (nav) {
                        OpenPlayStore -> {
                            // Because setPackage limits resolution to that one package, a device
                            // without it has no handler, and startActivity then throws
                            // ActivityNotFoundException.
                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                data =
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.mimeza.fromm.star")
                                setPackage("com.android.vending") // restrict to the Play Store app
                            }
                            activity?.startActivity(intent)
                        }
                        OpenArtiProfile -> {
                            // Leaves this NavHost; ArtiProfileFeature opens the profile from the
                            // host activity.
                            artiProfileFeature.openArtiProfile(activity, true)
                        }
                        GoToServiceTerms -> {
                            val url = "https://company.example/96ce954b62064b3f8ef930cbff99637d"
                            // The terms open through appFeature.openUrl instead of a nav route, so
                            // they never join this back stack.
                            appFeature.openUrl(activity, url)
                        }
                        OpenHelpCenter -> {
                            // Only the language part of the default locale is checked. For
                            // example, ko_KR picks the Korean help center, while ja or en_GB falls
                            // back to the en-us page.
                            val lang = Locale.getDefault().language
                            val url = if (lang == "ko")
                                "https://help.example/hc/ko" else
                                "https://help.example/hc/en-us"
                            appFeature.openUrl(activity, url)
                        }
                        GoToScreenMode -> {
                            // These route strings must match the composable routes declared below,
                            // because navigate throws IllegalArgumentException for an unknown
                            // route.
                            navController.navigate("screen-mode")
                        }
                        GoToVersion -> {
                            navController.navigate("version")
                        }
                        StartSplash -> {
                            appFeature.startSplash()
                        }
                    }
                }
            )
        }
        // The sub-screens slide horizontally on enter and exit; "main" sets no transitions, so it
        // uses the NavHost defaults.
        composable(
            route = "version",
            enterTransition = AnimatedContentTransitionScope<NavBackStackEntry>::slideInHorizontalTransition,
            exitTransition = AnimatedContentTransitionScope<NavBackStackEntry>::slideOutHorizontalTransition
        ) {
            VersionScreen(viewModel) {
                // Pops this entry and returns to "main", the only route that navigates here.
                navController.navigateUp()
            }
        }
        composable(
            route = "screen-mode",
            enterTransition = AnimatedContentTransitionScope<NavBackStackEntry>::slideInHorizontalTransition,
            exitTransition = AnimatedContentTransitionScope<NavBackStackEntry>::slideOutHorizontalTransition
        ) {
            ScreenModeScreen(viewModel) {
                navController.navigateUp()
            }
        }
    }
}
