/*
 * Turns a server error type string into one case of a sealed hierarchy: three known codes map to
 * singleton objects, any other or null type becomes UnExceptedError, and the detail map is
 * ignored.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class DelBestFriendError {

    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>?): DelBestFriendError =
            when(type) {
                "USER_NOT_FOUND" -> UserNotFound
                "STAR_NOT_FOUND" -> StarNotFound
                "NOT_A_BEST_FRIEND" -> NotABestFriend
                else -> UnExceptedError(type ?: "Unknown Error")
            }
    }

    data object UserNotFound: DelBestFriendError()

    data object StarNotFound: DelBestFriendError()

    data object NotABestFriend: DelBestFriendError()

    data class UnExceptedError(
        val message: String
    ): DelBestFriendError()

}
