/*
 * Drives the in-app browser from actions. Each action either changes InAppBrowserState through
 * applyReducer or emits a one-shot effect through effect(). The feed post form uses shared state:
 * openPost records the target channelId and the author, and the content, share-type and media
 * actions edit the post. upload then uploads any media, sends the post with that channelId and
 * closes the form on success. handleInternalException turns failures into the unknown-error
 * dialog.
 */
package com.mimeza.fromm.feature.inappweb.browser

import androidx.lifecycle.viewModelScope
import app.lifecycle.MixpanelTracker
import app.chat.media.LocalImage
import app.live.room.AppFeature
import com.google.firebase.auth.internal.h_2
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.feature.inappweb.WebViewLoadException
import com.mimeza.fromm.core.platform.media.ImageItem
import com.mimeza.fromm.core.platform.media.VideoCompressor
import com.mimeza.fromm.core.platform.media.VideoItem
import com.mimeza.fromm.domain.media.model.UploadedResource
import com.mimeza.fromm.domain.media.repositories.UploadRepository
import com.mimeza.fromm.domain.inappweb.usecases.FeedPostParam
import com.mimeza.fromm.domain.inappweb.usecases.HasForbiddenWord
import com.mimeza.fromm.domain.inappweb.usecases.UploadFeedPostUseCase
import com.mimeza.fromm.domain.inappweb.usecases.UploadRejected
import feed.FeedPost
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import resource.ResourceWrapper
import upload.ResourceRepository

/**
 * The in-app browser: the page's state and cookies, the bridge's calls (as actions) and the feed
 * post form. Navigation leaves through effectFlow as BrowserUpdate values.
 */
class InAppBrowserViewModel(
    private val videoCompressor: VideoCompressor,
    private val appFeature: AppFeature,
    private val getCookieUseCase: h_2,
    private val resourceWrapper: ResourceWrapper<out ResourceRepository>,
    private val uploadFeedPostUseCase: UploadFeedPostUseCase,
    private val mixpanelTracker: MixpanelTracker,
) : BaseViewModel<InAppBrowserState, MviAction>(InAppBrowserState()) {

    /** The channel the open post form writes to. */
    private var channelId: String = ""

    /** The state under the name the route collects. */
    val uiState get() = state

    /** The web view client reports page events here. */
    fun handle(action: MviAction) = handleAction(action)

    /**
     * The base class gets every action first. Any action with no branch below falls into the empty
     * else and changes nothing here.
     */
    override fun action(action: MviAction) {
        super.action(action)
        when (action) {
            is OnLaunched -> {
                // A fresh cookie is read on every launch and stored beside the url.
                val cookie = getCookieUseCase().cookie
                applyReducer {
                    // historyVersion grows by one on each launch, for example from 2 to 3. Two
                    // launches of the same url therefore still give unequal states. Back
                    // navigation inside the page starts disabled.
                    copy(url = action.url, cookie = cookie, pageStatus = PageStatus.LOADING,
                        viewCanGoBack = false, historyVersion = historyVersion + 1)
                }
            }
            // This sets LOADED unconditionally, so it can overwrite ERROR. PageFinishedEvent below
            // does not.
            PageLoadFinished -> applyReducer { copy(pageStatus = PageStatus.LOADED) }
            is PageFinishedEvent -> applyReducer {
                // Only LOADING becomes LOADED. An ERROR or LOADED status is kept, while canGoBack
                // is always refreshed.
                copy(viewCanGoBack = action.canGoBack,
                    pageStatus = if (pageStatus == PageStatus.LOADING) PageStatus.LOADED else pageStatus)
            }
            is OnError -> if (action.isForMainFrame) applyReducer { copy(pageStatus = PageStatus.ERROR) }
            // The status goes back to LOADING before the reload is requested.
            ClickBtnRetry -> {
                applyReducer { copy(pageStatus = PageStatus.LOADING) }
                effect(ReloadEvent)
            }
            is OpenInAppBrowser, is OpenBrowser -> effect(action as MviState)
            // Closing the browser uses the same BackAction as leaving by back press.
            CloseInAppBrowser -> effect(BackAction)
            // Back is resolved in order: an open post form closes first, then the page's own
            // history goes back, and only then is the browser left.
            OnBackPressed, HardwareBackPress -> when {
                state.value.isPostVisible -> closePost()
                state.value.viewCanGoBack -> effect(GoBackEvent)
                else -> effect(BackAction)
            }
            // Aborting only asks for confirmation. ClosePostConfirm does the closing.
            ClickBtnPostAbort -> applyReducer { copy(dialog = DialogState.CancelPost) }
            ClosePostConfirm -> closePost()
            is CreateLiveRoom -> effect(OpenLiveRoom(app.live.room.CreateLiveRoom(action.channelId, action.profileUrl,
                action.nickname, action.hasMembership, action.hasMessage, action.liveAccessible)))
            is JoinLiveRoom -> effect(OpenLiveRoom(app.live.room.JoinLiveRoom(action.channelId, action.liveRoomId,
                action.profileUrl, action.channelPath)))
            is OnDownloadStart -> {
                // A download start yields two effects, each launched in its own coroutine by
                // effect().
                effect(Download(action.url, action.mediaType))
                effect(DownloadStartEvent)
            }
            // These failure actions only become one-shot events. The state is unchanged.
            DownloadFailed -> effect(AlreadyDownloadEvent)
            ExceedRunningTimeAction -> effect(ExceedRunningTimeEvent)
            NotSupportedFormatAction -> effect(NotSupportedFormatEvent)
            PermissionDeniedAction -> effect(PermissionDeniedEvent)
            SelectMedia -> effect(PickMediaAction)
            // The picker's image or video becomes the post's media.
            is MediaPicked -> when (val picked = action.mediaType) {
                is ImageItem -> applyReducer {
                    // A picked image replaces any earlier media. A video whose thumbnail is null
                    // is ignored, and the media stays as it was.
                    copy(post = post.copy(media = ImageState(picked.uri, picked.filePath, picked.width, picked.height)))
                }
                is VideoItem -> picked.thumbnail?.let { thumbnail ->
                    applyReducer { copy(post = post.copy(media = VideoMedia(picked.uri, picked.filePath, thumbnail, picked.runningTime))) }
                }
                else -> {}
            }
            is SendWebLog -> effect(Error(WebViewLoadException(action.log)))
            is OpenPostArtiFeed -> openPost("", ArtiMembershipState(action.hasMembership))
            is OpenPostFanFeed -> openPost(action.channelId, FanMembershipState(action.hasMembership))
            is PostContentChanged -> applyReducer {
                // Any edit clears the forbidden word recorded by a rejected upload. The selection
                // range is stored with the text.
                copy(post = post.copy(content = action.content, forbiddenWord = "",
                    selectionStartAt = action.selectionStartAt, selectionEndAt = action.selectionEndAt))
            }
            is OnClickShareType -> applyReducer {
                // The members-only level is for an author who runs a membership.
                if (action.accessLevel.isMembership() && !post.author.hasMembership()) {
                    // For example, a fan author whose hasMembership is false picking a membership
                    // level gets this dialog. accessLevel keeps its previous value.
                    copy(dialog = DialogState.NotUsingMembership)
                } else {
                    copy(post = post.copy(accessLevel = action.accessLevel))
                }
            }
            // Submission rules and the media pipeline live in upload().
            OnClickPost -> upload()
            // Only the dialog is cleared. The post form and upload state are untouched.
            OnDialogDismiss -> applyReducer { copy(dialog = DialogState.None) }
            else -> {}
        }
    }

    /**
     * A coroutine is launched per effect, so non-suspending branches can emit.
     */
    private fun effect(update: MviState) {
        viewModelScope.launch { emitEffect(update) }
    }

    /**
     * upload reads the stored channelId later. The post is replaced by a fresh one with only the
     * author set, so earlier content, media and access level are dropped.
     */
    private fun openPost(channelId: String, author: MembershipState) {
        this.channelId = channelId
        applyReducer { copy(isPostVisible = true, post = InAppBrowserState.Post(author = author)) }
    }

    /**
     * This resets the form, the upload state and the dialog in one step. channelId is not cleared
     * and stays until the next openPost.
     */
    private fun closePost() = applyReducer { copy(isPostVisible = false, post = InAppBrowserState.Post(), uploadState = PostStatusIdle, dialog = DialogState.None) }

    /** Posts the form's text and its picked media (uploaded first); submit needs text or media. */
    private fun upload() {
        // The post is read once here, so edits made after the tap do not change this upload.
        val post = state.value.post
        // Blank text with no media sends nothing. Content of only spaces counts as blank.
        if (post.content.isBlank() && post.media == EmptyMedia) return
        // Upload progress shows at 0 before any work starts.
        applyReducer { copy(uploadState = Uploading(PostStatus.Uploading.Status.UPLOAD, 0)) }
        viewModelScope.launch(exceptionHandler) {
            // The membership flag follows the chosen access level. The channel comes from the last
            // openPost.
            val text = FeedPost(channelId = channelId, content = post.content, isMembershipOnly = post.accessLevel.isMembership())
            val feedPost = when (val media = post.media) {
                is ImageState -> {
                    // Each progress callback writes a new Uploading state.
                    val uploaded = resourceWrapper.resourceRepository.uploadResource(UploadRepository.UploadTarget.FROMM,
                        LocalImage(media.filePath, media.width, media.height)) { progress ->
                        applyReducer { copy(uploadState = Uploading(PostStatus.Uploading.Status.UPLOAD, progress)) }
                    }
                    // The cast expects an image result for an image upload.
                    text.copy(mediaUrl = (uploaded as UploadedResource.Image).url, mediaType = "image")
                }
                // A video is compressed first, then uploaded with its thumbnail.
                is VideoMedia -> {
                    // Compression progress is scaled by 100 and truncated, so 0.425 shows as 42. A
                    // null result throws, ending the upload before any network call.
                    val compressed = videoCompressor.compress(media.uri) { progress ->
                        applyReducer { copy(uploadState = Uploading(PostStatus.Uploading.Status.COMPRESSION, (progress * 100).toInt())) }
                    } ?: throw VideoCompressor.VideoCompressException()
                    // Progress restarts at 0 for the upload phase.
                    applyReducer { copy(uploadState = Uploading(PostStatus.Uploading.Status.UPLOAD, 0)) }
                    // Only the first value emitted by the upload flow is used.
                    val uploaded = resourceWrapper.resourceRepository.uploadVideo(compressed.size.width, compressed.size.height,
                        compressed.video, compressed.thumbnail).first()
                    // The upload's key becomes the media url, and its subKey becomes the thumbnail
                    // url.
                    text.copy(mediaUrl = uploaded.key, mediaType = "video", mediaRunningTime = media.runningTime,
                        thumbnailUrl = uploaded.subKey)
                }
                else -> text
            }
            // Only the two rejection results are special. Any other result counts as success.
            when (val result = uploadFeedPostUseCase(FeedPostParam(feedPost))) {
                is HasForbiddenWord -> applyReducer {
                    // The form stays open with its content, and the offending word is recorded for
                    // display.
                    copy(uploadState = PostStatusIdle, dialog = DialogState.ContainForbiddenWords,
                        post = this.post.copy(forbiddenWord = result.forbiddenWord))
                }
                // The post is kept, and only the upload state and dialog change.
                UploadRejected -> applyReducer { copy(uploadState = PostStatusIdle, dialog = DialogState.TooManyCreatePosts) }
                else -> {
                    // On success the form is reset before the page is told to refresh.
                    closePost()
                    // The page reloads its fan feed with the new post.
                    effect(RefreshPost())
                }
            }
        }
    }

    /**
     * The exception is not inspected: every failure resets the upload and shows the same dialog.
     */
    override suspend fun handleInternalException(exception: Throwable) {
        applyReducer { copy(uploadState = PostStatusIdle, dialog = DialogState.UnknownError) }
    }
}
