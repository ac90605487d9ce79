/*
 * Pairs a purchase id with an isUpdated flag; both values are required when read from JSON.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyncPurchaseModel (
    val id: String,
    val isUpdated: Boolean
)
