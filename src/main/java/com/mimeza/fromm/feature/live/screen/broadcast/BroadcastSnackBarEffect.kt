/*
 * Shows a snack bar for each snack bar event, using a fixed string resource for each event kind.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import android.content.Context
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController
import com.mimeza.fromm.feature.live.R

internal fun showSnackBarEvent(
        effect: BroadcastSnackBarEvent,
        context: Context,
        snackBarHostState: SnackBarController
) {
    // The when has no else branch, so the six branches cover every BroadcastSnackBarEvent. A new
    // event kind will not compile until it gets its own string here.
    val messageManageBackgroundResource = when (effect) {
        BroadcastSnackBarEvent.SnackBarEventOne -> R.string.snack_bar_participants_message
        BroadcastSnackBarEvent.SnackBarEventTwo -> R.string.snack_bar_moderator_message
        BroadcastSnackBarEvent.SnackBarEventThree -> R.string.snack_bar_unchecked_message
        BroadcastSnackBarEvent.SnackBarEventFour -> R.string.snack_bar_delete_successful_message
        BroadcastSnackBarEvent.SnackBarEventFive -> R.string.snack_bar_delete_failed_message
        BroadcastSnackBarEvent.SnackBarEventSix -> R.string.snack_bar_copy_message
    }

    // The resource id becomes text through the given context, so the message follows that
    // context's locale.
    snackBarHostState.show(
            context.getString(messageManageBackgroundResource)
    )
}
