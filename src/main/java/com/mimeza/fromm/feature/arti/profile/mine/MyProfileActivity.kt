/*
 * Hosts the user's own profile screen. The injected app and media-detail features, a media picker
 * bound to this activity, and an edit-mode flag read from the launching intent are handed to
 * MyProfileRoute inside FrommTheme.
 */
package com.mimeza.fromm.feature.arti.profile.mine

import androidx.compose.runtime.Composable
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.core.architecture.mvi.BaseComposeActivity
import com.mimeza.fromm.core.platform.media.MediaPicker
import dagger.hilt.android.AndroidEntryPoint
import app.live.room.AppFeature
import app.live.room.MediaDetailFeature
import java.lang.ref.WeakReference
import javax.inject.Inject

@AndroidEntryPoint
class MyProfileActivity : BaseComposeActivity() {
    init {
        // The listener is registered in init, so it is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(injection.Listener(this, 2))
    }

    @Inject
    lateinit var appFeature: AppFeature

    @Inject
    lateinit var mediaDetailFeature: MediaDetailFeature

    /**
     * The picker is built during construction and gets the activity only inside a WeakReference.
     */
    private val mediaPicker: MediaPicker = MediaPicker(WeakReference(this))

    @Composable
    override fun ActivityContent() {
        // A null intent or a missing extra both give false.
        val editMode = intent?.getBooleanExtra("editMode", false) ?: false
        FrommTheme {
            MyProfileRoute(
                appFeature = appFeature,
                mediaPicker = mediaPicker,
                editMode = editMode,
                mediaDetailFeature = mediaDetailFeature
            )
        }
    }
}
