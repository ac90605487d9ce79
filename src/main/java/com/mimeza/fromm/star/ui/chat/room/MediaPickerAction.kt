/*
 * Turns a media picker result into navigation to the matching upload screen.
 */
package com.mimeza.fromm.star.ui.chat.room

import com.mimeza.fromm.common.ui.extension.navigateSafely
import com.mimeza.fromm.core.platform.media.ImagesSelected
import com.mimeza.fromm.core.platform.media.MediaPickerState
import com.mimeza.fromm.core.platform.media.VideoSelected

internal class MediaPickerAction(private val fragment: ChatRoomFragment) : (MediaPickerState) -> Unit {

    override fun invoke(state: MediaPickerState) {
        // Uris become strings for the directions arguments: images go as an array and a video as
        // one string. A state matching neither branch navigates nowhere.
        when (state) {
            is ImagesSelected -> fragment.navigateSafely(UploadImageAction(state.uris.map { it.toString() }.toTypedArray()))
            is VideoSelected -> fragment.navigateSafely(UploadVideoAction(state.uri.toString()))
        }
    }
}
