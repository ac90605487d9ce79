package com.mimeza.fromm.feature.live.screen.access

import com.mimeza.fromm.core.architecture.mvi.MviViewState

internal data class AccessState(
	val guideType: GuideType,
	val from: From,
	val dialog: AccessDialog,
	val profileUrl: String,
	val channelAndLiveRoomId: Pair<FrommIssuedId, String?>,
) : MviViewState {

	enum class GuideType {
		UPCOMING,
		LIVE,
		END
	}

	enum class From {
		Server,
		Opening,
		Closing
	}
}
