/*
 * Wraps one ChannelUserDataModel under the key user for Moshi JSON conversion.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ChannelUserDataModel
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class ChannelEnterBody(
    val user: ChannelUserDataModel
)
