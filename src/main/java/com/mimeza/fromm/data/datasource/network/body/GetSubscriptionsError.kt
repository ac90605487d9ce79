/*
 * Turns a subscriptions-lookup error type into an error value; every type becomes UnExceptedError,
 * carrying the type or "Unknown Error" when null.
 */
package com.mimeza.fromm.data.datasource.network.body

// 구독 정보 조회시 발생하는 ERROR입니다.
sealed class GetSubscriptionsError {
    // 예외 케이스가 존재하지 않습니다.
    data class UnExceptedError(val message: String) : GetSubscriptionsError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): GetSubscriptionsError {
            return when (type) {
                else -> {
                    UnExceptedError(type ?: "Unknown Error")
                }
            }
        }
    }
}
