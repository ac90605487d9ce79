/*
 * Moshi-mapped model with two required integers and a required list of forbidden words.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveChatPolicyDataModel(
    val maxSendCount: Int,
    val duration: Int,
    val forbiddenWords: List<String>
)
