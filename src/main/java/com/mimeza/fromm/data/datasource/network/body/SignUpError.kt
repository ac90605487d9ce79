/*
 * Maps a sign-up failure code to a sealed error: "USER_ALREADY_EXIST" gives UserAlreadyExist, any
 * other code becomes UnExpectedError carrying that code, and null carries "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class SignUpError {
    data object UserAlreadyExist: SignUpError()
    data class UnExpectedError(val message: String): SignUpError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): SignUpError {
            return when (type) {
                "USER_ALREADY_EXIST" -> {UserAlreadyExist}
                else -> {UnExpectedError(type ?: "Unknown Error")}
            }

        }
    }
}
