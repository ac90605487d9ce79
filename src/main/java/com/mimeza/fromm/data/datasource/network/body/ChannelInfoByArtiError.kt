/*
 * Maps an error type string from a channel info request onto a closed set of cases that callers
 * can match exhaustively.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ChannelInfoByArtiError {
    data object ChannelNotFound : ChannelInfoByArtiError()
    data class UnExpectedError(val message: String) : ChannelInfoByArtiError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): ChannelInfoByArtiError {
            // Matching is exact: "CHANNEL_NOT_FOUND" yields ChannelNotFound, "FORBIDDEN" yields
            // UnExpectedError("FORBIDDEN"), and null yields UnExpectedError("Unknown Error").
            return when (type) {
                "CHANNEL_NOT_FOUND" -> ChannelNotFound
                else -> UnExpectedError(type ?: "Unknown Error")
            }
        }
    }
}
