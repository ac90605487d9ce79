/*
 * Holds one theme record: id, creation time, translated name and title, colors, images, access
 * flags and its groups. Only four fields are nullable, and the Moshi annotation pairs the class
 * with a JSON adapter.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
data class ThemeDataModel(
    val id: String,
    val createdAt: Date,
    val adminName: String,
    val nameOverseas: TranslationTypeDataModel,
    val titleOverseas: TranslationTypeDataModel,
    val colors: ThemeColorTypeDataModel,
    val splashImage: String?,
    val titleImage: ColorModeDataModel,
    val recommendGroupOnly: Boolean,
    val groupOnly: Boolean,
    val bestFriendOnly: Boolean,
    val minVersion: String?,
    val enabled: Boolean,
    val iconImage: String,
    val iconId: String?,
    val storeUrl: String?,
    val group: List<StarGroupTypeDataModel>,
) {
}
