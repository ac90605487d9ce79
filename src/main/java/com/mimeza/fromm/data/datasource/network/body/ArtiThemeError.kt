/*
 * Maps an error type string to an ArtiThemeError: "THEME_NOT_FOUND" becomes ArtiThemeNotFound, any
 * other string becomes UnExceptedError carrying that string, and null becomes
 * UnExceptedError("Unknown Error").
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ArtiThemeError {
    
    data class UnExceptedError(val message: String) : ArtiThemeError()
    data object ArtiThemeNotFound : ArtiThemeError()

    companion object {
        fun convert(
            type: String?,
            errorData: Map<String, Any>?,
        ): ArtiThemeError {
            return when(type) {
                "THEME_NOT_FOUND" -> ArtiThemeNotFound
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
