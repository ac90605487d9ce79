/*
 * Builds the target-selection bottom sheet content as a lambda with a ColumnScope receiver, so the
 * caller must run it inside a Column. The layout is a header row with a title and a close icon,
 * then option rows between two inset dividers. Each option row appears only when its target is in
 * liveAccessible, always in the order Membership, Message, Channel, and it is checked when the
 * target is in selectedTargets. Clicks go through the Target*CheckAction wrappers, which report a
 * fixed target to onClickCheck, so the caller owns the selection state.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.components.figures.TintedIcon
import com.mimeza.fromm.common.compose.theme.AppTheme
import com.mimeza.fromm.domain.live.models.RoomInfo
import com.mimeza.fromm.feature.live.R
import kotlin.Unit

/**
 * Duplicates in liveAccessible do no harm because each target is tested with contains; an empty
 * list leaves only the header and two dividers with 18 dp between them.
 */
internal fun TargetBottomSheetButtonContent(
    liveAccessible: List<RoomInfo.Target>,
    selectedTargets: List<RoomInfo.Target>,
    hasMembership: Boolean,
    onClickCheck: (RoomInfo.Target) -> Unit,
    hasMessage: Boolean,
    onClickClose: () -> Unit
): @Composable ColumnScope.() -> Unit = {
    // Header: title and close button
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp),
    ) {
        // A weight of 1 gives the title all the width that the spacer and icon leave, which keeps
        // the close icon at the row's end.
        Text(
            text = stringResource(R.string.live_target_title),
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title,
        )
        Spacer(modifier = Modifier.width(16.dp))
        TintedIcon(
            AppTheme.colors.iconPrimary,
            R.drawable.ic_close,
            Modifier.clickable(onClick = onClickClose),
        )
    }
    // Divider line
    Spacer(
        modifier = Modifier.height(1.dp).fillMaxWidth().padding(horizontal = 24.dp)
            .background(AppTheme.colors.divider, RectangleShape)
    )
    Spacer(modifier = Modifier.height(9.dp))
    if (liveAccessible.contains(RoomInfo.Target.Membership)) {
        // remember keyed on onClickCheck reuses the same wrapper lambda across recompositions and
        // builds a new one only when the caller passes a different callback.
        TargetOptionItem(
            iconId = R.drawable.ic_avatar,
            text = stringResource(R.string.live_target_option_subscription_check_description),
            isChecked = selectedTargets.contains(RoomInfo.Target.Membership),
            modifier = Modifier.padding(horizontal = 24.dp),
            isActivated = hasMembership,
            onClickCheck = remember(onClickCheck) { TargetMembershipCheckAction(onClickCheck) }
        )
    }
    if (liveAccessible.contains(RoomInfo.Target.Message)) {
        // hasMessage enables this row, as hasMembership enables the Membership row.
        TargetOptionItem(
            iconId = R.drawable.ic_message,
            text = stringResource(R.string.live_target_option_message),
            isChecked = selectedTargets.contains(RoomInfo.Target.Message),
            modifier = Modifier.padding(horizontal = 24.dp),
            isActivated = hasMessage,
            onClickCheck = remember(onClickCheck) { TargetMessageCheckAction(onClickCheck) }
        )
    }
    if (liveAccessible.contains(RoomInfo.Target.Channel)) {
        // No isActivated is passed here, so the Channel row takes TargetOptionItem's default for
        // it.
        TargetOptionItem(
            iconId = R.drawable.ic_channel,
            text = stringResource(R.string.live_target_option_channel),
            isChecked = selectedTargets.contains(RoomInfo.Target.Channel),
            modifier = Modifier.padding(horizontal = 24.dp),
            onClickCheck = remember(onClickCheck) { TargetChannelCheckAction(onClickCheck) }
        )
    }
    Spacer(modifier = Modifier.height(9.dp))
    // Divider line
    Spacer(
        modifier = Modifier.height(1.dp).fillMaxWidth().padding(horizontal = 24.dp)
            .background(AppTheme.colors.divider, RectangleShape)
    )
}
