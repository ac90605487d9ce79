/*
 * Holds one agency star as decoded from the network. id, adminName, nameOverseas and
 * representativeProfileUrl must be present and non-null; the remaining fields may be null.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgencyStarDataModel(
    val id: String,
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
)
