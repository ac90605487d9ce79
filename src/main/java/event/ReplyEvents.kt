package event

import app.chat.model3.ReceivedTextMessage

/** Scroll the replies down to the latest. */
data object ChatScrollEvent

/** Copy text to the clipboard. */
data class CopyRequested(val text: String)

/** Ask to confirm reporting the fan message item. */
data class MessageReportClicked(val item: ReceivedTextMessage)

/** The list was scrolled to the end of the star's messages. */
data object MyMessageScrollEnded

/** The star's message list stopped at position. */
data class MyMessageScrollStopped(val position: Int)
