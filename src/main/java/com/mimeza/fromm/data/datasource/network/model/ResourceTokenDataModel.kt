/*
 * Four required String fields, read from and written to JSON by Moshi.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResourceTokenDataModel(
    val signature: String,
    val policy: String,
    val publicKey: String,
    val domain: String,
)
