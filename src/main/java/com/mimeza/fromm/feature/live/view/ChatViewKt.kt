/*
 * Renders the live-screen chat overlay: a bottom-anchored message list over a fixed-height
 * gradient backdrop, with an optional mute or freeze notice, a welcome card and a jump-to-bottom
 * button. ChatView reads scroll flags from the caller's LazyListState and reports through
 * onScrollChanged whether the jump button is shown. It scrolls to a new message by itself only
 * while that button is hidden. MessageView, WelcomeMessageView and GoToBottomButton are stateless
 * pieces it composes, and the ChatViewSize.height mapping sets every vertical measure ChatView
 * derives from the size.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.feature.live.R
import kotlinx.coroutines.launch
import app.chat.model.Message2

/**
 * ライブ画面のチャットを表示します。
 *
 * 最下部までスクロールされておらず、スクロール中でもない場合は、最下部へ移動するボタンを表示します。
 *
 * @param hostId ホストのID
 * @param isVisible false の場合は何も表示しません。
 * @param isFreezeOn true の場合はチャット凍結中の案内を表示します。
 * @param isMuted true の場合は送信待ちの案内を表示します。
 * @param showWelcomeMessage true の場合はウェルカムメッセージを表示します。
 * @param chatViewSize チャットの表示サイズ
 * @param messages 表示するメッセージ
 * @param onLongClickMessage メッセージの長押下の際に実行する処理
 * @param onScrollChanged 最下部へ移動するボタンの表示状態が変化した際に実行する処理
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatView(
  modifier: Modifier = Modifier,
  lazyListState: LazyListState,
  hostId: String,
  isHost: Boolean,
  isVisible: Boolean,
  isFreezeOn: Boolean,
  isMuted: Boolean,
  showWelcomeMessage: Boolean = false,
  chatViewSize: ChatViewSize,
  messages: List<Message2>,
  onLongClickMessage: (Message2) -> Unit,
  onScrollChanged: (Boolean) -> Unit,
) {
  // Returning before remember drops lastMessageId while the view is hidden. When it is shown
  // again, the value is seeded from the current list, so messages that arrived while hidden cause
  // no automatic scroll.
  if (isVisible.not()) {
    return
  }
  val coroutineScope = rememberCoroutineScope()
  // 最後に処理した最新メッセージのID
  var lastMessageId by remember {
    // Seeded with the current last ID so the first run of the effect below sees no change and does
    // not scroll on entry.
    mutableLongStateOf(messages.lastOrNull()?.messageId ?: 0L)
  }
  // An empty list yields 0L, the same fallback used for the seed above.
  val latestMessageId = messages.lastOrNull()?.messageId ?: 0L
  // True only when there is content below the viewport and no drag or fling is running, so the
  // button hides while the user scrolls.
  val isGoToBottomButtonVisible =
    lazyListState.canScrollForward && lazyListState.isScrollInProgress.not()
  // Runs on first composition with the initial value and again on each change, so the caller
  // always holds the current state.
  LaunchedEffect(isGoToBottomButtonVisible) {
    onScrollChanged(isGoToBottomButtonVisible)
  }
  // 最新メッセージが変わった際、最下部を表示中であれば最下部へスクロールします。
  LaunchedEffect(latestMessageId) {
    // The flag is the one read in the composition where the new ID appeared. If the viewer was at
    // the bottom or scrolling, the list follows the new message; if scrolled up, it stays put and
    // the button remains. The isNotEmpty check keeps lastIndex from being -1.
    if (latestMessageId != lastMessageId && isGoToBottomButtonVisible.not() && messages.isNotEmpty()) {
      lazyListState.animateScrollToItem(index = messages.lastIndex)
    }
    // Updated whether or not a scroll happened, so the next message is compared against this one.
    lastMessageId = latestMessageId
  }
  Box(
    modifier = modifier.fillMaxWidth(),
  ) {
    // ヘッダー
    if (isMuted || isFreezeOn) {
      // The two bottom paddings lift the pill above the chat area: for SMALL it sits 160dp + 12dp
      // = 172dp above the Box bottom. When both flags are set, the mute text wins.
      Text(
        modifier =
          Modifier
            .align(Alignment.BottomCenter)
            .padding(
              bottom = chatViewSize.height,
            ).padding(
              bottom = 12.dp,
            ).height(32.dp)
            .background(
              color = Color.Black.copy(alpha = 0.5f),
              shape = RoundedCornerShape(100.dp),
            ).padding(
              horizontal = 16.dp,
              vertical = 8.dp,
            ),
        text =
          if (isMuted) {
            stringResource(id = R.string.please_wait_sending_a_message)
          } else {
            stringResource(
              id = R.string.please_wait_from_now_on_the_host_will_be_able_to_publish_a_message,
            )
          },
        style = FrommTheme.typography.body3_Normal,
        color = Color(0xFF7C7E88),
      )
    }
    // 背景のグラデーション
    Box(
      modifier =
        Modifier
          .fillMaxWidth()
          .align(Alignment.BottomEnd)
          .height(chatViewSize.height)
          .drawWithContent {
            // The first child draws first and so lies behind the list; it covers the full chat
            // height however few messages there are.
            drawRect(
              brush = fadeGradient,
            )
          },
    )
    // heightIn only caps the height, so a short list shrinks to its content and stays anchored at
    // the bottom.
    LazyColumn(
      modifier =
        Modifier
          .align(Alignment.BottomCenter)
          .padding(
            top = 32.dp,
            bottom = 12.dp,
          ).heightIn(
            max = chatViewSize.height,
          ).then(
            if (lazyListState.canScrollBackward) {
              // 上端をフェードさせます。
              Modifier
                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                .drawWithContent {
                  // Offscreen compositing makes the DstIn step below mask only the list's own
                  // pixels; without it the mask would also cut into the backdrop behind.
                  drawContent()
                  // DstIn keeps content in proportion to the brush alpha, so messages fade out
                  // toward the top. buildGradient puts its opaque stop at 36dp divided by the size
                  // height: 0.225 for SMALL, 0.15 for MEDIUM, 0.1 for LARGE, so when the list
                  // fills its maximum height the fade spans its top 36dp.
                  drawRect(
                    brush = buildGradient(chatViewSize),
                    blendMode = BlendMode.DstIn,
                  )
                }
            } else {
              Modifier
            },
          ),
      state = lazyListState,
      verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
      // messageId keys keep item identity across updates, and the lazy list requires them to be
      // unique. isOwnMessage below is true for the host's messages, whoever is viewing.
      items(
        items = messages,
        key = { it.messageId },
      ) { message ->
        MessageView(
          modifier =
            Modifier
              .combinedClickable(
                onLongClick = {
                  // The host manages any message; a viewer only the host's.
                  if (!isHost && message.userId != hostId) {
                    return@combinedClickable
                  }
                  onLongClickMessage(message)
                },
                onClick = {},
              ),
          nickname = message.nickname,
          content = message.content,
          isOwnMessage = message.userId == hostId,
        )
      }
    }
    // Aligned TopStart in the Box, so the card overlays the top of the area instead of scrolling
    // with the list.
    if (showWelcomeMessage) {
      WelcomeMessageView(
        modifier = Modifier.align(Alignment.TopStart),
        text = stringResource(id = R.string.live_welcome_message),
      )
    }
    // 最下部でない場合は最下部へ移動するボタンを表示
    if (isGoToBottomButtonVisible) {
      // clickable comes before padding, so the tappable region extends 16dp right and 12dp below
      // the 40dp circle.
      GoToBottomButton(
        modifier =
          Modifier
            .align(Alignment.BottomEnd)
            .clickable {
              coroutineScope.launch {
                // coerceAtLeast(0) keeps the index valid if the list is empty at tap time.
                lazyListState.animateScrollToItem(
                  index = messages.lastIndex.coerceAtLeast(0),
                )
              }
            }.padding(
              end = 16.dp,
              bottom = 12.dp,
            ),
      )
    }
  }
}

/**
 * チャットのメッセージを表します。
 *
 * @param nickname 送信者のニックネーム
 * @param content 送信したメッセージの内容
 * @param isOwnMessage
 * true: ニックネームを強調色で表示します。
 * false: ニックネームを白色で表示します。
 */
@Composable
fun MessageView(
  modifier: Modifier = Modifier,
  nickname: String,
  content: String,
  isOwnMessage: Boolean,
) {
  // The nickname has a fixed 84dp width with single-line ellipsis, so every content text starts at
  // the same offset. The content takes the remaining width through weight and wraps freely; both
  // texts share the shadow value.
  Row(
    modifier =
      modifier
        .padding(
          horizontal = 16.dp,
        ),
    verticalAlignment = Alignment.Top,
  ) {
    // ニックネーム
    Text(
      modifier =
        Modifier
          .width(84.dp),
      text = nickname,
      style =
        FrommTheme.typography.body2_SemiBold.copy(
          shadow = shadow,
        ),
      color =
        if (isOwnMessage) {
          // Chosen when isOwnMessage is set, which ChatView does for messages whose userId equals
          // hostId.
          Color(0xFF2DFF9A)
        } else {
          Color.White
        },
      maxLines = 1,
      overflow = TextOverflow.Ellipsis,
    )
    // 区切り
    Spacer(
      modifier =
        Modifier
          .width(8.dp),
    )
    // 内容
    Text(
      modifier =
        Modifier
          .weight(1f),
      text = content,
      color = Color.White,
      style =
        FrommTheme.typography.body3_Normal.copy(
          shadow = shadow,
        ),
    )
  }
}

/**
 * チャットのウェルカムメッセージを表します。
 *
 * @param text 定型の文章
 */
@Composable
fun WelcomeMessageView(
  modifier: Modifier = Modifier,
  text: String,
) {
  // The outer padding forms a 16dp side margin, the rounded translucent background is drawn inside
  // it, and the last padding insets the icon and text 16dp from the card edge.
  Row(
    modifier =
      modifier
        .padding(
          horizontal = 16.dp,
        ).fillMaxWidth()
        .background(
          color = Color.Black.copy(alpha = 0.2f),
          shape = RoundedCornerShape(8.dp),
        ).padding(16.dp),
    verticalAlignment = Alignment.Top,
  ) {
    Icon(
      painter = painterResource(id = R.drawable.img_chat_key_message),
      contentDescription = null,
      tint = Color.White,
    )
    Spacer(
      modifier =
        Modifier
          .width(12.dp),
    )
    Text(
      modifier =
        Modifier
          .weight(1f),
      text = text,
      color = Color.White,
      style =
        FrommTheme.typography.body2_Normal,
    )
  }
}

/**
 * 最下部への移動を促すボタンを表します。
 */
@Composable
fun GoToBottomButton(modifier: Modifier = Modifier) {
  // The caller's modifier comes first, so any padding it carries lies outside the clipped 40dp
  // circle and is not painted.
  Box(
    modifier =
      modifier
        .size(
          size = 40.dp,
        ).clip(
          shape = CircleShape,
        ).background(
          color = Color(0xFFD5D6DA),
        ),
    contentAlignment = Alignment.Center,
  ) {
    Icon(
      modifier =
        Modifier
          .size(size = 24.dp),
      painter = painterResource(id = R.drawable.ic_g_arrow_down_white),
      contentDescription = null,
      tint = Color(0xFF26282E),
    )
  }
}

/**
 * 上端をフェードさせるためのグラデーションを表します。
 */
fun buildGradient(chatViewSize: ChatViewSize): Brush =
  Brush.verticalGradient(
    colorStops =
      arrayOf(
        0f to Color.Transparent,
        36.dp / chatViewSize.height to Color.Black,
      ),
  )

/**
 * チャットの背景のグラデーションを表します。
 */
val fadeGradient =
  Brush.verticalGradient(
    colorStops =
      arrayOf(
        0.0f to Color.Transparent,
        1f to Color(0xFF17181B),
      ),
  )

/**
 * 文字列の影を表します。
 */
val shadow =
  Shadow(
    color = Color.Black.copy(alpha = 0.3f),
    offset = Offset(1f, 1f),
  )

/**
 * チャットの表示サイズごとの高さを表します。
 */
val ChatViewSize.height: Dp
  get() =
    when (this) {
      // In ChatView the notice offset, backdrop height, list maximum height and fade stop all come
      // from this mapping. The when has no else branch, so it covers every ChatViewSize value.
      ChatViewSize.SMALL -> 160.dp
      ChatViewSize.MEDIUM -> 240.dp
      ChatViewSize.LARGE -> 360.dp
    }
