/*
 * An immutable purchase model holding ids, the current and optional next TicketDataModel, start
 * and end dates, the days left and an auto-renewal flag. Only nextTicket may be null.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class PurchaseTicketDataModel(
    val id: String,
    val purchaseId: String,
    val originalPurchaseId: String,
    val currentTicket: TicketDataModel,
    val nextTicket: TicketDataModel?,
    val startAt: Date,
    val endAt: Date,
    val leftDay: Long,
    val autoRenewal: Boolean
)
