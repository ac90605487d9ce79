/*
 * Holds one friend record read from and written to JSON. adminName, dDay, id and type are
 * non-null, so they must be present, while every other property may be absent or null.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi converts this class through FriendModelJsonAdapter rather than by reflection.
 */
@JsonClass(generateAdapter = true)
data class FriendModel(
    val addFriendAt: Date?,
    val adminName: String,
    val dDay: Long,
    val id: String,
    val imageUrl: String?,
    val lastLoginAt: Date?,
    val nameOverseas: Map<String, String>?,
    val nick: String?,
    val profileUrl: String?,
    val profileUrlThumbnail: String?,
    val statusMessage: String?,
    val goodbyeAt: Date?,
    val type: String,
    val backgroundUrl: String?,
    val defaultBackgroundUrl: String?,
    val group: List<ArtiGroupModel>?,
    val storeUrl: String?,
    val ticketMonth: Int?,
    val isAutoRenewal: Boolean?,
    val bestFriendOnly: Boolean?
)
