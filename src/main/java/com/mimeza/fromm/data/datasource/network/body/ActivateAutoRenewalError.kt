/*
 * Maps a server error-type string onto a closed set of auto-renewal failures, with a catch-all
 * case for codes it does not recognize.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class  ActivateAutoRenewalError {
    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>?): ActivateAutoRenewalError {
            // Matching is exact and case-sensitive, and errorData is ignored. A null type becomes
            // UnExceptedError("Unknown Error"), while an unlisted code such as "TIMEOUT" is kept
            // as the message.
            return when(type) {
                "USER_NOT_FOUND" -> UserNotFound
                "STAR_NOT_FOUND" -> StarNotFound
                "NOT_A_BEST_FRIEND" -> NotABestFriend
                "ALREADY_RENEWED" -> AlreadyRenewed
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }

    data object  UserNotFound: ActivateAutoRenewalError()

    data object StarNotFound: ActivateAutoRenewalError()

    data object NotABestFriend: ActivateAutoRenewalError()

    data object AlreadyRenewed: ActivateAutoRenewalError()

    data class UnExceptedError(val message: String): ActivateAutoRenewalError()


}
