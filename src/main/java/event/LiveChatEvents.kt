package event

import app.chat.model3.ReceivedTextMessage

/** A button of the live fan chat's media bar. */
sealed interface ButtonEvent {
    data object Audio : ButtonEvent
    data object Down : ButtonEvent
}

/** A media upload is still running. */
data object UploadStartedEvent

/** Open the media picker; imageOnly leaves videos out. */
data class ChatEventShare(val imageOnly: Boolean)

/** Open the image at url. */
data class ChatNavEventOpenUrl(val url: String)

/** Show the live chat's information. */
data object InformationClickEvent

/** Copy text to the clipboard. */
data class MessageCopyEvent(val text: String)

/** Ask to confirm reporting the fan message item. */
data class MessageReportEvent(val item: ReceivedTextMessage)

/** Scroll down to the latest message. */
data object ChatEventBack

/** Translate the message messageId with text message. */
data class ChatEventSend(val messageId: String, val message: String)

/** Open the video at url, with its thumbnail and length in seconds. */
data class ChatNavEventOpenVideo(val url: String, val thumbnailUrl: String, val runningTime: Int)

/** The text holds what only a media message may carry. */
data object CommandEvent

/** Send text; isLongClick sends it with the nick. */
data class ChatEventEdit(val text: String, val isLongClick: Boolean)
