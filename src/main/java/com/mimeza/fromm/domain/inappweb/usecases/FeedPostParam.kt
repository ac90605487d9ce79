/*
 * Wraps one FeedPost as input; toString labels it as Param.
 */
package com.mimeza.fromm.domain.inappweb.usecases

import feed.FeedPost

data class FeedPostParam(
    val feedPost: FeedPost
) {
    override fun toString(): String = "Param(feedPost=$feedPost)"
}
