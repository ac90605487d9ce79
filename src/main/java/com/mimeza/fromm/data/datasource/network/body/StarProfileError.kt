/*
 * Maps a server error type string to a StarProfileError. USER_NOT_FOUND becomes UserNotFound, and
 * any other type becomes UnExceptedError holding that string, or "Unknown Error" when the type is
 * null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class StarProfileError {

    data object UserNotFound : StarProfileError() {
        override fun toString(): String {
            return "UserNotFound"
        }
    }

    data class UnExceptedError(val message: String) : StarProfileError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>): StarProfileError {
            return when (type) {
                "USER_NOT_FOUND" -> {
                    UserNotFound
                }
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
