/*
 * Shows a profile screen inside Compose by reading an id and an official flag from the launching
 * intent and passing them, along with the two injected features, to ArtiProfileRoute.
 */
package com.mimeza.fromm.feature.arti.profile.others.screen

import androidx.compose.runtime.Composable
import com.mimeza.fromm.core.architecture.mvi.BaseComposeActivity
import com.mimeza.fromm.feature.arti.profile.others.ArtiProfileRoute
import dagger.hilt.android.AndroidEntryPoint
import app.live.room.AppFeature
import app.live.room.MediaDetailFeature
import javax.inject.Inject

@AndroidEntryPoint
class ArtiProfileActivity: BaseComposeActivity() {
    init {
        // The listener is registered in init, so it is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(injection.Listener(this, 3))
    }

    @Inject lateinit var appFeature: AppFeature
    @Inject lateinit var mediaDetailFeature: MediaDetailFeature

    @Composable
    override fun ActivityContent() {
        super.ActivityContent()
        // A missing extra becomes an empty string, so the route always gets a non-null id.
        val artiId = intent.getStringExtra("artiId") ?: ""
        // An absent flag defaults to false.
        val isOfficial = intent.getBooleanExtra("isOfficial", false)

        ArtiProfileRoute(
            appFeature = appFeature,
            mediaDetailFeature = mediaDetailFeature,
            artiId = artiId,
            isOfficial = isOfficial
        )
    }
}
