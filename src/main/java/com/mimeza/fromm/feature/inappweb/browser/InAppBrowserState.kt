package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.core.architecture.mvi.MviViewState

/**
 * Every field is val, so each update produces a new instance via copy.
 */
data class InAppBrowserState(
    val url: String = "",
    val cookie: List<String> = emptyList(),
    val pageStatus: PageStatus = PageStatus.LOADING,
    val isPostVisible: Boolean = false,
    val post: Post = Post(),
    val uploadState: BrowserEventBase = PostStatusIdle,
    val dialog: DialogState = DialogState.None,
    /** Whether back goes to the page's previous entry; false clears the web history. */
    val viewCanGoBack: Boolean = false,
    /** Raised when a new page starts over, so its history is cleared again. */
    val historyVersion: Int = 0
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

/** The post form's state under the name the post views use. */
typealias Post = InAppBrowserState.Post

/** The post's picked media (EmptyMedia, ImageState or VideoMedia). */
typealias MediaState = BrowserStateBase

enum class PageStatus { LOADING, LOADED, NORMAL, INVISIBLE, ERROR }

/** The dialog the browser shows (the Show...Dialog transforms name them). */
enum class DialogState {
    None, CancelPost, ContainForbiddenWords, DuplicatedJoinLive, NotMembershipUser, NotOpenMembership,
    NotUsingMembership, TooManyCreatePosts, UnknownError
}

enum class InAppBrowserSnackBarType {
    IMAGE_SUCCESS, IMAGE_FAIL, POST_ERROR, URL_ERROR, CLIPBOARD_COPY,
    EXCEED_RUNNING_TIME, NOT_SUPPORTED_FORMAT, PERMISSION_DENIED, DOWNLOAD_START, ALREADY_DOWNLOAD
}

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

/** The system back button, as the route sends it. */
data object HardwareBackPress : BrowserAction()

/** The error screen's retry button. */
data object ClickBtnRetry : BrowserAction()

/** The web view client: a page started and finished loading; [canGoBack] is the view's history. */
data object PageStartedEvent : BrowserAction()
data class PageFinishedEvent(val canGoBack: Boolean) : BrowserAction()

/** The download helper: the link is already being downloaded. */
data object DownloadFailed : BrowserAction()

/** The media picker refused the pick. */
data object ExceedRunningTimeAction : BrowserAction()
data object NotSupportedFormatAction : BrowserAction()
data object PermissionDeniedAction : BrowserAction()

/** The post form's media button. */
data object SelectMedia : BrowserAction()

/** The post form's back and its cancel dialog's confirm. */
data object ClickBtnPostAbort : BrowserAction()
data object ClosePostConfirm : BrowserAction()

/** Commands to the web view. */
data object NativeBackEvent : PostCommand()
data object GoBackEvent : PostCommand()
data object ReloadEvent : PostCommand()
data object VideoDimensionEvent : PostCommand()

/** Commands to the download helper and the media picker. */
data object PickMediaAction : BrowserCommand()

/** Snack bars. */
data object ExceedRunningTimeEvent : BrowserEffect()
data object NotSupportedFormatEvent : BrowserEffect()
data object PermissionDeniedEvent : BrowserEffect()
data object DownloadStartEvent : BrowserEffect()
data object AlreadyDownloadEvent : BrowserEffect()
