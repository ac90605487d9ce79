package event

/** The room name screen's events: the name was saved, or the screen closes. */
sealed interface NameEvent {
    data class Save(val name: String) : NameEvent
    data object Close : NameEvent
}
