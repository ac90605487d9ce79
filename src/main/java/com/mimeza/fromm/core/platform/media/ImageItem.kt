/*
 * Carries an image's URI, local file path and pixel size as a MediaPickerAction.
 */
package com.mimeza.fromm.core.platform.media

import android.net.Uri

data class ImageItem(
    val uri: Uri,
    val filePath: String,
    val width: Int,
    val height: Int,
) : MediaPickerAction() {
    override fun toString(): String =
        "Image(uri=$uri, filePath=$filePath, width=$width, height=$height)"
}
