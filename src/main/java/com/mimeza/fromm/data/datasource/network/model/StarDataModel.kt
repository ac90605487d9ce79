/*
 * Holds one star record decoded from JSON by Moshi. The id, adminName, nameOverseas, group,
 * keywords, serviceStartAt and addBestFriendOnly fields are required, while the nick, image, store
 * and status fields may be null.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class StarDataModel(
    val id: String,
    val adminName: String,
    val nameOverseas: TranslationTypeDataModel,
    val nick: String?,
    val profileUrl: String?,
    val profileUrlThumbnail: String?,
    val backgroundUrl: String?,
    val defaultBackgroundUrl: String?,
    val representativeProfileUrl: String?,
    val storeUrl: String?,
    val statusMessage: String?,
    val group: List<StarGroupTypeDataModel>,
    val keywords: List<String>,
    val serviceStartAt: Date,
    val addBestFriendOnly: Boolean
)
