/*
 * Turns an error type string into an unexpected error. errorData is ignored, and a null type
 * becomes "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class StarsError {
    data class UnExpectedError(val message: String) : StarsError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): StarsError {
            return UnExpectedError(type?.let { it } ?: "Unknown Error")
        }
    }
}
