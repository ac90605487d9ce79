/*
 * Turns a server error type and optional detail map into a ProfileError case, with unknown types
 * falling back to UnExceptedError.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ProfileError {
    data object UserNotFound: ProfileError()

    data class ForbiddenContent(
        val target: String,
        val words: List<String>
    ): ProfileError()

    data class UnExceptedError(
        val message: String
    ): ProfileError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): ProfileError {
            return if (type == "USER_NOT_FOUND") {
                UserNotFound
            } else if (type == "FORBIDDEN_CONTENT") {
                // Missing or mistyped entries default to empty, so a null errorData gives
                // ForbiddenContent with an empty target and no words.
                ForbiddenContent(
                    target = errorData?.get("target") as? String ?: "",
                    words = errorData?.get("words") as? List<String> ?: listOf()
                )
            } else {
                // A null type becomes the message Unknown Error.
                UnExceptedError(
                    message = type ?: "Unknown Error"
                )
            }
        }
    }
}
