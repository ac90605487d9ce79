/*
 * Composes an in-app browser screen in which a held WebView, a post editor, an upload progress
 * dialog, alert dialogs and a snackbar host are all driven by one view model state. The route
 * collects that state and sends each user input to the model as an action through handleAction.
 * Keyed effects react to state changes by loading urls, clearing WebView history and toggling
 * algorithmic darkening. One-off effects come from the block built by InAppBrowserRouteBlock,
 * which runs once with the route's coroutine scope, helpers and navigation callbacks. The
 * remaining composables render only from the values and callbacks they receive.
 */
package com.mimeza.fromm.feature.inappweb.browser

import app.live.room.LiveParamData

import android.content.Context
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.mimeza.fromm.common.compose.components.dialog.DefaultDialog
import com.mimeza.fromm.common.compose.components.dialog.RotatingImage
import com.mimeza.fromm.common.compose.components.progress.LoadingSpinner
import com.mimeza.fromm.common.compose.components.snackbar.FrommSnackBarHost
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.common.compose.theme.textPrimary
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.core.platform.media.MediaPicker
import com.mimeza.fromm.feature.inappweb.view.InAppWebView
import com.mimeza.fromm.feature.inappweb.view.ErrorView
import com.mimeza.fromm.feature.inappweb.view.PostView
import androidx.hilt.navigation.compose.hiltViewModel
import app.webview.WebViewHolder
import com.mimeza.fromm.feature.inappweb.R

/**
 * The model defaults to the Hilt view model of the current navigation owner, and the WebView,
 * pickers and helpers are supplied by the caller rather than created here.
 */
@Composable
internal fun InAppBrowserRoute(
    model: InAppBrowserViewModel = hiltViewModel(),
    url: String,
    webViewContainer: WebViewHolder,
    mediaPicker: MediaPicker,
    inAppBrowserImageChooser: ResultLauncherHolder,
    downloadHelper: DownloadHelper,
    inAppBrowserNotificationHelper: NotificationHelper,
    snackBarController: SnackBarController = SnackBarController(),
    finish: () -> Unit,
    openBrowser: (String) -> Unit,
    openInAppBrowser: (String) -> Unit,
    logCrash: (Throwable) -> Unit,
    openLiveRoom: (LiveParamData) -> Unit
) {
    // Context is read during composition because a CompositionLocal cannot be read inside the
    // LaunchedEffect lambda, which only captures this value.
    val context = LocalContext.current
    // With CREATED as the minimum state, collection continues while the screen is stopped in the
    // background and ends only when the lifecycle is destroyed.
    val uiState = model.uiState.collectAsStateWithLifecycle(minActiveState = Lifecycle.State.CREATED)
    // The State holder is kept as well as the delegated value, so InAppBrowserLoadUrl receives the
    // holder rather than a single snapshot.
    val state by uiState

    // One shared no-op is used as the upload dialog's dismiss request, and with both dismiss flags
    // off, neither back nor an outside tap closes that dialog.
    val emptyAction = {}
    val dialogProperties = DialogProperties(
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
    )

    // The model is initialized once, when the route enters composition, not on every
    // recomposition. The effect collectors run in this effect's scope and stop with the route.
    LaunchedEffect(Unit) {
        // The controller passed here is the same one that FrommSnackBarHost renders at the end of
        // the route, so messages raised from these effects appear on this screen.
        InAppBrowserRouteBlock(
            viewModel = model,
            webViewContainer = webViewContainer,
            inAppBrowserNotificationHelper = inAppBrowserNotificationHelper,
            inAppBrowserImageChooser = inAppBrowserImageChooser,
            context = context,
            mediaPicker = mediaPicker,
            url = url,
            logCrash = logCrash,
            finish = finish,
            openBrowser = openBrowser,
            openInAppBrowser = openInAppBrowser,
            openLiveRoom = openLiveRoom,
            downloadHelper = downloadHelper,
            snackBarHostState = snackBarController,
        )(this)
    }

    // Each new url is loaded with the state's cookies.
    LaunchedEffect(state.url) {
        // A change of url cancels the running load effect and starts a new one, so only the latest
        // url is handled.
        InAppBrowserLoadUrl(webViewContainer, uiState)
    }

    BackHandler {
        // System back does not finish the activity here; what happens is left to the model's
        // handling of HardwareBackPress.
        model.handleAction(HardwareBackPress)
    }

    // Keying on historyVersion as well lets the clear run again when viewCanGoBack stays false
    // across two states with different versions.
    LaunchedEffect(state.viewCanGoBack, state.historyVersion) {
        // 뒤로 갈 수 없는 상태이면 웹뷰 히스토리를 비움
        if (!state.viewCanGoBack) {
            webViewContainer.webView.clearHistory()
        }
    }

    // 시스템 다크 모드에 맞춰 웹뷰 다크 모드 적용
    val isDarkTheme = isSystemInDarkTheme()
    // Re-runs whenever the system theme flips while the route is composed.
    LaunchedEffect(isDarkTheme) {
        // WebSettingsCompat throws on WebViews that lack this feature, so the setting is skipped
        // there and pages keep their own colors.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(webViewContainer.webView.settings, isDarkTheme)
        }
    }

    // The screen is given the same WebView instance that the effects above load, clear and darken.
    InAppBrowserScreen(
        state = state,
        webView = webViewContainer.webView,
        onClickRefresh = { model.handleAction(ClickBtnRetry) },
        onClickClose = { finish() },
    )

    // The editor is always composed; only its animated visibility follows isPostVisible.
    PostScreen(
        isPostVisible = state.isPostVisible,
        post = state.post,
        onBack = { model.handleAction(ClickBtnPostAbort) },
        onTextChange = TextChangedCallback(model),
        onSelectMedia = { model.handleAction(SelectMedia) },
        onClickPost = { model.handleAction(OnClickPost) },
        onClickPublic = ShareAccessPublicCallback(model),
        onClickMembership = ShareAccessMembershipCallback(model),
    )

    // HandleUploadStatus
    val uploadState = state.uploadState
    // 업로드 진행 상태에 따른 로딩 화면 표시
    if (uploadState is Uploading) {
        // NONE maps to an empty label, and ProgressDialog adds the percentage only inside 1..99.
        val text = when (uploadState.status) {
            PostStatus.Uploading.Status.NONE -> ""
            PostStatus.Uploading.Status.COMPRESSION -> stringResource(2132017959)
            PostStatus.Uploading.Status.UPLOAD -> stringResource(2132017958)
            PostStatus.Uploading.Status.FINISH -> stringResource(2132017941)
        }

        // The dialog goes away only when uploadState stops being Uploading.
        Dialog(
            onDismissRequest = emptyAction,
            properties = dialogProperties,
        ) {
            Box(
                modifier = Modifier
                    .size(150.dp)
                    .border(
                        1.dp,
                        FrommTheme.colors.textPrimary,
                        RoundedCornerShape(
                            topStart = 8.dp,
                            topEnd = 8.dp,
                            bottomStart = 8.dp,
                            bottomEnd = 8.dp
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                // For example, a label of Upload with progress 42 shows Upload (42%), while
                // progress 0 or 100 shows the spinning image alone.
                ProgressDialog(text, uploadState.progress)
            }
        }
    }

    // Dialog
    when (state.dialog) {
        // No dialog is drawn; the other branches stay composed until the model moves dialog back
        // to None.
        DialogState.None -> {}
        DialogState.CancelPost -> {
            // Confirm sends ClosePostConfirm and cancel sends OnDialogDismiss, so only confirm
            // leads the model to close the post.
            PostCancelDialog(
                onConfirm = { model.handleAction(ClosePostConfirm) },
                onDismiss = { model.handleAction(OnDialogDismiss) }
            )
        }
        DialogState.UnknownError -> {
            DefaultDialog(
                title = stringResource(2132017952),
                message = stringResource(2132017951),
                confirmText = stringResource(2132017950),
                onConfirmClick = { model.handleAction(OnDialogDismiss) },
            )
        }
        DialogState.ContainForbiddenWords -> {
            // The forbidden word from the post is passed as the format argument of the message
            // string.
            DefaultDialog(
                title = stringResource(2132017949),
                message = stringResource(2132017948, state.post.forbiddenWord),
                confirmText = stringResource(2132017947),
                onConfirmClick = { model.handleAction(OnDialogDismiss) },
            )
        }
        DialogState.TooManyCreatePosts -> {
            DefaultDialog(
                title = stringResource(2132017946),
                message = stringResource(2132017945),
                confirmText = stringResource(2132017944),
                onConfirmClick = { model.handleAction(OnDialogDismiss) },
            )
        }
        // The membership dialogs share their title and confirm text; only the message differs.
        DialogState.NotUsingMembership -> {
            DefaultDialog(
                title = stringResource(2132017940),
                message = stringResource(2132017939),
                confirmText = stringResource(2132017947),
                onConfirmClick = { model.handleAction(OnDialogDismiss) },
            )
        }
        else -> {
            // Any DialogState value not matched above ends up here, including values added later.
            DefaultDialog(
                title = stringResource(2132017940),
                message = stringResource(2132017938),
                confirmText = stringResource(2132017947),
                onConfirmClick = { model.handleAction(OnDialogDismiss) },
            )
        }
    }

    // SnackBar
    FrommSnackBarHost(snackBarController)
}

/**
 * A stateless view whose output is decided by pageStatus alone, with refresh and close passed
 * through to ErrorView.
 */
@Composable
fun InAppBrowserScreen(
    state: InAppBrowserState,
    webView: WebView,
    onClickRefresh: () -> Unit,
    onClickClose: () -> Unit,
) {
    // Only ERROR removes the WebView from composition; LOADING draws the spinner in addition to
    // the page, and INVISIBLE and NORMAL show just the WebView.
    if (state.pageStatus != PageStatus.ERROR) {
        InAppWebView(webView)
    }

    when (state.pageStatus) {
        // Loading Dialog
        PageStatus.LOADING -> {
            LoadingSpinner()
        }

        PageStatus.INVISIBLE -> {
        }
        // load failed
        PageStatus.ERROR -> {
            ErrorView(
                showCloseIcon = true,
                onRetry = onClickRefresh,
                onClose = onClickClose
            )
        }

        PageStatus.NORMAL -> {
        }

        else -> {}
    }
}

/**
 * Every callback defaults to a no-op, so a caller can pass only the ones it handles.
 */
@Composable
fun PostScreen(
    isPostVisible: Boolean,
    post: Post,
    onBack: () -> Unit = { },
    onTextChange: (String, Int, Int) -> Unit = { _, _, _ -> },
    onSelectMedia: () -> Unit = { },
    onClickPost: () -> Unit = { },
    onClickPublic: () -> Unit = { },
    onClickMembership: () -> Unit = { },
) {
    // The editor slides in from one full height above and leaves by sliding down by its own
    // height.
    AnimatedVisibility(
        visible = isPostVisible,
        enter = slideInVertically(initialOffsetY = { -it }),
        exit = slideOutVertically(targetOffsetY = { it }),
    ) {
        // Both onSelectImage and onMediaClick open media selection through the same callback.
        PostView(
            onSelectImage = onSelectMedia,
            onBackClick = onBack,
            onSubmitClick = onClickPost,
            onContentChange = onTextChange,
            onMediaClick = onSelectMedia,
            onPublicAccessClick = onClickPublic,
            onAuthorAccessClick = onClickMembership,
            post = post,
        )
    }
}

/**
 * 스낵바 메시지 표시 함수
 *
 * @param context 문자열 리소스 접근을 위한 Context
 * @param snackBarController 스낵바 표시를 위한 컨트롤러
 * @param type 표시할 메시지 유형 (InAppBrowserSnackBarType)
 */
internal fun showSnackBarMessage(
    context: Context,
    snackBarController: SnackBarController,
    type: InAppBrowserSnackBarType
) {
    // Because this when is used as an expression, it must cover every InAppBrowserSnackBarType
    // value, so a new type without a message does not compile.
    val message = when (type) {
        InAppBrowserSnackBarType.IMAGE_SUCCESS ->
            context.getString(2132017792)

        InAppBrowserSnackBarType.IMAGE_FAIL ->
            context.getString(2132017793)

        InAppBrowserSnackBarType.POST_ERROR ->
            context.getString(2132017794)

        InAppBrowserSnackBarType.URL_ERROR ->
            context.getString(2132017522)

        InAppBrowserSnackBarType.CLIPBOARD_COPY ->
            context.getString(2132017191)

        InAppBrowserSnackBarType.EXCEED_RUNNING_TIME ->
            context.getString(R.string.snack_exceed_running_time)

        InAppBrowserSnackBarType.NOT_SUPPORTED_FORMAT ->
            context.getString(R.string.snack_not_supported_format)

        InAppBrowserSnackBarType.PERMISSION_DENIED ->
            context.getString(R.string.snack_permission_denied)

        InAppBrowserSnackBarType.DOWNLOAD_START ->
            context.getString(R.string.snack_download_start)

        InAppBrowserSnackBarType.ALREADY_DOWNLOAD ->
            context.getString(R.string.snack_already_download)
    }

    // The resolved text appears wherever a FrommSnackBarHost observes this controller.
    snackBarController.show(message)
}

/**
 * 게시글 작성 취소 확인 다이얼로그
 */
@Composable
private fun PostCancelDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Passing cancelText gives a second button, which maps to onDismiss, while the confirm button
    // maps to onConfirm.
    DefaultDialog(
        title = stringResource(2132017936),
        message = stringResource(2132017935),
        confirmText = stringResource(2132017934),
        cancelText = stringResource(2132017933),
        onConfirmClick = onConfirm,
        onCancelClick = onDismiss,
    )
}

/**
 * 로딩 표시와 함께 업로드 상태 텍스트를 표시하는 컴포넌트
 *
 * 진행률이 1~99일 때만 텍스트를 표시함.
 *
 * @param text 표시할 텍스트
 * @param percent 진행 상태 (0-100)
 */
@Composable
fun ProgressDialog(
    text: String,
    percent: Int,
) {
    // 전체 컨테이너
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spinning image is always drawn, even when the text row is hidden.
        RotatingImage()
        Spacer(modifier = Modifier.height(8.dp))
        // Both ends are excluded, so 0 (not started) and 100 (done) show no text; values outside
        // 0..100 are hidden the same way.
        if (percent in 1..99) {
            Text(
                text = "$text ($percent%)",
                color = FrommTheme.colors.textPrimary,
                style = FrommTheme.typography.body1_SemiBold,
            )
        }
    }
}
