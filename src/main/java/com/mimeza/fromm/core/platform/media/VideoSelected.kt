/*
 * Wraps a single selected video URI as a MediaPickerState.
 */
package com.mimeza.fromm.core.platform.media

import android.net.Uri

data class VideoSelected(val uri: Uri) : MediaPickerState() {
    override fun toString(): String = "Video(uri=$uri)"
}
