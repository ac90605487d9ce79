/*
 * Request payload whose usingTicket may be null, unlike VerificationBody, where it is required.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.PurchaseTicketDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsingTicketBody(val usingTicket: PurchaseTicketDataModel?)
