package app.chat.model

/** One moderation change of the viewer in a live room: freeze, ban, mute. */
sealed class LiveEvent

/** The chat was frozen. */
data object EnabledEvent : LiveEvent()

/** The chat was unfrozen. */
data object DisabledEvent : LiveEvent()

/** The viewer was banned. */
data object ActivatedEvent : LiveEvent()

/** The viewer was muted. */
data object TrueEvent : LiveEvent()
