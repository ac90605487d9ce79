/*
 * Request body that wraps the PurchaseTicketDataModel sent under the "usingTicket" key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.PurchaseTicketDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DowngradePlaystoreBody(
    val usingTicket: PurchaseTicketDataModel
)
