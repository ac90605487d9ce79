/*
 * Carries one purchased ticket as parsed from JSON, with required identity, validity and renewal
 * fields and nullable fields describing a following ticket.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass

import java.util.Date

/**
 * Moshi uses this flag to find the matching JsonAdapter class for this type.
 */
@JsonClass(generateAdapter = true)
data class PurchaseTicketModel(
    val id: String,
    val purchaseId: String,
    val originalPurchaseId: String,
    val ticketId: String,
    val productId: String,
    val titleOverseas: Map<String, String>,
    val purchaseMethodOverseas: Map<String, String>,
    val slot: Int,
    val startAt: Date,
    val endAt: Date,
    val leftDay: Long,
    val autoRenewal: Boolean,
    val nextTicketId: String?,
    val nextProductId: String?,
    val nextTicketSlot: Int?,
    val nextTicketTitle: Map<String, String>?,
    val nextTicketPurchaseMethod: Map<String, String>?
)
