/*
 * usingTicket is nullable, so a model with no ticket in use can be represented.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidPurchaseTicketModel(
    val usingTicket: PurchaseTicketModel?,
)
