/*
 * Holds one star profile read from JSON. Only id is required. The other text, map and date fields
 * may be null, and keywords defaults to an empty list.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class StarModel(
    val id: String,
    val adminName: String?,
    val loginId: String?,
    val nameOverseas: Map<String, String>?,
    val imageUrl: String?,
    val statusMessage: String?,
    val nick: String?,
    val profileUrl: String?,
    val profileUrlThumbnail: String?,
    val backgroundUrl: String?,
    val defaultBackgroundUrl: String?,
    val createdAt: Date?,
    val keywords: List<String> = emptyList(),
)
