/*
 * Wraps an error type string in UnExpectedError, using "Unknown Error" as the message when the
 * type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class CountriesError {
    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): CountriesError {
            return UnExpectedError(type ?: "Unknown Error")
        }
    }

    data class UnExpectedError(val message: String): CountriesError()
}
