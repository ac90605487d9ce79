/*
 * Turns a server error code into a closed set of revoke-auto-renewal failures that callers can
 * match exhaustively.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class RevokeAutoRenewalError {
    data object UserNotFound : RevokeAutoRenewalError()
    data object StarNotFound : RevokeAutoRenewalError()
    data object NotABestFriend : RevokeAutoRenewalError()
    data object AlreadyRevoked : RevokeAutoRenewalError()
    data class UnExceptedError(val message: String) : RevokeAutoRenewalError()

    companion object {
        fun convert(type: String?, errorData:Map<String,Any>?): RevokeAutoRenewalError {
            // Unmatched codes keep their text, so "TIMEOUT" yields UnExceptedError("TIMEOUT"),
            // while a null code yields "Unknown Error".
            return when(type) {
                "USER_NOT_FOUND" -> UserNotFound
                "STAR_NOT_FOUND" -> StarNotFound
                "NOT_A_BEST_FRIEND" -> NotABestFriend
                "ALREADY_REVOKED" -> AlreadyRevoked
                else -> UnExceptedError(type?: "Unknown Error")
            }     
        }
    }

}
