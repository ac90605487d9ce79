/*
 * Turns an error type string into a reserve-goodbye failure. NOT_ENOUGH_SLOT maps to
 * NotEnoughSlot, and any other type becomes UnExceptedError carrying that string, or "Unknown
 * Error" when the type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ReserveGoodbyeError {
    data object NotEnoughSlot: ReserveGoodbyeError()
    data class UnExceptedError(val message: String) : ReserveGoodbyeError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): ReserveGoodbyeError {
            return when (type) {
                "NOT_ENOUGH_SLOT" -> NotEnoughSlot
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
