package com.mimeza.fromm.feature.live.screen.access

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.S_2
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.r_2
import androidx.compose.ui.layout.e_2
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chat.model.EntryPoint
import com.mimeza.fromm.common.compose.components.dialog.ErrorDialog
import com.mimeza.fromm.common.compose.components.dialog.FrommDialog
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.core.platform.lifecycle.OnLifecycleEvent
import com.mimeza.fromm.core.platform.permission.PermissionManager
import com.mimeza.fromm.domain.live.models.RoomInfo
import com.mimeza.fromm.feature.live.R
import com.mimeza.fromm.feature.live.view.AccessGuide
import com.mimeza.fromm.feature.live.view.AppBar
import com.mimeza.fromm.feature.live.view.HeaderType

import com.mimeza.fromm.feature.live.screen.access.AccessDialog.Hide
import com.mimeza.fromm.feature.live.screen.access.AccessDialog.NeedPermission
import com.mimeza.fromm.feature.live.screen.access.AccessDialog.Unknown

@Composable
internal fun AccessScreen(
	model: AccessViewModel = hiltViewModel<AccessViewModel>(),
	entryPoint: EntryPoint,
	permissionManager: PermissionManager,
	navigation: (BroadcastNavigation) -> Unit,
) {
	val state by model.state.collectAsStateWithLifecycle()

	// Permission is asked on create. Only a grant dispatches OnLaunch with the entry
	// point, and a denial closes the screen, so the model never launches without
	// permission.
	OnLifecycleEvent(
		onCreate = {
			permissionManager.requestPermission { granted ->
				if (granted) model(OnLaunch(entryPoint)) else navigation(BroadcastNavigation.Close)
			}
		}
	)

	// System back presses are swallowed while this screen is shown
	BackHandler {}

	// System back is swallowed, so the app bar action, sending GoBack, is the only way out
	// of this view.
	AccessView(
		state = state,
		actionCallback = { model(AccessUiAction.GoBack) }
	)

	// This when is exhaustive over the sealed class, including RestrictedTarget from its
	// own file. A new subclass needs a branch here.
	when (val dialog = state.dialog) {
		NeedPermission -> NeedPermissionDialog(
			onConfirm = { model(AccessUiAction.Confirm) },
			onDismiss = { model(AccessUiAction.Dismiss) }
		)
		is RestrictedTarget -> RestrictedTargetDialog(
			targets = dialog.targets,
			onConfirm = { model(AccessUiAction.Confirm) }
		)
		// Unknown and NeedPermission both dismiss through the same Dismiss action.
		Unknown -> ErrorDialog(onDismiss = { model(AccessUiAction.Dismiss) })
		Hide -> Unit
	}
}

@Composable
internal fun AccessView(
	state: AccessState,
	actionCallback: () -> Unit,
	modifier: Modifier = Modifier,
) {
	// Modifier order matters. The insets come before the background so the colour stays
	// out of the system bars. The 48dp bottom padding comes before paint, so the image
	// leaves that strip and only the colour fills it.
	Box(
		modifier = modifier
			.then(S_2.c)
			.statusBarsPadding()
			.navigationBarsPadding()
			.background(Color(r_2.b.toULong()))
			.padding(bottom = 48.dp)
			.paint(
				painter = painterResource(R.drawable.ic_access_background),
				contentScale = e_2.f
			)
	) {
		AccessGuide(
			profileUrl = state.profileUrl,
			text = when (state.guideType) {
				AccessState.GuideType.LIVE -> stringResource(R.string.init_live_connecting_exception_preview)
				AccessState.GuideType.UPCOMING -> stringResource(R.string.init_live_connecting_exception_soon)
				AccessState.GuideType.END -> stringResource(R.string.init_live_connecting_exception_finish)
			}
		)
		// Only UPCOMING shows Hide. LIVE and END show Close, and both choices fire the
		// same actionCallback.
		AppBar(
			trailing = when (state.guideType) {
				AccessState.GuideType.UPCOMING -> HeaderType.Hide
				AccessState.GuideType.LIVE,
				AccessState.GuideType.END,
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
	FrommDialog(
		title = stringResource(R.string.dialog_live_microphone_permission_title),
		message = stringResource(R.string.dialog_live_microphone_permission),
		rightButton = stringResource(R.string.dialog_live_microphone_permission_ok),
		leftButton = stringResource(R.string.dialog_camera_permission_cancel),
		onRight = onConfirm,
		onLeft = onDismiss
	)
}

@Composable
internal fun RestrictedTargetDialog(
	targets: List<RoomInfo.Target>,
	onConfirm: () -> Unit,
) {
	// One line per target, in list order, and duplicates repeat. An empty list leaves only
	// the heading line.
	val targetMessages = targets.map {
		when (it) {
			RoomInfo.Target.TEEN -> stringResource(R.string.broadcasting_attend_limitexceeded_15)
			RoomInfo.Target.ADULT -> stringResource(R.string.broadcasting_attend_limitexceeded_19)
			RoomInfo.Target.NONE -> stringResource(R.string.broadcasting_attend_limitexceeded_none)
		}
	}

	// Heading, then a newline, then the target lines in the error colour, with no trailing
	// newline. For [TEEN, ADULT] this gives three lines: the heading, the 15 message and
	// the 19 message.
	val message = buildAnnotatedString {
		appendLine(stringResource(R.string.broadcasting_attend_watch))
		withStyle(SpanStyle(color = FrommTheme.colors.semantic_error)) {
			append(targetMessages.joinToString(separator = "\n") { it })
		}
	}

	FrommDialog(
		title = stringResource(R.string.dialog_live_target_limit_title),
		annotatedMessage = message,
		rightButton = stringResource(R.string.dialog_live_target_limit_ok),
		onRight = onConfirm
	)
}
