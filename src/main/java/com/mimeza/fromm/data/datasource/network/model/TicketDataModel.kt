/*
 * Immutable ticket record decoded by Moshi, carrying ids, two localized texts, a slot and an
 * order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TicketDataModel(
    val id: String,
    val playstoreProductId: String,
    val titleOverseas: TranslationTypeDataModel,
    val purchaseMethodOverseas: TranslationTypeDataModel,
    val slot: Int,
    val order: Int
)
