/*
 * Shows a modal card that lets the user pick one of three chat view sizes and report the choice
 * back. The chosen size lives only in local Compose state seeded from currentChatSize. Tapping an
 * option row rewrites that state, which recomposes the rows so the matching one renders as
 * selected. Cancel calls onClickCancel with no value, while confirm hands the held selection to
 * onClickConfirm, so the caller decides what to save and when to stop showing the dialog.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.feature.live.R

@Composable
fun ChatSizeDialog(
    currentChatSize: ChatViewSize,
    /** 취소 클릭 콜백 */
    onClickCancel: () -> Unit,
    /**
     * 확인 클릭 콜백. 선택된 ChatViewSize 를 넘겨준다.
     */
    onClickConfirm: (ChatViewSize) -> Unit,
) {
    // remember without keys keeps the first currentChatSize for as long as this dialog stays in
    // composition, so a later change to the parameter does not reset a selection the user has
    // already made.
    var selectChatSize by remember { mutableStateOf(currentChatSize) }
    // An empty onDismissRequest means back presses and taps outside the card do not close it; the
    // dialog stays up for as long as the caller keeps composing it.
    Dialog(
        onDismissRequest = {}
    ) {
        // Fixed 280dp width with height following content; after the 16dp start and end padding
        // below, the content is 280 − 16 − 16 = 248dp wide.
        Card(
            modifier = Modifier.wrapContentHeight().width(280.dp),
            shape = RoundedCornerShape(12.dp),
            elevation = CardDefaults.cardElevation(4.dp),
            colors = CardDefaults.cardColors().copy(
                containerColor = FrommTheme.colors.background
            )
        ) {
            // Padding order is start 16, top 32, end 16, bottom 16, giving the title extra room
            // above it.
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp, 32.dp, 16.dp, 16.dp),
            ) {
                Text(
                    text = stringResource(id = R.string.chat_size_dialog_title),
                    style = FrommTheme.typography.heading5_SemiBold,
                    color = FrommTheme.colors.gray999,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(16.dp))

                HorizontalDivider(color = FrommTheme.colors.divider.copy(alpha = 0.05f))

                // padding(16.dp, 12.dp) means horizontal then vertical, so the three 48dp rows
                // make a block 3 × 48 + 2 × 12 = 168dp tall.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp, 12.dp),
                ) {
                    // Each row compares the single selection against its own size, so at most one
                    // row is marked selected, and a tap on any row moves the mark to it; rows
                    // appear in the order medium, large, small.
                    ChatSizeOptionItem(
                        modifier = Modifier.height(48.dp),
                        text = stringResource(id = R.string.chat_size_option_medium),
                        isSelected = selectChatSize == ChatViewSize.MEDIUM,
                        onRadioClick = { selectChatSize = ChatViewSize.MEDIUM }
                    )

                    ChatSizeOptionItem(
                        modifier = Modifier.height(48.dp),
                        text = stringResource(id = R.string.chat_size_option_large),
                        isSelected = selectChatSize == ChatViewSize.LARGE,
                        onRadioClick = { selectChatSize = ChatViewSize.LARGE }
                    )

                    ChatSizeOptionItem(
                        modifier = Modifier.height(48.dp),
                        text = stringResource(id = R.string.chat_size_option_small),
                        isSelected = selectChatSize == ChatViewSize.SMALL,
                        onRadioClick = { selectChatSize = ChatViewSize.SMALL }
                    )

                }

                HorizontalDivider(color = FrommTheme.colors.divider.copy(alpha = .05f))
                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Both buttons take weight(1f), so they split what remains after the 6dp
                    // spacer equally: (248 − 6) / 2 = 121dp each.
                    Button(
                        onClick = onClickCancel,
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp),
                        colors = ButtonDefaults.buttonColors().copy(
                            containerColor = Color.White
                        )
                    ) {
                        Text(
                            text = stringResource(id = R.string.chat_size_cancel),
                            style = FrommTheme.typography.heading5_SemiBold,
                            color = FrommTheme.colors.gray999
                        )
                    }
                    Spacer(modifier = Modifier.width(6.dp))
                    // The lambda reads selectChatSize at click time, so the value sent is the last
                    // option tapped, or currentChatSize if none was tapped.
                    Button(
                        onClick = { onClickConfirm(selectChatSize) },
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp),
                        colors = ButtonDefaults.buttonColors().copy(
                            containerColor = Color.White
                        )
                    ) {
                        Text(
                            text = stringResource(id = R.string.chat_size_confirm),
                            style = FrommTheme.typography.heading5_SemiBold,
                            color = FrommTheme.colors.primary,
                        )
                    }
                }
            }
        }
    }
}
