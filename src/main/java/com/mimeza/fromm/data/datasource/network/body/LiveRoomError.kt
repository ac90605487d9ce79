/*
 * Maps a live room error type, plus its optional data map, to a LiveRoomError. Three known codes
 * get dedicated cases, and any other or null type becomes UnExceptedError.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class LiveRoomError {
    data object NotFoundLiveRoom : LiveRoomError()
    data object BannedUser : LiveRoomError()
    data class NotTargets(val targets: List<String>) : LiveRoomError()

    // 예외 케이스가 존재하지 않습니다.
    data class UnExceptedError(val message: String) : LiveRoomError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): LiveRoomError {
            return when (type) {
                "NOT_FOUND_LIVE_ROOM" -> NotFoundLiveRoom
                "BANNED_FAN" -> BannedUser
                "NOT_TARGETS" -> {
                    // The targets list is taken from the "targets" entry of errorData.
                    NotTargets(errorData?.get("targets") as List<String>)
                }
                else -> {
                    UnExceptedError(type ?: "Unknown Error")
                }
            }
        }
    }
}
