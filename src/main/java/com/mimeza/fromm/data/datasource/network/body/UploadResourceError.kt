/*
 * Error type whose convert always yields UnExceptedError, using the given type as the message, or
 * "Unknown Error" when type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class UploadResourceError {
    data class UnExceptedError(val message: String) : UploadResourceError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>?): UploadResourceError =
            UnExceptedError(message = type ?: "Unknown Error")
    }
}
