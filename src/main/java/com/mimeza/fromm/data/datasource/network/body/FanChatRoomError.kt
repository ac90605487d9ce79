/*
 * Every error type, whether a string or null, maps to UnExceptedError, which carries the type
 * string or "Unknown Error" when the type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class FanChatRoomError {
    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>): FanChatRoomError {
            return when(type) {
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }

    data class UnExceptedError(val message: String): FanChatRoomError()
}
