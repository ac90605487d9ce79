/*
 * Carries the six required values of a token refresh; the annotation makes Moshi use a generated
 * adapter for it.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ResourceTokenDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenBody(
    val accessToken: String,
    val refreshToken: String,
    val resourceToken: ResourceTokenDataModel,
    val expiresIn: Long,
    val level: String,
    val userInfoVersion: Int
)
