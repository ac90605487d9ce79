/*
 * Maps a report-user error type to a ReportUserError, reading the state from errorData for
 * INAPPROPRIATE_STATE and keeping any other type, or "Unknown Error", as the message.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ReportUserError {
    data class InAppropriateState(val state: String) : ReportUserError()
    data class UnExpectedError(val message: String) : ReportUserError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?) = when (type) {
            "INAPPROPRIATE_STATE" -> {
                // The cast assumes state is present as a String; a null map, a missing key or a
                // non-string value makes it throw.
                val state = errorData?.get("state") as String
                InAppropriateState(state = state)
            }
            else -> UnExpectedError(type ?: "Unknown Error")
        }
    }
}
