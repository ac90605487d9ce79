package chatevent

/** Where the chat room screen goes next. */
sealed interface ChatNavigationEvent {
    data object Back : ChatNavigationEvent
    data object Settings : ChatNavigationEvent
    data object Audio : ChatNavigationEvent
    data object LiveChat : ChatNavigationEvent
}

/** Open the video at url, with its thumbnail and length in seconds. */
data class OpenVideoEvent(val url: String, val thumbnailUrl: String, val runningTime: Int) : ChatNavigationEvent

/** Open the image at url. */
data class ImageClicked(val url: String) : ChatNavigationEvent

/** Open the replies of the star chat starChatId. */
data class OpenStarChatEvent(val starChatId: String) : ChatNavigationEvent

/** An action of the chat room's input and list. */
sealed interface ChatEvent

/** Open the media picker; imageOnly leaves videos out. */
data class MediaPickRequest(val imageOnly: Boolean) : ChatEvent

/** Scroll the list to the latest message. */
data object ScrollDownClicked : ChatEvent

/** Send text; isLongClick sends it with the nick. */
data class SendMessageRequest(val text: String, val isLongClick: Boolean) : ChatEvent

/** A popup or toast of the chat room. */
sealed interface ChatPopupEvent

/** A media upload is still running. */
data object UploadingState : ChatPopupEvent

/** The text holds what only a media message may carry. */
data object MediaSendRequest : ChatPopupEvent

/** text was copied to the clipboard. */
data class CopyMessage(val text: String) : ChatPopupEvent
