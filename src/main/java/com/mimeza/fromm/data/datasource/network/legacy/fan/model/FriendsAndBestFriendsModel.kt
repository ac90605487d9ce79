/*
 * Holds two lists of FriendModel side by side: friends and best friends.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

data class FriendsAndBestFriendsModel(
    val friends: List<FriendModel>,
    val bestFriends: List<FriendModel>,
)
