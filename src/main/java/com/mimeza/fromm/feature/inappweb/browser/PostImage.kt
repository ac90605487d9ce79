/*
 * Command to publish an image post with its uploaded media URL.
 */
package com.mimeza.fromm.feature.inappweb.browser

internal data class PostImage(
    val text: String,
    val mediaUrl: String,
    val accessLevel: InAppBrowserState.Post.AccessLevel
): PostCommand()
