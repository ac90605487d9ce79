/*
 * Stateless Compose parts of the live playback and chat screen. Each function draws only from its
 * parameters and hands every tap back through a callback, so the caller owns all state and decides
 * what each tap does. Several of them return early and draw nothing when a flag or type says so:
 * the header when hidden, the options when there are none or while typing, the chat before it is
 * shown, the likes when off, and the layer when neither shown nor closing. The chat list and its
 * input meet at the caller. The list scrolls itself to the newest message, while the input reports
 * each edit, send and like as a ChatController action. The two bottom sheets pick their buttons
 * from the viewer's manage level or super-manager flag.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.chat.model.Message2
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieAnimation
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import com.mimeza.fromm.feature.live.R
import com.mimeza.fromm.feature.live.screen.playback.ChatController
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState
import com.mimeza.fromm.feature.live.utils.brightcoveplayer.BrightcovePlayerViewController
import player.PlayerViewController
import java.util.Date

/** The video of the playback screen: the Brightcove player's view for the room's view type, stopped once the room ends. */
@Composable
fun PlaybackWarpPlayerView(modifier: Modifier, type: PlaybackState.ViewType, playerViewController: PlayerViewController) {
    (playerViewController as BrightcovePlayerViewController).PlayerView(modifier, type)
    // The cast above needs a BrightcovePlayerViewController; any other PlayerViewController throws
    // ClassCastException. The effect is keyed on type, so a change of view type cancels the
    // running effect and starts it again with the new type.
    LaunchedEffect(type) { PlayerViewStopEffect(type, playerViewController) }
}

/** The dimmed layer over the video while the chat is frozen. */
@Composable
fun FreeERemoverBG(isMuted: Boolean) {
    // The padding comes before the background, so when the chat isn't muted the bottom 48dp strip
    // stays undimmed. When muted, the whole screen is dimmed.
    Box(Modifier.fillMaxSize().padding(bottom = if (isMuted) 0.dp else 48.dp).background(Color(0x99000000)))
}

/** Asks a viewer who pressed back whether to leave the live or return to the chat. */
@Composable
fun TimerEndView(modifier: Modifier, isGuest: Boolean, onShowEndView: () -> Unit, onChatShow: () -> Unit) {
    Column(modifier.background(Color(0xCC000000)), Arrangement.Center, Alignment.CenterHorizontally) {
        Text(stringResource(R.string.live_will_end_title), color = Color.White)
        Row {
            // Staying calls onChatShow and leaving calls onShowEndView, so the caller decides what
            // returning and ending do; isGuest doesn't change which buttons appear.
            TextButton(onClick = onChatShow) { Text(stringResource(R.string.live_will_end_stay)) }
            TextButton(onClick = onShowEndView) { Text(stringResource(R.string.live_will_end_leave)) }
        }
    }
}

/** The host's name and, for a replay or a banned viewer, the notice in the middle; shown while [isShow]. */
@Composable
fun TimerLayerView(modifier: Modifier, isShow: Boolean, isClose: Boolean, contentTitle: String, centerText: String) {
    // The layer draws when either flag is true and draws nothing only when both are false. For
    // example, isShow=false with isClose=true still draws the title.
    if (!isShow && !isClose) return
    Box(modifier) {
        Text(contentTitle, Modifier.align(Alignment.TopStart).padding(16.dp), color = Color.White)
        // An empty centerText leaves the middle blank, while the title at the top-left always
        // draws.
        if (centerText.isNotEmpty()) Text(centerText, Modifier.align(Alignment.Center), color = Color.White)
    }
}

/** The playback header: host, title, audience, participants, likes and, by [headerType], the close button. */
@Composable
fun PlaybackHeaderView(
    nickname: String,
    title: String,
    targets: String,
    participants: String,
    startedAt: Date?,
    liked: String,
    headerType: HeaderType,
    onClose: () -> Unit
) {
    // Hide draws nothing. Any other type draws the full header with a single button, labelled
    // close only for Close.
    if (headerType == HeaderType.Hide) return
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(nickname, color = Color.White)
            Text(title, color = Color.White)
            // Audience, participants and likes arrive already formatted as strings and are joined
            // on one line with middle dots.
            Text("$targets · $participants · $liked", color = Color.White)
        }
        TextButton(onClick = onClose) {
            // Both labels call the same onClose; only the text differs, so the caller tells close
            // from hide by headerType.
            Text(stringResource(if (headerType == HeaderType.Close) R.string.live_header_close else R.string.live_header_hide))
        }
    }
}

/** The option buttons beside the video: picture-in-picture for fans, reload of the stream, and the input-mode toggle. */
@Composable
fun PlaybackOptionRelativeView(
    modifier: Modifier,
    optionType: OptionType,
    inputMode: Boolean,
    actionListener: () -> Unit,
    onReplayStateChange: () -> Unit,
    onContent: () -> Unit
) {
    // Nothing draws while typing or when the type is NONE. Otherwise reload and chat always show,
    // and picture-in-picture only for STREAMING_PIP.
    if (optionType == OptionType.NONE || inputMode) return
    Column(modifier) {
        if (optionType == OptionType.STREAMING_PIP) TextButton(onClick = actionListener) { Text(stringResource(R.string.live_option_pip)) }
        TextButton(onClick = onReplayStateChange) { Text(stringResource(R.string.live_option_reload)) }
        TextButton(onClick = onContent) { Text(stringResource(R.string.live_option_chat)) }
    }
}

/** The live chat: the room's messages, oldest first, following the newest; a long press selects one. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PlaybackViewInputContentView(
    modifier: Modifier,
    chatScrollInfo: LazyListState,
    messageId: String,
    isReplay: Boolean,
    contentSideEffect: Boolean,
    isChatFrozen: Boolean,
    isChatMuted: Boolean,
    canAddMessage: Boolean,
    chatViewSize: ChatViewSize,
    messages: List<Message2>,
    onChatSendAction: (Message2) -> Unit,
    onUserSelect: (Message2) -> Unit
) {
    // Until contentSideEffect is true nothing is composed, so the scroll effect below isn't
    // started either.
    if (!contentSideEffect) return
    // Keyed on the message count, so each added or removed message restarts the effect and jumps
    // without animation to the last index. For example, 12 messages scroll to index 11. An empty
    // list is skipped, because its lastIndex would be -1.
    LaunchedEffect(messages.size) {
        if (messages.isNotEmpty()) chatScrollInfo.scrollToItem(messages.lastIndex)
    }
    // Each size maps to a fixed height. The list also always takes three quarters of the width.
    val height = when (chatViewSize) {
        ChatViewSize.SMALL -> 160.dp
        ChatViewSize.MEDIUM -> 240.dp
        ChatViewSize.LARGE -> 360.dp
    }
    LazyColumn(modifier.fillMaxWidth(0.75f).height(height), state = chatScrollInfo) {
        // A tap calls onChatSendAction and a long press calls onUserSelect, each with the whole
        // Message2 of that row.
        items(messages) { message ->
            // The host's messages (messageId is the host's user id) are set apart by colour.
            Text(
                text = "${message.nickname}  ${message.content}",
                color = if (message.userId == messageId) Color.Yellow else Color.White,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
                    .combinedClickable(onClick = { onChatSendAction(message) }, onLongClick = { onUserSelect(message) })
            )
        }
    }
}

/** The like animations, one per playing animatable, above the input. */
@Composable
fun PlaybackViewLottieOverlayView(
    modifier: Modifier,
    chatViewSize: ChatViewSize,
    showLike: Boolean,
    composition: LottieComposition?,
    animatables: List<LottieAnimatable>
) {
    // With likes off nothing draws; otherwise the overlay is a fixed box of 80 by 240 dp.
    if (!showLike) return
    Box(modifier.size(width = 80.dp, height = 240.dp)) {
        // Only animatables that are playing are drawn, stacked on each other and filling the box.
        // They share one composition, and each reads its own progress.
        animatables.filter { it.isPlaying }.forEach { animatable ->
            LottieAnimation(composition, { animatable.progress }, Modifier.fillMaxSize())
        }
    }
}

/** The chat input: the message field, send and like; in its place, [text] when the viewer can't write. */
@Composable
fun ChatInputNoticeView(
    modifier: Modifier,
    text: String,
    chatMessage: Triple<String, Int, Int>,
    forbiddenWordMessage: String,
    showChatView: Boolean,
    show: Boolean,
    isFan: Boolean,
    onAction: (ChatController) -> Unit
) {
    Column(modifier.fillMaxWidth().background(Color.Black).padding(8.dp)) {
        // The forbidden-word warning appears above the row only when its message is non-empty,
        // formatted into the string resource.
        if (forbiddenWordMessage.isNotEmpty()) {
            Text(stringResource(R.string.live_forbidden_word, forbiddenWordMessage), color = Color.Red)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // show chooses between the editable field with send and the plain notice text; the
            // like button stays in both cases.
            if (show) {
                // The field is controlled. Its value is rebuilt each composition from chatMessage
                // as text, selection start and selection end, and every edit is sent back as
                // TextChange. Typed text therefore appears only once the caller updates
                // chatMessage. The gray placeholder shows while the text is empty.
                BasicTextField(
                    value = TextFieldValue(chatMessage.first, TextRange(chatMessage.second, chatMessage.third)),
                    onValueChange = { onAction(ChatController.TextChange(Triple(it.text, it.selection.start, it.selection.end))) },
                    textStyle = TextStyle(color = Color.White),
                    modifier = Modifier.weight(1f),
                    decorationBox = { field -> if (chatMessage.first.isEmpty()) Text(text, color = Color.Gray); field() }
                )
                // Send stays disabled while the text is blank. For example, a message of only
                // spaces can't be sent.
                TextButton(onClick = { onAction(ChatController.ChatSend) }, enabled = chatMessage.first.isNotBlank()) {
                    Text(stringResource(R.string.live_chat_send))
                }
            } else {
                Text(text, color = Color.Gray, modifier = Modifier.weight(1f))
            }
            // Like is outside the if, so it can be tapped even when the viewer can't write.
            TextButton(onClick = { onAction(ChatController.Like) }) { Text(stringResource(R.string.live_like)) }
        }
    }
}

/** The chat size choice that the option button opens. */
@Composable
fun LiveGuideView(value: ChatViewSize, onClose: () -> Unit, onChange: (ChatViewSize) -> Unit) {
    // Tapping outside calls onClose. Picking a size calls onChange but doesn't close the dialog,
    // so the caller decides whether to close it.
    Dialog(onDismissRequest = onClose) {
        Column(Modifier.background(Color.White).padding(16.dp)) {
            // One button per enum entry in declaration order, labelled with the raw enum name; the
            // filled dot marks the current value.
            ChatViewSize.entries.forEach { size ->
                TextButton(onClick = { onChange(size) }) { Text((if (size == value) "● " else "○ ") + size.name) }
            }
        }
    }
}

/** The sheet for a selected message: the writer's profile; for others' messages report, and block for a super manager. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PlaybackPopup(
    state: BottomSheetController,
    messageManageLevel: MessageManageLevel,
    onSelectUser: () -> Unit,
    onMessageProfile: () -> Unit,
    onMessageReport: () -> Unit,
    onMessageBlock: () -> Unit,
    onDismiss: () -> Unit,
    onDismissWithoutFocus: () -> Unit
) {
    // The empty trailing lambda is the layout's content, so only the sheet is drawn here. Whether
    // it shows comes from the controller's sheetState.
    ModalBottomSheetLayout(sheetState = state.sheetState, sheetContent = {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            TextButton(onClick = onMessageProfile) { Text(stringResource(R.string.live_message_profile)) }
            // Report shows for every level but MINIMUM, and block only for MANAGER and MASTER.
            // Profile and cancel always show.
            if (messageManageLevel != MessageManageLevel.MINIMUM) {
                TextButton(onClick = onMessageReport) { Text(stringResource(R.string.live_message_report)) }
            }
            if (messageManageLevel == MessageManageLevel.MANAGER || messageManageLevel == MessageManageLevel.MASTER) {
                TextButton(onClick = onMessageBlock) { Text(stringResource(R.string.live_message_block)) }
            }
            // Cancel calls onDismiss.
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.dialog_camera_permission_cancel)) }
        }
    }) {}
}

/** The manager's sheet: report and block, and ban for a super manager. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SupportStreamBottomSheet(
    state: BottomSheetController,
    chatViewSize: ChatViewSize,
    onMessageReport: () -> Unit,
    onMessageBlock: () -> Unit,
    onMessageBan: () -> Unit,
    isSuperManager: Boolean
) {
    // Like PlaybackPopup, the content is empty and visibility follows the controller's sheetState.
    ModalBottomSheetLayout(sheetState = state.sheetState, sheetContent = {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            TextButton(onClick = onMessageReport) { Text(stringResource(R.string.live_message_report)) }
            TextButton(onClick = onMessageBlock) { Text(stringResource(R.string.live_message_block)) }
            // Ban shows only for a super manager; report and block always show.
            if (isSuperManager) TextButton(onClick = onMessageBan) { Text(stringResource(R.string.live_message_ban)) }
        }
    }) {}
}
