/*
 * Wraps the non-null list of subscription tickets read from the "subscriptions" JSON key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.TicketDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSubscriptionsBody(
    val subscriptions: List<TicketDataModel>,
)
