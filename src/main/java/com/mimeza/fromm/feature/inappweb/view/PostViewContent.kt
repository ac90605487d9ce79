/*
 * Composable that forwards a Post and seven callbacks to PostView, supplying do-nothing singleton
 * defaults so callers can pass only the post and the handlers they need.
 */
package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.runtime.Composable
import com.mimeza.fromm.feature.inappweb.browser.Post

/**
 * Post has no default, so callers that omit any callback must pass it by name.
 */
@Composable
internal fun PostViewContent(
    onClickSelectMedia: () -> Unit = PostViewNoOpAction1,
    onClickCancel: () -> Unit = PostViewNoOpAction2,
    onClickPost: () -> Unit = PostViewNoOpAction3,
    onContentChanged: (String, Int, Int) -> Unit = PostViewNoOpTextChange,
    onClickTrash: () -> Unit = PostViewNoOpAction5,
    onClickShareAll: () -> Unit = PostViewNoOpAction6,
    onClickShareMembership: () -> Unit = PostViewNoOpAction7,
    post: Post
) = PostView(
    onClickSelectMedia = onClickSelectMedia,
    onClickCancel = onClickCancel,
    onClickPost = onClickPost,
    onContentChanged = onContentChanged,
    onClickTrash = onClickTrash,
    onClickShareAll = onClickShareAll,
    onClickShareMembership = onClickShareMembership,
    post = post
)
