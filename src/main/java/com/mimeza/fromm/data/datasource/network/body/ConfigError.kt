/*
 * Wraps an error type string in UnExceptedError, substituting "Unknown Error" when the type is
 * null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ConfigError {
    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): ConfigError {
            return UnExceptedError(type ?: "Unknown Error")
        }
    }

    data class UnExceptedError(val message: String): ConfigError()
}
