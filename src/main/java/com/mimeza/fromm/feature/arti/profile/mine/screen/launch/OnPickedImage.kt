/*
 * A MyProfileAction for a picked image: its Uri, optional path, size, from.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import android.net.Uri

data class OnPickedImage(
    val uri: Uri,
    val filePath: String?,
    val width: Int,
    val height: Int,
    val from: String,
) : MyProfileAction
