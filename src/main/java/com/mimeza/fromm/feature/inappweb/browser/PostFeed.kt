/*
 * State transform holding upload status and progress, defaulting to NONE and 0, both passed into
 * its DispatchCallback reducer.
 */
package com.mimeza.fromm.feature.inappweb.browser

import app.callback.DispatchCallback
import com.mimeza.fromm.arti.friends.StateTransform

data class PostFeed(
    val status: PostStatus.Uploading.Status = PostStatus.Uploading.Status.NONE,
    val progress: Int = 0
): StateTransform(reducer = DispatchCallback(progress, 4, status), 8)
