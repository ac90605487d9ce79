package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass

/**
 * slot is a required non-null Int; only usingTicket may be omitted.
 */
@JsonClass(generateAdapter = true)
data class FriendsModel(
    val friends: List<FriendModel>,
    val slot: Int,
    val usingTicket: PurchaseTicketModel?,
)
