package com.mimeza.fromm.feature.inappweb.browser

/**
 * Defaults give an empty public draft with no length cap and the selection collapsed at 0.
 */
internal data class Post(
    val content: String = "",
    val forbiddenWord: String = "",
    val maxLength: Int = Int.MAX_VALUE,
    val selectionStartAt: Int = 0,
    val selectionEndAt: Int = 0,
    val media: BrowserStateBase = EmptyMedia,
    val accessLevel: InAppBrowserState.Post.AccessLevel = InAppBrowserState.Post.AccessLevel.Public,
    val author: MembershipState = AuthorDefaults
)
