/*
 * Converts AgencyStarDataModel to and from a JSON object with Moshi. The constructor builds three
 * delegate adapters once: a String adapter for the required texts, one for
 * TranslationTypeDataModel, and a nullable String adapter for the seven optional texts. fromJson
 * fills locals while reading names in any order, then builds the model and throws if a required
 * field never appeared. toJson writes all eleven names in declaration order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
        "DEPRECATION", "unused", "SpellCheckingInspection",
        "RemoveRedundantQualifierName", "UNCHECKED_CAST",
)
class AgencyStarDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<AgencyStarDataModel>() {
    /**
     * Each name's position here is the number selectName returns, so the branches in fromJson must
     * follow this exact order; inserting a name would shift every index after it.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("id", "adminName", "nameOverseas", "nick", "profileUrl", "profileUrlThumbnail",
            "backgroundUrl", "defaultBackgroundUrl", "representativeProfileUrl", "storeUrl",
            "statusMessage")

    /**
     * Shared by id, adminName and representativeProfileUrl; its null results are turned into
     * errors by the callers in fromJson, not by the adapter itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val translationTypeDataModelAdapter: JsonAdapter<TranslationTypeDataModel> =
            moshi.adapter(TranslationTypeDataModel::class.java, emptySet(), "nameOverseas")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "nick")

    override fun toString(): String = "GeneratedJsonAdapter(AgencyStarDataModel)"

    override fun fromJson(reader: JsonReader): AgencyStarDataModel {
        // Every local starts as null, so after the loop null means the name never appeared; a
        // duplicate name simply overwrites the earlier value.
        var id: String? = null
        var adminName: String? = null
        var nameOverseas: TranslationTypeDataModel? = null
        var nick: String? = null
        var profileUrl: String? = null
        var profileUrlThumbnail: String? = null
        var backgroundUrl: String? = null
        var defaultBackgroundUrl: String? = null
        var representativeProfileUrl: String? = null
        var storeUrl: String? = null
        var statusMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required field given as JSON null fails here with unexpectedNull, while a
                // required field missing altogether fails later with missingProperty. For example,
                // {"id":null} fails at this line, but {} only fails once the object is fully read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> adminName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("adminName", "adminName", reader)
                2 -> nameOverseas = translationTypeDataModelAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("nameOverseas", "nameOverseas", reader)
                // Optional fields take JSON null as null and stay null when absent, so an object
                // without "nick" yields nick = null.
                3 -> nick = nullableStringAdapter.fromJson(reader)
                4 -> profileUrl = nullableStringAdapter.fromJson(reader)
                5 -> profileUrlThumbnail = nullableStringAdapter.fromJson(reader)
                6 -> backgroundUrl = nullableStringAdapter.fromJson(reader)
                7 -> defaultBackgroundUrl = nullableStringAdapter.fromJson(reader)
                8 -> representativeProfileUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("representativeProfileUrl", "representativeProfileUrl",
                        reader)
                9 -> storeUrl = nullableStringAdapter.fromJson(reader)
                10 -> statusMessage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required-field checks can only run after the whole object is consumed, because a field
        // may appear anywhere in it, including after unknown names that were skipped.
        reader.endObject()
        return AgencyStarDataModel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                adminName = adminName ?: throw Util.missingProperty("adminName", "adminName",
                        reader),
                nameOverseas = nameOverseas ?: throw Util.missingProperty("nameOverseas",
                        "nameOverseas", reader),
                nick = nick,
                profileUrl = profileUrl,
                profileUrlThumbnail = profileUrlThumbnail,
                backgroundUrl = backgroundUrl,
                defaultBackgroundUrl = defaultBackgroundUrl,
                representativeProfileUrl = representativeProfileUrl ?: throw
                        Util.missingProperty("representativeProfileUrl", "representativeProfileUrl",
                        reader),
                storeUrl = storeUrl,
                statusMessage = statusMessage
                )
    }

    override fun toJson(writer: JsonWriter, value: AgencyStarDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in constructor order and every optional field is passed to the writer
        // even when null; whether the null entries appear in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("adminName")
        stringAdapter.toJson(writer, value.adminName)
        writer.name("nameOverseas")
        translationTypeDataModelAdapter.toJson(writer, value.nameOverseas)
        writer.name("nick")
        nullableStringAdapter.toJson(writer, value.nick)
        writer.name("profileUrl")
        nullableStringAdapter.toJson(writer, value.profileUrl)
        writer.name("profileUrlThumbnail")
        nullableStringAdapter.toJson(writer, value.profileUrlThumbnail)
        writer.name("backgroundUrl")
        nullableStringAdapter.toJson(writer, value.backgroundUrl)
        writer.name("defaultBackgroundUrl")
        nullableStringAdapter.toJson(writer, value.defaultBackgroundUrl)
        writer.name("representativeProfileUrl")
        stringAdapter.toJson(writer, value.representativeProfileUrl)
        writer.name("storeUrl")
        nullableStringAdapter.toJson(writer, value.storeUrl)
        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer, value.statusMessage)
        writer.endObject()
    }
}
