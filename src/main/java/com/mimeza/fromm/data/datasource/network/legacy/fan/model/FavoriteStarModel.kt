/*
 * Plain data holder for one favorite-star JSON object: id, imageUrl and adminName are non-null,
 * and the other nine fields are nullable.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class FavoriteStarModel(
    val backgroundUrl: String?,
    val id: String,
    val imageUrl: String,
    val keywords: List<String>?,
    val nameOverseas: Map<String, String>?,
    val nick: String?,
    val adminName: String,
    val profileUrl: String?,
    val profileUrlThumbnail: String?,
    val statusMessage: String?,
    val defaultBackgroundUrl: String?,
    val favoriteAddedAt: Date?
)
