/*
 * Command to publish a video post with media, thumbnail, running time and access.
 */
package com.mimeza.fromm.feature.inappweb.browser

internal data class PostVideo(
    val text: String,
    val mediaUrl: String,
    val thumbnailUrl: String,
    val runningTime: Int,
    val accessLevel: InAppBrowserState.Post.AccessLevel
): PostCommand()
