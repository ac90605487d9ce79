/*
 * A list of available tickets plus the ticket in use, if any.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseProductsModel(
    val tickets: List<TicketModel>,
    val usingTicket: PurchaseTicketModel?,
)
