/*
 * Maps the error type string of a response onto named error cases, with a catch-all case that
 * carries any code it does not recognise.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class DelNormalFriendError {
    data object NotAFriend : DelNormalFriendError()
    data object UserNotFound : DelNormalFriendError()
    data object StarNotFound : DelNormalFriendError()
    data object NotEnoughSlot : DelNormalFriendError()

    data class UnExceptedError(val message: String) : DelNormalFriendError()

    companion object {
        /**
         * Matching is exact and case-sensitive, so "not_a_friend" becomes
         * UnExceptedError("not_a_friend"), and a null type becomes UnExceptedError("Unknown
         * Error").
         */
        fun convert(type: String?, errorData: Map<String, Any>?): DelNormalFriendError {
            return when (type) {
                "NOT_A_FRIEND" -> NotAFriend
                "USER_NOT_FOUND" -> UserNotFound
                "STAR_NOT_FOUND" -> StarNotFound
                "NOT_ENOUGH_SLOT" -> NotEnoughSlot
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
