/*
 * Data holder for a token pair: accessToken required, secondAccessToken optional.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirestoreTokenModel(
    val accessToken: String,
    val secondAccessToken: String?
)
