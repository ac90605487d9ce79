/*
 * Holds one star profile decoded from the network with Moshi; properties typed non-null, such as
 * id and keywords, are required, while nullable ones may be null or absent.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StarProfileDataModel(
    val id: String,
    val username: String,
    val adminName: String,
    val nameOverseas: TranslationTypeDataModel,
    val nick: String?,
    val profileUrl: String?,
    val profileUrlThumbnail: String?,
    val backgroundUrl: String?,
    val defaultBackgroundUrl: String?,
    val representativeProfileUrl: String,
    val storeUrl: String?,
    val statusMessage: String?,
    val keywords: List<String>,
    val group: List<StarGroupTypeDataModel>?,
    val pushToken: String?
)
