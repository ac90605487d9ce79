/*
 * Shows media detail for the "image" route. It reads url, downloadable and background from the
 * entry's arguments, wraps them in an Image, and passes that to the media detail feature. It also
 * passes an OpenMediaBackAction, which the feature can invoke to leave the screen.
 */
package com.mimeza.fromm.feature.arti.profile.mine

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.F_2
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.feature.mediadetail.MediaDetailFeatureImpl
import app.live.room.Image
import app.live.room.MediaDetailFeature

class MediaDetailScreenContent(
    private val mediaDetailFeature: MediaDetailFeature,
    private val navController: F_2,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        // The ?: defaults apply only when the entry has no arguments bundle. With a bundle
        // present, getBoolean returns false for a missing key, and getString returns null, which
        // becomes "".
        val url = p2.arguments?.getString("url") ?: ""
        val downloadable = p2.arguments?.getBoolean("downloadable") ?: true
        val background = p2.arguments?.getBoolean("background") ?: false
        (mediaDetailFeature as MediaDetailFeatureImpl).show(
            Image(url, downloadable, background),
            OpenMediaBackAction(navController),
            p3,
            512,
        )
    }
}
