/*
 * Turns an error type string into a MarketingAgreeError: "USER_NOT_FOUND" gives UserNotFound, and
 * any other type gives UnExpectedError holding the type, or "Unknown Error" when the type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class MarketingAgreeError {
    data object UserNotFound: MarketingAgreeError()

    data class UnExpectedError(val message: String): MarketingAgreeError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): MarketingAgreeError {
            return when (type) {
                "USER_NOT_FOUND" -> UserNotFound
                else -> UnExpectedError(type ?: "Unknown Error")
            }
        }
    }
}
