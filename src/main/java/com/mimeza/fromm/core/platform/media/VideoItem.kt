/*
 * Carries a picked video's URI, file path, optional thumbnail and running time as a
 * MediaPickerAction.
 */
package com.mimeza.fromm.core.platform.media

import android.graphics.Bitmap
import android.net.Uri

data class VideoItem(
    val uri: Uri,
    val filePath: String,
    val thumbnail: Bitmap?,
    val runningTime: Int,
) : MediaPickerAction() {
    override fun toString(): String =
        "Video(uri=$uri, filePath=$filePath, thumbnail=$thumbnail, runningTime=$runningTime)"
}
