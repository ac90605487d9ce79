/*
 * Maps any error type string to UnExceptedError holding that string, or "Unknown Error" when the
 * type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

internal sealed class AgencyStarsError {

    data class UnExceptedError(val message: String) : AgencyStarsError()

    companion object {

        fun convert(type: String?, errorData: Map<String, Any>?): AgencyStarsError {
            return UnExceptedError(type ?: "Unknown Error")
        }
    }
}
