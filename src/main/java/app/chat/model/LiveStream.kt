package app.chat.model

import com.mimeza.fromm.domain.live.models.LiveState

/** One item of a live room's chat stream, as the live screens consume it. */
sealed class LiveStream

/** The room's participant count changed. */
data class ParticipantsEvent(val count: Int) : LiveStream()

/** The room's "liked" counter changed. */
data class LikesChanged(val count: Int) : LiveStream()

/** The room's "live_state" metadata changed. */
data class LiveStateChanged(val liveState: LiveState) : LiveStream()

/** A message was deleted from the room. */
data class DurationEvent(val messageId: Long) : LiveStream()
