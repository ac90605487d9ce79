/*
 * Maps a server error type string onto a closed set of downgrade failures, so callers can match
 * the known cases exhaustively and still receive any unrecognised type through UnExceptedError.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class DowngradePlaystoreError {
    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>): DowngradePlaystoreError {
            // A null type yields UnExceptedError("Unknown Error"); an unlisted type such as
            // "QUOTA" yields UnExceptedError("QUOTA").
            return when(type) {
                "PURCHASE_ERROR" -> PurchaseError
                "TICKET_NOT_FOUND" -> TicketNotFound
                "PURCHASE_ACCOUNT_MISMATCH" -> PurchaseAccountMismatch
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }

    data class UnExceptedError(val message: String): DowngradePlaystoreError()
    data object PurchaseError: DowngradePlaystoreError()
    data object TicketNotFound: DowngradePlaystoreError()
    data object PurchaseAccountMismatch: DowngradePlaystoreError()
}
