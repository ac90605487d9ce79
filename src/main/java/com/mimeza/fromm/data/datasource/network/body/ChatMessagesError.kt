/*
 * Collapses any chat messages error type into a single failure case.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ChatMessagesError {
    data class UnExceptedError(val message: String) : ChatMessagesError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): ChatMessagesError {
            // Every input ends up here: the type text becomes the message, or "Unknown Error" when
            // type is null.
            return UnExceptedError(type ?: "Unknown Error")
        }
    }
}
