/*
 * Maps an error type string to an AgencyStarError: "STAR_NOT_FOUND" gives StarNotFound, any other
 * string becomes UnExceptedError carrying that string, and null becomes UnExceptedError("Unknown
 * Error").
 */
package com.mimeza.fromm.data.datasource.network.body

internal sealed class AgencyStarError {

    data class UnExceptedError(val message: String) : AgencyStarError()
    data object StarNotFound : AgencyStarError()

    companion object {

        fun convert(type: String?, errorData: Map<String, Any>?): AgencyStarError {
            return when(type) {
                "STAR_NOT_FOUND" -> StarNotFound
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
