/*
 * Turns an error type string from a response into one of a fixed set of error cases, so callers
 * can match on them with an exhaustive when.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class DelFavoriteStarError {
    data object StarNotFound : DelFavoriteStarError()
    data object NotAFavorite : DelFavoriteStarError()
    data class UnExceptedError(val message: String) : DelFavoriteStarError()

    companion object {
        /**
         * A null type gives UnExceptedError("Unknown Error"), and any unmatched code keeps its raw
         * text as the message.
         */
        fun convert(type: String?, errorData: Map<String, Any>?): DelFavoriteStarError {
            return when (type) {
                "STAR_NOT_FOUND" -> StarNotFound
                "NOT_A_FAVORITE" -> NotAFavorite
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
