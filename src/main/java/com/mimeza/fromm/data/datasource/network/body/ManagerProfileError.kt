/*
 * Turns an error type string into a ManagerProfileError: "USER_NOT_FOUND" gives UserNotFound, and
 * any other type gives UnExceptedError holding the type, or "Unknown Error" when the type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ManagerProfileError {
    data object UserNotFound: ManagerProfileError()

    data class UnExceptedError(val message: String): ManagerProfileError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): ManagerProfileError {
            return when (type) {
                "USER_NOT_FOUND" -> UserNotFound
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
