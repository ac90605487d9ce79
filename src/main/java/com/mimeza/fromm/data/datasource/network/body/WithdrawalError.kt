/*
 * The outcomes a withdrawal request can fail with, as a closed set that convert builds from a type
 * string.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class WithdrawalError {
    data object UserNotFound : WithdrawalError()
    data object ActivePurchasesExist : WithdrawalError()
    data class UnExpectedError(val message: String) : WithdrawalError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): WithdrawalError {
            // Every type, null included, becomes UnExpectedError, and null carries the text
            // "Unknown Error".
            return when (type) {
                else -> UnExpectedError(type ?: "Unknown Error")
            }
        }
    }
}
