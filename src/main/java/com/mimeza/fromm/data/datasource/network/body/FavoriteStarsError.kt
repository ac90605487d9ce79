/*
 * convert wraps the error type in FavoriteStarsError.UnExceptedError; when the type is null, the
 * message becomes "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class FavoriteStarsError {
    data class UnExceptedError(val message: String) : FavoriteStarsError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): FavoriteStarsError {
            return UnExceptedError(type ?: "Unknown Error")
        }
    }
}
