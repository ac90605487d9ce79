/*
 * Composable function object that calls MyProfileRoute with its captured app feature, media
 * picker, edit mode and media detail feature. It forwards the Composer and derives the flags from
 * its stored changed value, ignoring its own Int parameter.
 */
package com.mimeza.fromm.feature.arti.profile.mine

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.mimeza.fromm.core.platform.media.MediaPicker
import app.live.room.AppFeature
import app.live.room.MediaDetailFeature

class MyProfileRouteContent(
    private val appFeature: AppFeature,
    private val mediaPicker: MediaPicker,
    private val editMode: Boolean,
    private val mediaDetailFeature: MediaDetailFeature,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The stored changed value has its lowest bit set before updateChangedFlags, so a stored 6
        // is passed on as 7.
        MyProfileRoute(
            appFeature,
            mediaPicker,
            editMode,
            mediaDetailFeature,
            p1,
            updateChangedFlags(changed or 1)
        )
    }
}
