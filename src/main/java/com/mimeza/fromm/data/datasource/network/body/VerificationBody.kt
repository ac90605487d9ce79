/*
 * Request payload holding a required, non-null usingTicket, the strict counterpart of
 * UsingTicketBody.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.PurchaseTicketDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificationBody(val usingTicket: PurchaseTicketDataModel)
