/*
 * Maps a server error to BanUserError: "NOT_A_FAN" gives NotAFan, "INAPPROPRIATE_STATE" gives
 * InAppropriateState, and anything else gives UnExceptedError.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class BanUserError {

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): BanUserError {
            return if (type == "NOT_A_FAN") {
                NotAFan
            } else if (type == "INAPPROPRIATE_STATE") {
                // The cast throws if errorData is null, or if "state" is missing or is not a
                // String.
                InAppropriateState(
                    errorData?.get("state") as String
                )
            } else {
                UnExceptedError(type ?: "Unknown Error")
            }
        }
    }

    data class UnExceptedError(
        val message: String
    ) : BanUserError()

    data object NotAFan : BanUserError()

    data class InAppropriateState(
        val state: String
    ) : BanUserError()

}
