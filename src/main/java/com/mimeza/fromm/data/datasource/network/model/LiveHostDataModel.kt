/*
 * Moshi-mapped model with a required user id, nickname map and profile URL.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveHostDataModel(
    val userId: String,
    val nickname: Map<String, String>,
    val profileUrl: String
)
