/*
 * Maps an error type string to a FanChatRoomsError; convert always returns UnExceptedError, using
 * "Unknown Error" when the type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class FanChatRoomsError {
    data class UnExceptedError(val message: String) : FanChatRoomsError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): FanChatRoomsError {
            return UnExceptedError(type ?: "Unknown Error")
        }
    }
}
