package app.chat.listeners

import app.chat.model3.SendImageMessage

/** What a sent image's row reports: open, delete, cancel (share) or retry of a failed send. */
interface ImageEventListener {
    fun onImageClicked(item: SendImageMessage)
    fun onImageDeleted(item: SendImageMessage)
    fun onImageShared(item: SendImageMessage)
    fun onImageRetried(item: SendImageMessage)
}
