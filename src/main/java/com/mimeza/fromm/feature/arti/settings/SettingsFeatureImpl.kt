/*
 * Exposes the settings UI as a composable entry point that forwards the host activity and the URL,
 * app and profile features unchanged to SettingsRoute.
 */
package com.mimeza.fromm.feature.arti.settings

import android.app.Activity
import androidx.compose.runtime.Composable
import url.UrlManager
import app.live.room.AppFeature
import app.live.room.ArtiProfileFeature

class SettingsFeatureImpl {

    @Composable
    fun SettingsScreen(
        activity: Activity,
        urlManager: UrlManager,
        appFeature: AppFeature,
        artiProfileFeature: ArtiProfileFeature
    ) {
        SettingsRoute(activity, urlManager, appFeature, artiProfileFeature)
    }
}
