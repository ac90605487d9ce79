/*
 * Carries the list of chat messages found under the "messages" key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.MessageDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatMessagesBody(
    val messages: List<MessageDataModel>
)
