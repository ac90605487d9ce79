/*
 * Supplies the confirmation dialogs for moderation. The four for ban, delete, mute and report
 * share one private helper that varies only the message resource and uses common confirm and
 * cancel labels. Force termination builds its own dialog, with a title and its own confirm label.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mimeza.fromm.common.compose.components.dialog.DefaultDialog
import com.mimeza.fromm.feature.live.R

/** Confirms banning the selected message's sender from the room. */
@Composable
internal fun BanDialog(onCancelClick: () -> Unit, onConfirmClick: () -> Unit) =
	ConfirmDialog(R.string.live_ban_dialog_message, onCancelClick, onConfirmClick)

/** Confirms deleting the selected message for everyone. */
@Composable
internal fun DeleteDialog(onCancelClick: () -> Unit, onConfirmClick: () -> Unit) =
	ConfirmDialog(R.string.live_delete_dialog_message, onCancelClick, onConfirmClick)

/** Confirms muting the selected message's sender. */
@Composable
internal fun MuteDialog(onCancelClick: () -> Unit, onConfirmClick: () -> Unit) =
	ConfirmDialog(R.string.live_mute_dialog_message, onCancelClick, onConfirmClick)

/** Confirms reporting the selected message's sender. */
@Composable
internal fun ReportDialog(onCancelClick: () -> Unit, onConfirmClick: () -> Unit) =
	ConfirmDialog(R.string.live_report_dialog_message, onCancelClick, onConfirmClick)

/** Confirms ending the live at once. */
@Composable
internal fun ForceTerminateDialog(onClickCancel: () -> Unit, onClickConfirm: () -> Unit) {
	// Unlike the helper's dialogs, this one passes a title and a separate confirm text, and its
	// parameters are named onClickCancel and onClickConfirm.
	DefaultDialog(
		title = stringResource(R.string.force_terminate),
		message = stringResource(R.string.terminate_desc),
		confirmText = stringResource(R.string.force_terminate1),
		cancelText = stringResource(R.string.cmm_cancel),
		onConfirmClick = onClickConfirm,
		onCancelClick = onClickCancel,
	)
}

/**
 * message is a string resource id, resolved here through stringResource.
 */
@Composable
private fun ConfirmDialog(message: Int, onCancelClick: () -> Unit, onConfirmClick: () -> Unit) {
	DefaultDialog(
		message = stringResource(message),
		confirmText = stringResource(R.string.cmm_confirm),
		cancelText = stringResource(R.string.cmm_cancel),
		onConfirmClick = onConfirmClick,
		onCancelClick = onCancelClick,
	)
}
