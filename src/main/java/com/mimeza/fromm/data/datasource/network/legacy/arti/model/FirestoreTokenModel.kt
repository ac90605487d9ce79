/*
 * Holds a required access token and an optional second token read from JSON.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirestoreTokenModel(
    val accessToken: String,
    val secondAccessToken: String?
)
