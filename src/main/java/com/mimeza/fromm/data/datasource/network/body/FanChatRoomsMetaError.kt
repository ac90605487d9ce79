/*
 * Turns an error type string into a FanChatRoomsMetaError: convert("x", null) gives
 * UnExceptedError("x"), and a null type gives UnExceptedError("Unknown Error").
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class FanChatRoomsMetaError {
    data class UnExceptedError(val message: String) : FanChatRoomsMetaError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): FanChatRoomsMetaError {
            return UnExceptedError(type ?: "Unknown Error")
        }
    }
}
