package settingsstate

import app.chat.model3.ContentBlock

/** The rows of the room settings list. */
data class ChatSettingsListState(val list: List<ContentBlock>)
