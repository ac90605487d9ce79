/*
 * Turns an error type string into a StreamingLiveError; every input becomes UnExceptedError, with
 * null replaced by "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class StreamingLiveError {

    data class UnExceptedError(val message: String) : StreamingLiveError()

    companion object {
        fun convert(
            type: String?,
            errorData: Map<String, Any?>
        ): StreamingLiveError = when (type) {
            else -> UnExceptedError(type ?: "Unknown Error")
        }
    }
}
