/*
 * Draws the profile screen for the "myprofile" destination. It passes the view model, media picker
 * and edit mode straight to MyProfileScreen, along with an effect handler that captures the app
 * feature and controller. The AnimatedContentScope, back-stack entry and Int parameters are not
 * used; only the Composer is forwarded.
 */
package com.mimeza.fromm.feature.arti.profile.mine

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.F_2
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.core.platform.media.MediaPicker
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.MyProfileScreen
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.MyProfileViewModel
import app.live.room.AppFeature

class MyProfileScreenContent(
    private val myProfileViewModel: MyProfileViewModel,
    private val mediaPicker: MediaPicker,
    private val editMode: Boolean,
    private val appFeature: AppFeature,
    private val navController: F_2,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        // A new MyProfileEffectHandler is built on each invocation; it keeps no state besides its
        // two constructor values.
        MyProfileScreen(
            myProfileViewModel,
            mediaPicker,
            editMode,
            MyProfileEffectHandler(appFeature, navController),
            p3,
            72,
            0,
        )
    }
}
