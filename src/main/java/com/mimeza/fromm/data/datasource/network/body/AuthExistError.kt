/*
 * Turns a server error type into AuthExistError: "USER_NOT_FOUND" gives UserNotFound, and any
 * other type becomes UnExceptedError carrying that type, or "Unknown Error" when it is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class AuthExistError {
    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?) : AuthExistError {
            return if (type == "USER_NOT_FOUND") {
                UserNotFound
            } else {
                UnExceptedError(type ?: "Unknown Error")
            }
        }
    }

    data class UnExceptedError(
        val message: String
    ) : AuthExistError()

    data object UserNotFound : AuthExistError()
}
