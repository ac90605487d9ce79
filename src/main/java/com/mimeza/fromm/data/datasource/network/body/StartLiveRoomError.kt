/*
 * Wraps an error type string as an unexpected live-room error. errorData is unused, and a null
 * type becomes "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class StartLiveRoomError {
    data class UnExceptedError(val message: String) : StartLiveRoomError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): StartLiveRoomError {
            return UnExceptedError(type?.let { it } ?: "Unknown Error")
        }
    }
}
