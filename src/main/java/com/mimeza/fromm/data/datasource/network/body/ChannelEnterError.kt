/*
 * Maps a server error type to an error value; convert always yields UnExceptedError holding type,
 * or "Unknown Error" when type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ChannelEnterError {
    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): ChannelEnterError {
            return UnExceptedError(type ?: "Unknown Error")
        }
    }

    data class UnExceptedError(val message: String) : ChannelEnterError()
}
