package com.mimeza.fromm.feature.arti.profile.mine

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.mimeza.fromm.core.platform.media.MediaPicker
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.MyProfileViewModel
import app.live.room.AppFeature
import app.live.room.MediaDetailFeature

@Composable
fun MyProfileRoute(
    appFeature: AppFeature,
    mediaPicker: MediaPicker,
    editMode: Boolean,
    mediaDetailFeature: MediaDetailFeature
) {
    val navController = rememberNavController()
    // This is resolved outside the NavHost, so it is scoped to the enclosing owner rather than to
    // the "myprofile" entry.
    val viewModel: MyProfileViewModel = hiltViewModel()

    // startDestination must match the route string of the composable below exactly.
    NavHost(
        navController = navController,
        startDestination = "myprofile"
    ) {
        composable(
            route = "myprofile",
        ) {
            MyProfileScreen(
                viewModel = viewModel,
                mediaPicker = mediaPicker,
                editMode = editMode,
                onShowProfile = { navController.navigate(MyProfileDestination.Show.route) },
                onNavigate = { navController.navigate(it.navigation(appFeature)) },
                mediaDetailFeature = mediaDetailFeature
            )
        }
    }
}
