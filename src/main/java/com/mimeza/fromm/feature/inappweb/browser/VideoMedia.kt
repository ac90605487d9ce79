/*
 * A picked video for the post with its thumbnail bitmap and running time.
 */
package com.mimeza.fromm.feature.inappweb.browser

import android.graphics.Bitmap
import android.net.Uri

internal data class VideoMedia(
    val uri: Uri,
    val filePath: String,
    val thumbnail: Bitmap,
    val runningTime: Int
): BrowserStateBase() {
    /**
     * Declared in the body, so equals, hashCode and toString leave it out.
     */
    var titles: Pair<String, String> = "" to ""

    override fun toString(): String =
        "Video(uri=$uri, filePath=$filePath, thumbnail=$thumbnail, runningTime=$runningTime)"
}
