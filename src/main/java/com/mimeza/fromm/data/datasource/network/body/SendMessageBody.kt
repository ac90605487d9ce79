/*
 * Request body holding one MessageDataModel under the JSON key "messages".
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.MessageDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendMessageBody(val messages: MessageDataModel)
