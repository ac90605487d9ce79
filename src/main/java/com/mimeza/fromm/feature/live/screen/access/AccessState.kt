package com.mimeza.fromm.feature.live.screen.access

import com.mimeza.fromm.core.architecture.mvi.MviViewState

data class AccessState(
	val guideType: GuideType,
	val from: From,
	val dialog: AccessDialog,
	val profileUrl: String,
	val channelAndLiveRoomId: Pair<String, String?>,
) : MviViewState {

	enum class GuideType {
		UPCOMING,
		LIVE,
		END,
		Duplicated,
		Banned
	}

	/** How the screen was opened, which decides where the dialog's confirm leads. */
	enum class From {
		None,
		Create,
		Join
	}
}

/** The one-field changes the Java transforms (HideDialog, BannedUser, ...) reduce through. */
fun withDialog(state: AccessState, dialog: AccessDialog) = state.copy(dialog = dialog)

fun withGuide(state: AccessState, guideType: AccessState.GuideType) = state.copy(guideType = guideType)
