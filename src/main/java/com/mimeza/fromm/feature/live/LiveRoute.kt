/*
 * Hosts the live feature's navigation. It remembers one NavController, starts at the "access"
 * route, and passes that controller and the permission, camera, player, picture-in-picture and
 * entry-point objects to liveGraph, which declares the destinations.
 */
package com.mimeza.fromm.feature.live

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import com.mimeza.fromm.feature.live.utils.CameraController
import player.PipChangeObserver
import player.PlayerViewController

import app.chat.model.EntryPoint

import com.mimeza.fromm.core.platform.permission.PermissionManager

@Composable
fun LiveRoute(
    permissionManager: PermissionManager,
    cameraController: CameraController,
    playerViewController: PlayerViewController,
    pipChangeObserver: PipChangeObserver,
    entryPoint: EntryPoint
) {
    // Remembered, so the same controller and back stack persist across recompositions.
    val navController = rememberNavController()
    // The hosting activity, if the nav controller's context is one
    val activity = navController.context as? Activity
    // liveGraph must register an "access" destination, or NavHost cannot resolve its start.
    NavHost(navController, startDestination = "access") {
        // activity is null when the context is not an Activity, and liveGraph receives it that
        // way.
        liveGraph(
            entryPoint = entryPoint,
            permissionManager = permissionManager,
            activity = activity,
            navController = navController,
            cameraController = cameraController,
            playerViewController = playerViewController,
            pipChangeObserver = pipChangeObserver,
        )
    }
}
