/*
 * Maps a send-message failure's type string and optional error map to one sealed error value, and
 * any unrecognised or null type becomes UnExpectedError.
 */
package com.mimeza.fromm.data.datasource.network.body

@Suppress("UNCHECKED_CAST")
sealed class SendMessageError {
    data object NotAFriend : SendMessageError()
    data object MessageTooLong : SendMessageError()
    data object ChatCountExceeded : SendMessageError()
    data class ForbiddenContent(val words : List<String>) : SendMessageError()
    data class UnExpectedError(val message: String) : SendMessageError()

    companion object {
        fun convert(type : String?, errorData : Map<String, Any>?) : SendMessageError {
            when(type) {
                "NotAFriend" -> return NotAFriend
                "MessageTooLong" -> return MessageTooLong
                "ChatCountExceeded" -> return ChatCountExceeded
                "ForbiddenContent" -> {
                    // A null map, an absent key or a non-list value gives an empty word list
                    // instead of failing.
                    val words =  errorData?.get("words") as? List<String>
                    return ForbiddenContent(words ?: emptyList())
                }
            }

            // Unknown types keep their raw text, and a null type becomes Unknown Error.
            return UnExpectedError(type ?: "Unknown Error")
        }
    }
}
