package settingsevent

/** A row of the room settings was tapped. */
sealed interface ChatSettingsEvent {
    data object TranslationClicked : ChatSettingsEvent
    data object GalleryClicked : ChatSettingsEvent
    data object RoomTitleClicked : ChatSettingsEvent
}

/** The room's push setting changed on the server. */
sealed interface ChatSettingsToggleEvent {
    data class Success(val isPushOn: Boolean) : ChatSettingsToggleEvent
}

/** Asks the screen to confirm leaving the room. */
sealed interface LeaveChatRoomEvent {
    data object ShowDialog : LeaveChatRoomEvent
}
