/*
 * Hosts the settings feature's in-screen navigation. It creates a nav controller and a
 * Hilt-provided SettingsViewModel, then hands both to settingsRouteGraph, which builds the
 * destinations that NavHost shows, starting at "main".
 */
package com.mimeza.fromm.feature.arti.settings

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel
import app.live.room.AppFeature
import app.live.room.ArtiProfileFeature
import url.UrlManager

@Composable
fun SettingsRoute(
  activity: Activity,
  urlManager: UrlManager,
  appFeature: AppFeature,
  artiProfileFeature: ArtiProfileFeature,
) {
  val navController = rememberNavController()
  // Obtained outside the NavHost, so it is scoped to the enclosing owner and not to one settings
  // destination.
  val viewModel = hiltViewModel<SettingsViewModel>()

  // The start route "main" must match a route that settingsRouteGraph registers.
  NavHost(
    navController = navController,
    startDestination = "main",
    builder = settingsRouteGraph(
      appFeature = appFeature,
      viewModel = viewModel,
      activity = activity,
      artiProfileFeature = artiProfileFeature,
      urlManager = urlManager,
      navController = navController,
    ),
  )
}
