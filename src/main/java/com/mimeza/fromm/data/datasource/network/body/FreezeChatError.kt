/*
 * Turns a server error type string and optional error data into a typed freeze-chat failure that
 * keeps either the reported state or the message.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class FreezeChatError {
    data class UnExceptedError(val message: String): FreezeChatError()
    data class InAppropriateState(val state: String): FreezeChatError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>?): FreezeChatError {
            // For "INAPPROPRIATE_STATE" without a string "state" entry the result falls back to
            // UnExceptedError("INAPPROPRIATE_STATE"); a null type gives UnExceptedError("Unknown
            // Error").
            return when (type) {
                "INAPPROPRIATE_STATE" -> {
                    (errorData?.get("state") as? String)?.run { InAppropriateState(this) } ?: UnExceptedError(type)
                }
                else -> {
                    (type ?: "Unknown Error").run { UnExceptedError(this) }
                }
            }
        }
    }
}
