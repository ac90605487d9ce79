package app.chat.listeners

import app.chat.model3.SendTextMessage

/** What a sent text's row reports: delete, cancel (share) or retry of a failed send, copy. */
interface TextEventListener {
    fun onTextDeleted(item: SendTextMessage)
    fun onTextShared(item: SendTextMessage)
    fun onTextRetried(item: SendTextMessage)
    fun onMessageCopied(item: SendTextMessage)
}
