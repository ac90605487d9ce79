/*
 * Pairs a friend list with the optional ticket in use, for Moshi JSON mapping.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendsDetailModel(
    val friends: List<FriendModel>,
    val usingTicket: PurchaseTicketModel?,
)
