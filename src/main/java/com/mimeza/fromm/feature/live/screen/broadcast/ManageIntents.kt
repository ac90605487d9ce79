package com.mimeza.fromm.feature.live.screen.broadcast

/** Mute the selected message's sender, confirmed in the mute dialog. */
data object MuteSelected : BroadcastIntent

/** Ban the selected message's sender from the room, confirmed in the ban dialog. */
data object BanSelected : BroadcastIntent

/** Delete the selected message for everyone, confirmed in the delete dialog. */
data object DeleteSelected : BroadcastIntent

/** Report the selected message's sender, confirmed in the report dialog. */
data object ReportSelected : BroadcastIntent

/** Copy the selected message's content. */
data object CopySelected : BroadcastIntent

/** Freeze the room's chat, or lift the freeze. */
data object ToggleFreeze : BroadcastIntent
