/*
 * A picked image for the post; label sits in the body, so equality and toString ignore it.
 */
package com.mimeza.fromm.feature.inappweb.browser

import android.net.Uri

internal data class ImageState(
    val uri: Uri,
    val filePath: String,
    val width: Int,
    val height: Int
): BrowserStateBase() {
    var label: String = ""

    override fun toString(): String =
        "Image(uri=$uri, filePath=$filePath, width=$width, height=$height)"
}
