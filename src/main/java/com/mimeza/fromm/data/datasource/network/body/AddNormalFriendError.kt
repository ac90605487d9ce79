/*
 * Translates an error type string, plus optional extra data, from a failed add-friend call into a
 * sealed set of outcomes that callers can handle exhaustively.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class AddNormalFriendError {
    data object AlreadyFriend: AddNormalFriendError()

    data object NotAFriend: AddNormalFriendError()

    data object UserNotFound: AddNormalFriendError()

    data object StarNotFound: AddNormalFriendError()

    /**
     * Carries the words list that convert reads from the error data.
     */
    data class ForbiddenContent(
        val words: List<String>
    ): AddNormalFriendError()

    data object NotEnoughSlot: AddNormalFriendError()

    data class UnExceptedError(
        val message: String
    ): AddNormalFriendError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): AddNormalFriendError {
            return when(type) {
                "USER_NOT_FOUND" -> {
                    UserNotFound
                }
                "STAR_NOT_FOUND" -> {
                    StarNotFound
                }
                "ALREADY_FRIEND" -> {
                    AlreadyFriend
                }
                "NOT_A_FRIEND" -> {
                    NotAFriend
                }
                "NOT_ENOUGH_SLOT" -> {
                    NotEnoughSlot
                }
                "FORBIDDEN_CONTENT" -> {
                    // Missing error data, a missing words key, or a value that is not a list all
                    // give an empty list; for example, a null errorData yields
                    // ForbiddenContent(emptyList()).
                    val words = errorData?.get("words") as? List<String> ?: emptyList()
                    ForbiddenContent(words)
                }
                else -> {
                    // Unmatched or null types fall back to this case, with null becoming the
                    // message Unknown Error.
                    UnExceptedError(type ?: "Unknown Error")
                }
            }
        }
    }
}
