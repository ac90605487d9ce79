/*
 * Shows a card asking the user to confirm ending either a broadcast or an auction, with an end
 * button and a cancel button. isEndBroadcast picks the heading and the end-button label, while the
 * description and cancel label are the same in both cases. The view holds no state; each tap goes
 * straight to onClickEnd or onClickCancel.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.R
import com.mimeza.fromm.common.compose.theme.FrommTheme

@Composable
fun WillEndView(
    modifier: Modifier = Modifier,
    isEndBroadcast: Boolean = false,
    onClickEnd: () -> Unit,
    onClickCancel: () -> Unit,
) {
    // IntrinsicSize.Max sizes the column to its widest child, so the card shrinks to fit its
    // longest text or button row instead of filling the width. The background is applied before
    // padding, so the rounded fill also covers the 24dp vertical padding.
    Column(
        modifier = modifier
            .background(FillTertiary, androidx.compose.foundation.shape.RoundedCornerShape(12.dp))
            .padding(vertical = 24.dp)
            .width(intrinsicSize = androidx.compose.foundation.layout.IntrinsicSize.Max),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = if (isEndBroadcast) stringResource(R.string.will_end_broadcast)
            else stringResource(R.string.will_end_auction),
            style = FrommTheme.typography.body2_Medium,
            color = LabelAlternative,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(12.dp))

        // There is no textAlign here, so a wrapped description aligns to the start inside its own
        // block, while the column centers the block itself.
        Text(
            text = stringResource(R.string.will_end_desc),
            style = FrommTheme.typography.body3_Normal,
            color = LabelQuaternary,
        )

        Spacer(modifier = Modifier.height(16.dp))

        Row {
            // clickable is the outermost modifier, so the tap target covers the whole padded pill,
            // not just the label.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .clickable(onClick = onClickEnd)
                    .background(FillSecondary, androidx.compose.foundation.shape.RoundedCornerShape(8.dp))
                    .padding(horizontal = 14.dp, vertical = 10.dp)
            ) {
                Text(
                    text = if (isEndBroadcast) stringResource(R.string.will_end_broadcast_yes)
                    else stringResource(R.string.will_end_auction_yes),
                    style = FrommTheme.typography.button2,
                    color = Color.White
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            // The cancel button gets the ACCENT fill, while the end button uses FillSecondary.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .clickable(onClick = onClickCancel)
                    .background(ACCENT, androidx.compose.foundation.shape.RoundedCornerShape(8.dp))
                    .padding(horizontal = 14.dp, vertical = 10.dp)
            ) {
                Text(
                    text = stringResource(R.string.will_end_no),
                    style = FrommTheme.typography.button2,
                    color = Color.White
                )
            }
        }
    }
}
