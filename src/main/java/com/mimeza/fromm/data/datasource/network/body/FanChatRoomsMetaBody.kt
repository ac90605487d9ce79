/*
 * Holds the chatRoomsMeta list; the annotation makes Moshi read and write it through
 * FanChatRoomsMetaBodyJsonAdapter in this package.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.FanChatRoomMetaDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FanChatRoomsMetaBody(
    val chatRoomsMeta: List<FanChatRoomMetaDataModel>
)
