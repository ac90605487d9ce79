package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.core.architecture.mvi.MviViewState

/**
 * Every field is val, so each update produces a new instance via copy.
 */
data class InAppBrowserState(
    val url: String = "",
    val cookie: List<String> = emptyList(),
    val pageStatus: PageStatus = PageStatus.LOADING,
    val showPost: Boolean = false,
    val post: Post = Post(),
    val postStatus: BrowserEventBase = PostStatusIdle,
    val dialog: DialogState = DialogState.None
): MviViewState {
    /**
     * Defaults give an empty public draft with no length cap and the selection collapsed at 0.
     */
    data class Post(
        val content: String = "",
        val forbiddenWord: String = "",
        val maxLength: Int = Int.MAX_VALUE,
        val selectionStartAt: Int = 0,
        val selectionEndAt: Int = 0,
        val media: BrowserStateBase = EmptyMedia,
        val accessLevel: AccessLevel = AccessLevel.Public,
        val author: MembershipState = AuthorDefaults
    ) {
        enum class AccessLevel {
            Public, Membership;

            fun isMembership() = this == Membership
        }
    }
}

/** The reducers name the browser's state BrowserState. */
typealias BrowserState = InAppBrowserState

enum class PageStatus { LOADING, LOADED, NORMAL, INVISIBLE, ERROR }

/** The dialog the browser shows (the Show...Dialog transforms name them). */
enum class DialogState {
    None, CancelPost, ContainForbiddenWords, DuplicatedJoinLive, NotMembershipUser, NotOpenMembership,
    NotUsingMembership, TooManyCreatePosts, UnknownError
}

enum class InAppBrowserSnackBarType { IMAGE_SUCCESS, IMAGE_FAIL, POST_ERROR, URL_ERROR, CLIPBOARD_COPY }

/** No media picked for the post. */
data object EmptyMedia : BrowserStateBase()

/** The author of a new post: an artist without membership until the page says otherwise. */
val AuthorDefaults: MembershipState = ArtiMembershipState(false)

/** Where a feed post stands: idle, or Uploading with one of these steps. */
object PostStatus {
    object Uploading {
        enum class Status { NONE, COMPRESSION, UPLOAD, FINISH }
    }
}

data object PostStatusIdle : BrowserEventBase()

/** The page asked to close the browser. */
data object CloseInAppBrowser : BrowserAction()

/** The page reported that it finished loading. */
data object PageLoadFinished : BrowserAction()

/** Leave the browser. */
data object BackAction : BrowserUpdate()

/** The post form's post button. */
data object OnClickPost : BrowserAction()

/** A dialog was closed. */
data object OnDialogDismiss : BrowserAction()

/** The system back button. */
data object OnBackPressed : BrowserAction()
