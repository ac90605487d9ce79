/*
 * Turns a server error type into EndLiveRoomError: "ALREADY_ENDED" becomes AlreadyEnded, and
 * anything else, including null, becomes UnExceptedError with the type or "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class EndLiveRoomError {
    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>): EndLiveRoomError {
            return when(type) {
                "ALREADY_ENDED" -> AlreadyEnded
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }

    data class UnExceptedError(val message: String): EndLiveRoomError()
    data object AlreadyEnded: EndLiveRoomError()
}
