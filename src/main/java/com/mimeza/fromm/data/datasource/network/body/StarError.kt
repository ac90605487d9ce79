/*
 * Maps a server error type string to a StarError. STAR_NOT_FOUND becomes StarNotFound, and any
 * other type becomes UnExceptedError carrying that string, or "Unknown Error" when the type is
 * null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class StarError {

    data object StarNotFound : StarError() {
        override fun toString(): String {
            return "StarNotFound"
        }
    }

    data class UnExceptedError(val message: String) : StarError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>): StarError {
            return when (type) {
                "STAR_NOT_FOUND" -> {
                    StarNotFound
                }
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
