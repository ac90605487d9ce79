/*
 * Maps an error type string from a failed add-favorite call onto a small sealed set of outcomes,
 * so callers can branch with an exhaustive when instead of comparing raw strings.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class AddFavoriteStarError {
    data object StarNotFound: AddFavoriteStarError()

    data object AlreadyFavorite: AddFavoriteStarError()

    data class UnExceptedError(
        val message: String
    ): AddFavoriteStarError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): AddFavoriteStarError {
            return when(type) {
                "STAR_NOT_FOUND" -> {
                    StarNotFound
                }
                "ALREADY_FAVORITE" -> {
                    AlreadyFavorite
                }
                else -> {
                    // A null type becomes the message Unknown Error, and any unmatched string is
                    // kept as the message itself.
                    UnExceptedError(type ?: "Unknown Error")
                }
            }
        }
    }
}
