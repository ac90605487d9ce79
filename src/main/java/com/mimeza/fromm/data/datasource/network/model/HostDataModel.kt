/*
 * Host record read from JSON by property name; the three profile URLs may be null, and every other
 * field is required.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HostDataModel(

    val id: String,

    val type: String,

    val hostChatRoomId: String,

    val profileUrl: String?,

    val profileThumbnailUrl: String?,

    val representativeProfileUrl: String?,

    val nameOverseas: TranslationTypeDataModel,

    val adminName: String,

    val nick: String,
)
