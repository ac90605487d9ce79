/*
 * Request body wrapping one live message model under the JSON key "message".
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.LiveMessageDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendLiveMessageBody(val message: LiveMessageDataModel)
