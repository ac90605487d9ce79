/*
 * Error type whose convert always returns UnExceptedError carrying type, or "Unknown Error" if
 * type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class UsingTicketError {
    data class UnExceptedError(val message: String) : UsingTicketError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>?): UsingTicketError =
            UnExceptedError(message = type ?: "Unknown Error")
    }
}
