/*
 * Response body holding four friend-category lists, normal, best, reserved best and favorite
 * stars, plus an optional last-update time. Moshi parses and writes it through the generated
 * adapter. Every list is required, but the date may be null.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.BestFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.FavoriteStarDataModel
import com.mimeza.fromm.data.datasource.network.model.NormalFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.ReservedBestFriendDataModel
import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
data class FriendsBody(
    val normalFriends: List<NormalFriendDataModel>,
    val bestFriends: List<BestFriendDataModel>,
    val reservedBestFriends: List<ReservedBestFriendDataModel>,
    val favoriteStars: List<FavoriteStarDataModel>,
    val lastUpdatedAt: Date?
)
