/*
 * Renders the card body of the force-terminate confirmation dialog: a title, two descriptions
 * separated by faint dividers, a check row, and cancel and confirm buttons. The check state lives
 * in a MutableState supplied by the caller, so toggling it here recomposes this content and is
 * also visible to the caller. The confirm button stays disabled, with its label dimmed, until that
 * state is true. Cancel and confirm clicks go straight to the caller's lambdas and never change
 * the check state.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.feature.live.R

/**
 * The caller owns isChecked; because it is a MutableState rather than a plain Boolean, writes made
 * here reach the caller and trigger recomposition of every read below.
 */
internal class ForceTerminateDialogContent(
    private val isChecked: MutableState<Boolean>,
    private val onClickCancel: () -> Unit,
    private val onClickConfirm: () -> Unit,
) {

    /**
     * Must run in a composable context; it reads isChecked.value in three places (check item,
     * confirm enabled flag, confirm label color), so one toggle updates all three together.
     */
    @Composable
    operator fun invoke() {
        // Only the container color is replaced in the default card colors, so the other card
        // colors keep their Material defaults.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .width(280.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors().copy(containerColor = FrommTheme.colors.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        ) {
            // The 32dp top padding, double the 16dp used on the other sides, gives the title extra
            // space from the card edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp),
            ) {
                Text(
                    text = stringResource(R.string.force_terminate),
                    modifier = Modifier.fillMaxWidth(),
                    color = FrommTheme.colors.text,
                    textAlign = TextAlign.Center,
                    style = FrommTheme.typography.body1_Medium,
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.terminate_desc),
                    modifier = Modifier.fillMaxWidth(),
                    color = FrommTheme.colors.hint,
                    textAlign = TextAlign.Center,
                    style = FrommTheme.typography.body2_Normal,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The divider uses the theme line color at 5% alpha; the same divider appears
                // again below, so the contents description sits between two faint rules.
                HorizontalDivider(
                    color = FrommTheme.colors.line.copy(alpha = 0.05f),
                )
                Text(
                    text = stringResource(R.string.terminate_contents_desc),
                    modifier = Modifier.padding(16.dp),
                    color = FrommTheme.colors.subText,
                    style = FrommTheme.typography.body2_Normal,
                )
                HorizontalDivider(
                    color = FrommTheme.colors.line.copy(alpha = 0.05f),
                )
                Row(
                    modifier = Modifier
                        .padding(vertical = 24.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // isEnable is fixed at true, so the check item is always clickable; each click
                    // flips the shared state, for example from false to true, which enables the
                    // confirm button on the next recomposition.
                    CircleCheckItem(
                        isChecked = isChecked.value,
                        isEnable = true,
                        onClickItem = {
                            isChecked.value = !isChecked.value
                        },
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = stringResource(R.string.force_terminate1),
                        modifier = Modifier.fillMaxWidth(),
                        color = FrommTheme.colors.hint,
                        style = FrommTheme.typography.body2_Normal,
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // Both buttons use weight 1f, so the row's width left after the 8dp spacer is
                    // split equally between cancel and confirm.
                    TextButton(
                        onClick = onClickCancel,
                        modifier = Modifier
                            .weight(1.0f)
                            .height(48.dp),
                        colors = ButtonDefaults.textButtonColors().copy(containerColor = Color.Transparent),
                    ) {
                        Text(
                            text = stringResource(R.string.cmm_cancel),
                            color = FrommTheme.colors.text,
                            textAlign = TextAlign.Center,
                            style = FrommTheme.typography.body1_Normal,
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // Confirming is only possible once the check item is checked
                    TextButton(
                        onClick = onClickConfirm,
                        modifier = Modifier
                            .weight(1.0f)
                            .height(48.dp),
                        enabled = isChecked.value,
                        colors = ButtonDefaults.textButtonColors().copy(
                            containerColor = Color.Transparent,
                            disabledContainerColor = Color.Transparent,
                        ),
                    ) {
                        // The label sets its own color, which overrides the button's disabled
                        // content color, so the dimming happens here: full primary when checked,
                        // primary at 0.32 alpha when unchecked.
                        Text(
                            text = stringResource(R.string.cmm_confirm),
                            color = if (isChecked.value) {
                                FrommTheme.colors.primary
                            } else {
                                FrommTheme.colors.primary.copy(alpha = 0.32f)
                            },
                            textAlign = TextAlign.Center,
                            style = FrommTheme.typography.body1_Normal,
                        )
                    }
                }
            }
        }
    }
}
