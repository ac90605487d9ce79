package com.mimeza.fromm.core.platform.media

/**
 * Being a data class, two images are equal when path, width and height all match.
 */
data class Image(
    val path: String,
    val width: Int,
    val height: Int,
)
