/*
 * Turns an error type from a live-room creation check into a typed case. When the conflict is in
 * this channel, the case carries the existing room's id, taken from the error data.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class CheckCreateLiveRoomError {
  companion object {
    fun convert(type: String?, errorData: Map<String, Any>?): CheckCreateLiveRoomError {
      // The in-this-channel case requires errorData to hold a String under liveRoomId, because the
      // hard cast throws otherwise. An unknown or null type becomes UnExceptedError.
      return when(type) {
        "ALREADY_HAS_LIVE_ROOM_IN_THIS_CHANNEL" -> AlreadyHasLiveRoomInThisChannel(errorData?.get("liveRoomId") as String)
        "ALREADY_HAS_LIVE_ROOM_IN_OTHER_CHANNEL" -> AlreadyHasLiveRoomInOtherChannel
        else -> UnExceptedError(type ?: "Unknown Error")
      }
    }
  }

  data class AlreadyHasLiveRoomInThisChannel(val liveRoomId: String): CheckCreateLiveRoomError()
  data object AlreadyHasLiveRoomInOtherChannel: CheckCreateLiveRoomError()
  data class UnExceptedError(val message: String): CheckCreateLiveRoomError()
}
