/*
 * Wraps the single chatRoom detail model that the JSON body carries under the chatRoom key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.FanChatRoomDetailDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FanChatRoomBody(
    val chatRoom: FanChatRoomDetailDataModel
)
