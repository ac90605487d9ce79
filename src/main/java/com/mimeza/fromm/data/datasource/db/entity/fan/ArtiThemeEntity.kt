/*
 * Room entity for the theme table, storing one row per theme id with image file names, colors,
 * text maps and group restrictions. Map-typed columns are stored through MapTypeConverter,
 * declared on the class, because Room cannot store Map fields without a type converter.
 */
package com.mimeza.fromm.data.datasource.db.entity.fan

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.mimeza.fromm.data.datasource.db.converter.MapTypeConverter

/**
 * Only the id, icon file name, iconId, adminName, recommendGroupOnly and groupIds are non-null.
 * adminName also declares a column default, so existing rows can get a value when this non-null
 * column is added.
 */
@Entity(tableName = "theme")
@TypeConverters(MapTypeConverter::class)
data class ArtiThemeEntity(
    @PrimaryKey val id: String,
    val iconImageFileName: String,
    val splashImageFileName: String?,
    val titleImageDarkFileName: String?,
    val titleImageLightFileName: String?,
    val iconId: String,
    @ColumnInfo(defaultValue = "")
    val adminName: String,
    val profileBackgroundColor: String?,
    val profileTextColor: String?,
    val splashBackgroundColor: String?,
    val recommendGroupOnly: Boolean,
    val messageBackgroundColors: Map<String, String>?,
    val messageTextColors: Map<String, String>?,
    val sectionTitleOverseas: Map<String, String>?,
    val groupIds: List<String>,
    val groupOnly: Boolean?,
    val bestFriendOnly: Boolean?,
    val timeText: Map<String, String>?,
    val dividerText: Map<String, String>?,
    val starNickText: Map<String, String>?,
    val dividerBackground: Map<String, String>?,
    val chatRoomBackground: Map<String, String>?,
    val receivedMessageText: Map<String, String>?,
    val receivedMessageBackground: Map<String, String>?,
    val nameOverseas: Map<String, String>?,
    val storeUrl: String?,
    val minVersion: String?
)
