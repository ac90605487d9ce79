package app.chat.listeners

import app.chat.model3.SendVideoMessage

/** What a sent video's row reports: open, delete, cancel (share) or retry of a failed send. */
interface VideoEventListener {
    fun onVideoClicked(item: SendVideoMessage)
    fun onVideoDeleted(item: SendVideoMessage)
    fun onVideoShared(item: SendVideoMessage)
    fun onVideoRetried(item: SendVideoMessage)
}
