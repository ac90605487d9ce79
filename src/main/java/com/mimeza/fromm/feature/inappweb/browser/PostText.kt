/*
 * Command to publish a text post; toString labels it Post rather than PostText.
 */
package com.mimeza.fromm.feature.inappweb.browser

internal data class PostText(
    val text: String,
    val accessLevel: InAppBrowserState.Post.AccessLevel
): PostCommand() {
    override fun toString(): String = "Post(text=$text, accessLevel=$accessLevel)"
}
