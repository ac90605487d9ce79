/*
 * Turns a verification-code failure type into a sealed error. ALREADY_SEND and INVALID_EMAIL map
 * to fixed objects, and anything else becomes UnExpectedError carrying the type, or Unknown Error
 * when the type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

@Suppress("UNCHECKED_CAST")
sealed class SendVerificationCodeError {
    data object AlreadySent : SendVerificationCodeError()
    data object InvalidEmail : SendVerificationCodeError()
    data class UnExpectedError(val message: String) : SendVerificationCodeError()

    companion object {
        fun convert(type : String?, errorData : Map<String, Any>?) : SendVerificationCodeError {
            when(type) {
                "ALREADY_SEND" -> {
                    return AlreadySent
                }
                "INVALID_EMAIL" -> {
                    return InvalidEmail
                }
            }
            // Matching is exact and case-sensitive.
            return UnExpectedError(type ?: "Unknown Error")
        }
    }
}
