/*
 * Converts ThemeDataModel to and from JSON through Moshi, one property at a time. The constructor
 * asks Moshi for one delegate adapter per property type and keeps them in fields that both
 * directions share, while options lists the 17 JSON names in the same order as the index cases in
 * fromJson. toJson writes every property under its name in declaration order. fromJson reads names
 * in any order into local variables and builds the model only after the object closes. A non-null
 * property that arrives as null or is absent causes an exception, while the four nullable ones
 * simply stay null.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.util.Date

import com.squareup.moshi.internal.Util as JsonErrors

class ThemeDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<ThemeDataModel>() {
    /**
     * Each name's position is the index selectName returns, so cases 0 to 16 in fromJson must keep
     * this order; inserting a name in the middle shifts every later case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "createdAt", "adminName", "nameOverseas", "titleOverseas", "colors", "splashImage", "titleImage", "recommendGroupOnly", "groupOnly", "bestFriendOnly", "minVersion", "enabled", "iconImage", "iconId", "storeUrl", "group")

    /**
     * Serves the non-null strings id, adminName and iconImage; the third argument is the property
     * name Moshi reports if it cannot supply an adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "createdAt")

    private val translationTypeDataModelAdapter: JsonAdapter<TranslationTypeDataModel> = moshi.adapter(TranslationTypeDataModel::class.java, emptySet(), "nameOverseas")

    private val themeColorTypeDataModelAdapter: JsonAdapter<ThemeColorTypeDataModel> = moshi.adapter(ThemeColorTypeDataModel::class.java, emptySet(), "colors")

    /**
     * Same String lookup as stringAdapter; the difference lies only in fromJson, which keeps a
     * null from this adapter instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "splashImage")

    private val colorModeDataModelAdapter: JsonAdapter<ColorModeDataModel> = moshi.adapter(ColorModeDataModel::class.java, emptySet(), "titleImage")

    /**
     * Uses the primitive boolean type and is shared by recommendGroupOnly, groupOnly,
     * bestFriendOnly and enabled.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "recommendGroupOnly")

    /**
     * Types.newParameterizedType builds List<StarGroupTypeDataModel> so Moshi resolves an adapter
     * for the element type rather than a raw list.
     */
    private val listOfStarGroupTypeDataModelAdapter: JsonAdapter<List<StarGroupTypeDataModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, StarGroupTypeDataModel::class.java), emptySet(), "group")


    /**
     * Writes one JSON object with keys in data class order; a null model throws instead of
     * producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ThemeDataModel?) {
        // Wrapping this adapter with nullSafe handles a null model before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("createdAt")
        this.dateAdapter.toJson(writer, value.createdAt)
        writer.name("adminName")
        this.stringAdapter.toJson(writer, value.adminName)
        writer.name("nameOverseas")
        this.translationTypeDataModelAdapter.toJson(writer, value.nameOverseas)
        writer.name("titleOverseas")
        this.translationTypeDataModelAdapter.toJson(writer, value.titleOverseas)
        writer.name("colors")
        this.themeColorTypeDataModelAdapter.toJson(writer, value.colors)
        writer.name("splashImage")
        // Whether a null splashImage, minVersion, iconId or storeUrl appears as an explicit null
        // or is dropped with its name depends on the writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value.splashImage)
        writer.name("titleImage")
        this.colorModeDataModelAdapter.toJson(writer, value.titleImage)
        writer.name("recommendGroupOnly")
        this.booleanAdapter.toJson(writer, value.recommendGroupOnly)
        writer.name("groupOnly")
        this.booleanAdapter.toJson(writer, value.groupOnly)
        writer.name("bestFriendOnly")
        this.booleanAdapter.toJson(writer, value.bestFriendOnly)
        writer.name("minVersion")
        this.nullableStringAdapter.toJson(writer, value.minVersion)
        writer.name("enabled")
        this.booleanAdapter.toJson(writer, value.enabled)
        writer.name("iconImage")
        this.stringAdapter.toJson(writer, value.iconImage)
        writer.name("iconId")
        this.nullableStringAdapter.toJson(writer, value.iconId)
        writer.name("storeUrl")
        this.nullableStringAdapter.toJson(writer, value.storeUrl)
        writer.name("group")
        this.listOfStarGroupTypeDataModelAdapter.toJson(writer, value.group)
        writer.endObject()
    }

    /**
     * Reads one JSON object whose keys may come in any order, where a repeated key overwrites the
     * earlier value, then checks the required properties before building the model.
     */
    override fun fromJson(reader: JsonReader): ThemeDataModel? {
        reader.beginObject()

        // Each property starts as null so that an absent key can be told apart from a read value;
        // the nullable ones keep null if their key never appears.
        var id: String? = null
        var createdAt: Date? = null
        var adminName: String? = null
        var nameOverseas: TranslationTypeDataModel? = null
        var titleOverseas: TranslationTypeDataModel? = null
        var colors: ThemeColorTypeDataModel? = null
        var splashImage: String? = null
        var titleImage: ColorModeDataModel? = null
        var recommendGroupOnly: Boolean? = null
        var groupOnly: Boolean? = null
        var bestFriendOnly: Boolean? = null
        var minVersion: String? = null
        var enabled: Boolean? = null
        var iconImage: String? = null
        var iconId: String? = null
        var storeUrl: String? = null
        var group: List<StarGroupTypeDataModel>? = null

        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 if it
            // is none of the 17 names.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so {"id":"a","x":1,...}
                    // parses as if x were not there.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a null value is rejected here at once with
                    // unexpectedNull; an absent key is caught only after the loop.
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw JsonErrors.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    createdAt = this.dateAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw JsonErrors.unexpectedNull("createdAt", "createdAt", reader)
                    }
                }
                2 -> {
                    adminName = this.stringAdapter.fromJson(reader)
                    if (adminName == null) {
                        throw JsonErrors.unexpectedNull("adminName", "adminName", reader)
                    }
                }
                3 -> {
                    nameOverseas = this.translationTypeDataModelAdapter.fromJson(reader)
                    if (nameOverseas == null) {
                        throw JsonErrors.unexpectedNull("nameOverseas", "nameOverseas", reader)
                    }
                }
                4 -> {
                    titleOverseas = this.translationTypeDataModelAdapter.fromJson(reader)
                    if (titleOverseas == null) {
                        throw JsonErrors.unexpectedNull("titleOverseas", "titleOverseas", reader)
                    }
                }
                5 -> {
                    colors = this.themeColorTypeDataModelAdapter.fromJson(reader)
                    if (colors == null) {
                        throw JsonErrors.unexpectedNull("colors", "colors", reader)
                    }
                }
                6 -> {
                    // A null or missing splashImage leaves the variable null, and the model
                    // receives null; minVersion, iconId and storeUrl follow the same rule.
                    splashImage = this.nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    titleImage = this.colorModeDataModelAdapter.fromJson(reader)
                    if (titleImage == null) {
                        throw JsonErrors.unexpectedNull("titleImage", "titleImage", reader)
                    }
                }
                8 -> {
                    recommendGroupOnly = this.booleanAdapter.fromJson(reader)
                    if (recommendGroupOnly == null) {
                        throw JsonErrors.unexpectedNull("recommendGroupOnly", "recommendGroupOnly", reader)
                    }
                }
                9 -> {
                    groupOnly = this.booleanAdapter.fromJson(reader)
                    if (groupOnly == null) {
                        throw JsonErrors.unexpectedNull("groupOnly", "groupOnly", reader)
                    }
                }
                10 -> {
                    bestFriendOnly = this.booleanAdapter.fromJson(reader)
                    if (bestFriendOnly == null) {
                        throw JsonErrors.unexpectedNull("bestFriendOnly", "bestFriendOnly", reader)
                    }
                }
                11 -> {
                    minVersion = this.nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    enabled = this.booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        throw JsonErrors.unexpectedNull("enabled", "enabled", reader)
                    }
                }
                13 -> {
                    iconImage = this.stringAdapter.fromJson(reader)
                    if (iconImage == null) {
                        throw JsonErrors.unexpectedNull("iconImage", "iconImage", reader)
                    }
                }
                14 -> {
                    iconId = this.nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    storeUrl = this.nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    // An empty array is accepted and gives an empty list; only null or an absent
                    // key fails.
                    group = this.listOfStarGroupTypeDataModelAdapter.fromJson(reader)
                    if (group == null) {
                        throw JsonErrors.unexpectedNull("group", "group", reader)
                    }
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for any caller that
        // reads further.
        reader.endObject()
        // Required keys never seen throw missingProperty, checked in declaration order, so if both
        // id and adminName are absent the error names id.
        if (id == null) {
            throw JsonErrors.missingProperty("id", "id", reader)
        }
        if (createdAt == null) {
            throw JsonErrors.missingProperty("createdAt", "createdAt", reader)
        }
        if (adminName == null) {
            throw JsonErrors.missingProperty("adminName", "adminName", reader)
        }
        if (nameOverseas == null) {
            throw JsonErrors.missingProperty("nameOverseas", "nameOverseas", reader)
        }
        if (titleOverseas == null) {
            throw JsonErrors.missingProperty("titleOverseas", "titleOverseas", reader)
        }
        if (colors == null) {
            throw JsonErrors.missingProperty("colors", "colors", reader)
        }
        if (titleImage == null) {
            throw JsonErrors.missingProperty("titleImage", "titleImage", reader)
        }
        if (recommendGroupOnly == null) {
            throw JsonErrors.missingProperty("recommendGroupOnly", "recommendGroupOnly", reader)
        }
        if (groupOnly == null) {
            throw JsonErrors.missingProperty("groupOnly", "groupOnly", reader)
        }
        if (bestFriendOnly == null) {
            throw JsonErrors.missingProperty("bestFriendOnly", "bestFriendOnly", reader)
        }
        if (enabled == null) {
            throw JsonErrors.missingProperty("enabled", "enabled", reader)
        }
        if (iconImage == null) {
            throw JsonErrors.missingProperty("iconImage", "iconImage", reader)
        }
        if (group == null) {
            throw JsonErrors.missingProperty("group", "group", reader)
        }
        // The null checks above let Kotlin smart-cast these local variables to non-null types for
        // the constructor, and the four nullable properties pass through as read.
        return ThemeDataModel(
            id = id,
            createdAt = createdAt,
            adminName = adminName,
            nameOverseas = nameOverseas,
            titleOverseas = titleOverseas,
            colors = colors,
            splashImage = splashImage,
            titleImage = titleImage,
            recommendGroupOnly = recommendGroupOnly,
            groupOnly = groupOnly,
            bestFriendOnly = bestFriendOnly,
            minVersion = minVersion,
            enabled = enabled,
            iconImage = iconImage,
            iconId = iconId,
            storeUrl = storeUrl,
            group = group,
        )
    }

    /**
     * The capacity 36 equals the length of the appended text: 20 for GeneratedJsonAdapter, 2 for
     * the parentheses and 14 for ThemeDataModel.
     */
    override fun toString(): String {
        return StringBuilder(36).append("GeneratedJsonAdapter(ThemeDataModel)").toString()
    }
}
