/*
 * Holds the FanChatRoomDataModel entries read from the chatRooms key; the list type itself is
 * non-nullable.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.FanChatRoomDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FanChatRoomsBody(
    val chatRooms: List<FanChatRoomDataModel>
)
