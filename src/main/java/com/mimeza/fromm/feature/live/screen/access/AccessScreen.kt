/*
 * Runs the access step before a live: it asks for camera and microphone permission, feeds the
 * result into AccessViewModel as actions, and shows the model's state as a guide screen plus at
 * most one dialog. Effects from the model either loop back into it as actions or go to the
 * navigation callback. The guide text and the app bar's trailing label both come from
 * state.guideType. The dialog comes from state.dialog, and every dialog button sends an action
 * back to the model rather than navigating directly.
 */
package com.mimeza.fromm.feature.live.screen.access

import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chat.model.EntryPoint
import com.mimeza.fromm.common.compose.components.dialog.DefaultDialog
import com.mimeza.fromm.common.compose.components.dialog.UnknownErrorDialog
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.platform.lifecycle.ComposableLifecycle
import com.mimeza.fromm.core.platform.permission.PermissionManager
import com.mimeza.fromm.domain.live.models.RoomInfo
import com.mimeza.fromm.feature.live.R
import com.mimeza.fromm.feature.live.screen.setup.TargetNameProvider
import com.mimeza.fromm.feature.live.view.AccessGuide
import com.mimeza.fromm.feature.live.view.AppBar
import com.mimeza.fromm.feature.live.view.HeaderType

import com.mimeza.fromm.feature.live.screen.access.AccessDialog.Hide
import com.mimeza.fromm.feature.live.screen.access.AccessDialog.NeedPermission
import com.mimeza.fromm.feature.live.screen.access.AccessDialog.Unknown
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

@Composable
internal fun AccessScreen(
	model: AccessViewModel = hiltViewModel<AccessViewModel>(),
	entryPoint: EntryPoint,
	permissionManager: PermissionManager,
	navigation: (MviState) -> Unit,
) {
	val state by model.state.collectAsStateWithLifecycle()

	// Collected before the permission request below, so no effect is emitted unheard. Enter
	// checks the entry point's room; ToHost (the room can be created) leads to setup.
	LaunchedEffect(model) {
		// UNDISPATCHED runs the collector at once, up to its first suspension, so the subscription
		// exists without waiting for the dispatcher.
		launch(start = CoroutineStart.UNDISPATCHED) {
			model.effectFlow.collect {
				// Enter and ToHost are matched before the catch-all branch. Enter is turned back
				// into an EnterRoom action, and ToHost is replaced by NavigateToSetup. Every other
				// AccessEffect or AccessAction is passed to navigation unchanged.
				when (it) {
					is Enter -> model.handleAction(EnterRoom(it.entryPoint))
					ToHost -> navigation(NavigateToSetup)
					is AccessEffect, is AccessAction -> navigation(it)
				}
			}
		}
	}

	// Permission is asked on create. Only a grant dispatches OnLaunch with the entry
	// point, and a denial shows the dialog that leads to the system settings, so the model
	// never launches without permission.
	ComposableLifecycle(
		onCreate = {
			permissionManager.onGranted = { model.handleAction(OnLaunch(entryPoint)) }
			permissionManager.onDenied = { model.handleAction(PermissionDenied) }
			permissionManager.requestPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
		}
	)

	// System back presses are swallowed while this screen is shown
	BackHandler {}

	// The app bar's button sends CloseButton whether it is labelled Hide or Close.
	AccessView(
		state = state,
		actionCallback = { model.handleAction(CloseButton) }
	)

	// Hide draws no dialog. Dismissing the permission dialog and confirming the unknown-error
	// dialog both send CloseButton, the same action as the app bar's button.
	when (val dialog = state.dialog) {
		NeedPermission -> NeedPermissionDialog(
			onConfirm = { model.handleAction(OpenSettings) },
			onDismiss = { model.handleAction(CloseButton) }
		)
		is RestrictedTarget -> RestrictedTargetDialog(
			targets = dialog.targets,
			onConfirm = { model.handleAction(ConfirmDialog) }
		)
		Unknown -> UnknownErrorDialog(onConfirmClick = { model.handleAction(CloseButton) })
		Hide -> Unit
	}
}

/**
 * Stateless rendering of the guide and app bar, so it can be shown without a view model.
 */
@Composable
internal fun AccessView(
	state: AccessState,
	actionCallback: () -> Unit,
	modifier: Modifier = Modifier,
) {
	// The bar paddings are applied before background, so the black fill stays inside the system
	// bars. The 48dp bottom padding comes before paint, so the drawable is laid out in the area
	// above that margin. ContentScale.None draws the drawable at its own size without scaling.
	Box(
		modifier = modifier
			.fillMaxSize()
			.statusBarsPadding()
			.navigationBarsPadding()
			.background(Color.Black)
			.padding(bottom = 48.dp)
			.paint(
				painter = painterResource(R.drawable.ic_access_background),
				contentScale = ContentScale.None
			)
	) {
		AccessGuide(
			profileUrl = state.profileUrl,
			text = when (state.guideType) {
				// This when is used as a value over an enum, so it must be exhaustive. A new
				// GuideType will not compile until it gets a string here and in the app bar below.
				AccessState.GuideType.LIVE -> stringResource(R.string.init_live_connecting_exception_preview)
				AccessState.GuideType.UPCOMING -> stringResource(R.string.init_live_connecting_exception_soon)
				AccessState.GuideType.END -> stringResource(R.string.init_live_connecting_exception_finish)
				AccessState.GuideType.Duplicated -> stringResource(R.string.init_live_connecting_exception_duplicated)
				AccessState.GuideType.Banned -> stringResource(R.string.init_live_connecting_exception_banned)
			}
		)
		AppBar(
			trailing = when (state.guideType) {
				// Only an upcoming live offers Hide; every other guide offers Close.
				AccessState.GuideType.UPCOMING -> HeaderType.Hide
				AccessState.GuideType.LIVE,
				AccessState.GuideType.END,
				AccessState.GuideType.Duplicated,
				AccessState.GuideType.Banned,
				-> HeaderType.Close
			},
			actionCallback = actionCallback
		)
	}
}

@Composable
internal fun NeedPermissionDialog(
	onDismiss: () -> Unit,
	onConfirm: () -> Unit,
) {
	DefaultDialog(
		title = stringResource(R.string.dialog_live_microphone_permission_title),
		message = stringResource(R.string.dialog_live_microphone_permission),
		confirmText = stringResource(R.string.dialog_live_microphone_permission_ok),
		cancelText = stringResource(R.string.dialog_camera_permission_cancel),
		onConfirmClick = onConfirm,
		onCancelClick = onDismiss
	)
}

@Composable
internal fun RestrictedTargetDialog(
	targets: List<RoomInfo.Target>,
	onConfirm: () -> Unit,
) {
	// TargetNameProvider is used as the mapping function, so there is one display string per
	// target, kept in the targets' order.
	val targetMessages = targets.map(TargetNameProvider(LocalContext.current))

	// Heading, then a newline, then the target lines in the error colour, with no trailing
	// newline. For [Channel, Membership] this gives three lines: the heading and the two
	// audience names.
	val message = buildAnnotatedString {
		appendLine(stringResource(R.string.broadcasting_attend_watch))
		withStyle(SpanStyle(color = FrommTheme.colors.red)) {
			append(targetMessages.joinToString(separator = "\n") { it })
		}
	}

	// This dialog has no cancel button, so confirming is the only way out, and it sends
	// ConfirmDialog.
	DefaultDialog(
		title = stringResource(R.string.dialog_live_target_limit_title),
		annotatedMessage = message,
		confirmText = stringResource(R.string.dialog_live_target_limit_ok),
		onConfirmClick = onConfirm
	)
}
