/*
 * Channel failures: forbidden content carrying the offending words, or too many post creations.
 */
package com.mimeza.fromm.domain.inappweb.exceptions

sealed class ChannelException: Exception() {
    data class ForbiddenContent(val words: List<String>) : ChannelException()
    data object TooManyCreatePosts : ChannelException()
}
