/*
 * Maps every friends-request error to UnExpectedError with the type string, or "Unknown Error"
 * when the type is null; errorData is not read.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class FriendsError {
    data class UnExpectedError(val message: String): FriendsError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>?): FriendsError {
            val message = type ?: "Unknown Error"
            return UnExpectedError(message)
        }
    }

}
