/*
 * Maps a server error type to ArtiThemesError: every type, known or null, becomes UnExpectedError,
 * and errorData is not read.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ArtiThemesError {
    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?) : ArtiThemesError {
            return UnExpectedError(type ?: "Unknown Error")
        }
    }

    data class UnExpectedError(val message: String) : ArtiThemesError()
}
