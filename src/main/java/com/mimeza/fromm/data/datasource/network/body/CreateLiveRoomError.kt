/*
 * Maps a server error type string and its optional detail map onto one case of a sealed error
 * hierarchy for live-room creation, so callers can branch over a closed set of outcomes.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class CreateLiveRoomError {

    companion object {
        /**
         * Matching is exact on the type string. For ACCESS_DENIED, a non-null liveAccessible entry
         * selects AccessDeniedByLiveAccessible; otherwise the result is
         * AccessDeniedByUnusedTarget, and an absent or non-list value gives an empty list. A null
         * type yields UnExceptedError("Unknown Error").
         */
        fun convert(type: String?, errorData: Map<String, Any?>?): CreateLiveRoomError =
            when(type) {
                "ALREADY_HAS_LIVE_ROOM_IN_THIS_CHANNEL"
                -> AlreadyHasLiveRoomInThisChannel(
                    liveRoomId = errorData?.get("liveRoomId") as String
                )
                "ALREADY_HAS_LIVE_ROOM_IN_OTHER_CHANNEL"
                -> AlreadyHasLiveRoomInOtherChannel
                "ACCESS_DENIED"
                -> if (errorData?.get("liveAccessible") != null)
                    AccessDeniedByLiveAccessible(errorData["liveAccessible"] as? List<String> ?: emptyList())
                else
                    AccessDeniedByUnusedTarget(errorData?.get("targets") as? List<String> ?: emptyList())
                else -> UnExceptedError(type ?: "Unknown Error")
            }
    }

    data object AlreadyHasLiveRoomInOtherChannel: CreateLiveRoomError()

    data class AlreadyHasLiveRoomInThisChannel(
        val liveRoomId: String
    ): CreateLiveRoomError()

    data class AccessDeniedByUnusedTarget(
        val targets: List<String>
    ): CreateLiveRoomError()

    data class AccessDeniedByLiveAccessible(
        val liveAccessible: List<String>
    ): CreateLiveRoomError()

    data class UnExceptedError(
        val message: String
    ): CreateLiveRoomError()

}
