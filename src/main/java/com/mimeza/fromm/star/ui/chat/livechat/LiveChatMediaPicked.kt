/*
 * Navigates from a gallery pick to the image or video upload screen, passing the picked Uris as
 * strings.
 */
package com.mimeza.fromm.star.ui.chat.livechat

import com.mimeza.fromm.common.ui.extension.navigateSafely
import com.mimeza.fromm.core.platform.media.ImagesSelected
import com.mimeza.fromm.core.platform.media.MediaPickerState
import com.mimeza.fromm.core.platform.media.VideoSelected
import com.mimeza.fromm.star.ui.chat.room.UploadImageAction
import com.mimeza.fromm.star.ui.chat.room.UploadVideoAction

/**
 * 갤러리에서 선택한 미디어 종류에 따라 이미지 또는 비디오 업로드 화면으로 이동.
 */
internal fun handleMediaPicked(
    fragment: LiveChatFragment,
    mediaType: MediaPickerState
) {
    // Any other MediaPickerState value matches no branch and navigates nowhere.
    when (mediaType) {
        is ImagesSelected -> {
            // The Uris become strings in the same order, so two images give a two-element array.
            val uriStrings = mediaType.uris.map { it.toString() }.toTypedArray()
            fragment.navigateSafely(UploadImageAction(uriStrings))
        }
        is VideoSelected -> {
            fragment.navigateSafely(UploadVideoAction(mediaType.uri.toString()))
        }
    }
}
