/*
 * Maps an error type string to an error value, and every type, null included, becomes
 * UnExceptedError holding the type or "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class LiveRoomsError {

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): ChannelEnterError {
            return when (type) {
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }

    data class UnExceptedError(val message: String): ChannelEnterError()
}
