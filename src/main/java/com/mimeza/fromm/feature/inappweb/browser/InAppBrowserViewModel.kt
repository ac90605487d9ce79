package com.mimeza.fromm.feature.inappweb.browser

import androidx.lifecycle.viewModelScope
import app.lifecycle.MixpanelTracker
import app.live.room.AppFeature
import com.google.firebase.auth.internal.h_2
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.platform.media.VideoCompressor
import com.mimeza.fromm.domain.inappweb.usecases.FeedPostParam
import com.mimeza.fromm.domain.inappweb.usecases.HasForbiddenWord
import com.mimeza.fromm.domain.inappweb.usecases.UploadFeedPostUseCase
import com.mimeza.fromm.domain.inappweb.usecases.UploadRejected
import feed.FeedPost
import kotlinx.coroutines.launch
import resource.ResourceWrapper

/**
 * The in-app browser: the page's state and cookies, the bridge's calls (as actions) and the feed
 * post form. Navigation leaves through effectFlow as BrowserUpdate values.
 */
class InAppBrowserViewModel(
    private val videoCompressor: VideoCompressor,
    private val appFeature: AppFeature,
    private val getCookieUseCase: h_2,
    private val resourceWrapper: ResourceWrapper<*>,
    private val uploadFeedPostUseCase: UploadFeedPostUseCase,
    private val mixpanelTracker: MixpanelTracker,
) : BaseViewModel<InAppBrowserState, MviAction>(InAppBrowserState()) {

    /** The channel the open post form writes to. */
    private var channelId: String = ""

    /** The state under the name the route collects. */
    val uiState get() = state

    /** The web view client reports page events here. */
    fun handle(action: MviAction) = handleAction(action)

    override fun action(action: MviAction) {
        super.action(action)
        when (action) {
            is OnLaunched -> {
                val cookie = getCookieUseCase().cookie
                applyReducer { copy(url = action.url, cookie = cookie, pageStatus = PageStatus.LOADING) }
            }
            PageLoadFinished -> applyReducer { copy(pageStatus = PageStatus.LOADED) }
            is OnError -> if (action.isForMainFrame) applyReducer { copy(pageStatus = PageStatus.ERROR) }
            is OpenInAppBrowser, is OpenBrowser -> effect(action as BrowserUpdate)
            CloseInAppBrowser -> effect(BackAction)
            OnBackPressed -> if (state.value.showPost) closePost() else effect(BackAction)
            is OpenPostArtiFeed -> openPost("", action.hasMembership)
            is OpenPostFanFeed -> openPost(action.channelId, action.hasMembership)
            is PostContentChanged -> applyReducer {
                copy(post = post.copy(content = action.content, forbiddenWord = "",
                    selectionStartAt = action.selectionStartAt, selectionEndAt = action.selectionEndAt))
            }
            is OnClickShareType -> applyReducer {
                // The members-only level is for an author who runs a membership.
                if (action.accessLevel.isMembership() && !post.author.hasMembership()) {
                    copy(dialog = DialogState.NotUsingMembership)
                } else {
                    copy(post = post.copy(accessLevel = action.accessLevel))
                }
            }
            OnClickPost -> upload()
            OnDialogDismiss -> applyReducer { copy(dialog = DialogState.None) }
            else -> {}
        }
    }

    private fun effect(update: BrowserUpdate) {
        viewModelScope.launch { emitEffect(update) }
    }

    private fun openPost(channelId: String, hasMembership: Boolean) {
        this.channelId = channelId
        applyReducer { copy(showPost = true, post = InAppBrowserState.Post(author = ArtiMembershipState(hasMembership))) }
    }

    private fun closePost() = applyReducer { copy(showPost = false, post = InAppBrowserState.Post(), postStatus = PostStatusIdle) }

    /** Posts the form's text; submit needs text or media. */
    private fun upload() {
        val post = state.value.post
        if (post.content.isBlank() && post.media == EmptyMedia) return
        applyReducer { copy(postStatus = Uploading(PostStatus.Uploading.Status.UPLOAD, 0)) }
        viewModelScope.launch(exceptionHandler) {
            val feedPost = FeedPost(channelId = channelId, content = post.content,
                isMembershipOnly = post.accessLevel.isMembership())
            when (val result = uploadFeedPostUseCase(FeedPostParam(feedPost))) {
                is HasForbiddenWord -> applyReducer {
                    copy(postStatus = PostStatusIdle, dialog = DialogState.ContainForbiddenWords,
                        post = this.post.copy(forbiddenWord = result.forbiddenWord))
                }
                UploadRejected -> applyReducer { copy(postStatus = PostStatusIdle, dialog = DialogState.TooManyCreatePosts) }
                else -> closePost()
            }
        }
    }

    override suspend fun handleInternalException(exception: Throwable) {
        applyReducer { copy(postStatus = PostStatusIdle, dialog = DialogState.UnknownError) }
    }
}
