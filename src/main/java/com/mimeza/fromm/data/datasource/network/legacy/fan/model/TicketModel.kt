/*
 * Holds one ticket entry; every property is non-null, so its adapter requires each of the seven
 * keys in the JSON.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TicketModel(
    val appStoreId: String,
    val id: String,
    val order: Long,
    val playStoreId: String,
    val purchaseMethodOverseas: Map<String, String>,
    val slot: Long,
    val titleOverseas: Map<String, String>,
)
