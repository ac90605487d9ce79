/*
 * Request body that bundles the friend, the chat room and its metadata, and the shared URL into
 * one payload, with all four fields required.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.FanChatRoomDataModel
import com.mimeza.fromm.data.datasource.network.model.FanChatRoomMetaDataModel
import com.mimeza.fromm.data.datasource.network.model.NormalFriendDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddNormalFriendBody(
    val friend: NormalFriendDataModel,
    val chatRoom: FanChatRoomDataModel,
    val chatRoomMeta: FanChatRoomMetaDataModel,
    val sharedUrl: String,
)
