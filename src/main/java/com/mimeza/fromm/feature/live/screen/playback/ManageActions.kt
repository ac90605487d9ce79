package com.mimeza.fromm.feature.live.screen.playback

/** Report the selected message's sender, confirmed in the report dialog. */
data object ReportSelected : PlaybackAction

/** Block (mute) the selected message's sender, confirmed in the mute dialog. */
data object MuteSelected : PlaybackAction

/** Ban the selected message's sender from the room, confirmed in the ban dialog. */
data object BanSelected : PlaybackAction
