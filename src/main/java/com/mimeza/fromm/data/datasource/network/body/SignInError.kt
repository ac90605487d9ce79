/*
 * Converts a sign-in failure type string into a sealed error. Two known codes map to singleton
 * objects, and every other type, including null, becomes UnExceptedError holding the raw text or
 * Unknown Error.
 */
package com.mimeza.fromm.data.datasource.network.body

@Suppress("UNCHECKED_CAST")
sealed class SignInError {
    data object UserNameOrPasswordIncorrect : SignInError()
    data object DeviceIdIncorrect : SignInError()
    data class UnExceptedError(val message: String) : SignInError()

    companion object {
        fun convert(type : String?, errorData : Map<String, Any>?) : SignInError {
            when(type) {
                "USERNAME_OR_PASSWORD_INCORRECT" -> {
                    return UserNameOrPasswordIncorrect
                }
                "DEVICE_ID_INCORRECT" -> {
                    return DeviceIdIncorrect
                }
            }

            return UnExceptedError(type ?: "Unknown Error")
        }
    }
}
