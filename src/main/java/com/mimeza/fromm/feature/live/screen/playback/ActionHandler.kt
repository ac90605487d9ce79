package com.mimeza.fromm.feature.live.screen.playback

import android.content.Context
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController

/**
 * [handleAction] shows the snackbar message that belongs to a [PlaybackSnackBarEvent].
 * @param action the event to process.
 * @param context context to provide access to resources
 * @param snackBarHostState controller to show snackbar
 */
internal suspend fun handleAction(
    action: PlaybackSnackBarEvent,
    context: Context,
    snackBarHostState: SnackBarController
) {
    // Events not listed fall to else and show no snackbar.
    when (action) {
        PlaybackSnackBarEvent.MessageDeleted -> snackBarHostState.show(context.getString(R.string.hide_msg_success_text))
        // UpdateLiveManageResult shows the hide-failure text, the same string family as
        // MessageDeleted.
        PlaybackSnackBarEvent.UpdateLiveManageResult -> snackBarHostState.show(context.getString(R.string.hide_msg_fail_text))
        PlaybackSnackBarEvent.ErrorMessageSent -> snackBarHostState.show(context.getString(R.string.error_message_send))
        PlaybackSnackBarEvent.ErrorMessageLoad -> snackBarHostState.show(context.getString(R.string.error_message_load))
        PlaybackSnackBarEvent.ErrorStreamLoad -> snackBarHostState.show(context.getString(R.string.error_stream_load))
        PlaybackSnackBarEvent.ErrorPlayback -> snackBarHostState.show(context.getString(R.string.error_stream_playback))
        // Each listed branch shows a single snackbar with the localized string from resources.
        PlaybackSnackBarEvent.ErrorNetwork -> snackBarHostState.show(context.getString(R.string.error_network_connectivity))
        else -> Unit
    }
}
