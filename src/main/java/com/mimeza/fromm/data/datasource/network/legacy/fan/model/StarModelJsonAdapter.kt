/*
 * Converts StarModel to and from JSON using Moshi's streaming reader and writer. The constructor
 * asks the given Moshi instance for one delegate adapter per value type. Both fromJson and toJson
 * send each field through these delegates, so the six optional string fields share
 * nullableStringAdapter and both optional booleans share nullableBooleanAdapter. Reading collects
 * fields into local variables in whatever key order arrives and checks the required ones only
 * after the object closes. Writing emits all fifteen names in declaration order.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class StarModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StarModel>() {
    /**
     * A name's position in this list is the index selectName returns, so the branches in fromJson
     * must follow this exact order; for example, "adminName" is index 6 and "group" is index 13.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backgroundUrl", "id",
        "imageUrl", "keywords", "nameOverseas", "nick", "adminName", "profileUrl",
        "profileUrlThumbnail", "statusMessage", "defaultBackgroundUrl", "isFavorite",
        "createdAt", "group", "bestFriendOnly")
    /**
     * The last argument names the field in the error Moshi raises if it cannot find an adapter.
     * This one adapter is reused for all six optional string fields, not only backgroundUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "backgroundUrl")
    /**
     * Shared by the three required fields id, imageUrl and adminName; fromJson adds an explicit
     * null check after each read through it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "keywords")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        String::class.java), emptySet(), "nameOverseas")
    /**
     * javaObjectType selects java.lang.Boolean rather than the primitive type, so isFavorite and
     * bestFriendOnly can hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isFavorite")
    /**
     * Moshi has no built-in Date adapter, so the Moshi instance passed in must have one
     * registered, or building this adapter fails.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "createdAt")
    /**
     * Each list element is read and written by whatever adapter Moshi supplies for ArtiGroupModel.
     */
    private val nullableListOfArtiGroupModelAdapter: JsonAdapter<List<ArtiGroupModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ArtiGroupModel::class.java),
        emptySet(), "group")

    /**
     * Reads one JSON object into a StarModel. If a key appears twice, the last value wins, so a
     * later null clears an optional field. Keys missing from options are skipped, so extra fields
     * in the input cause no error.
     */
    override fun fromJson(reader: JsonReader): StarModel {
        var backgroundUrl: String? = null
        var id: String? = null
        var imageUrl: String? = null
        var keywords: List<String>? = null
        var nameOverseas: Map<String, String>? = null
        var nick: String? = null
        var adminName: String? = null
        var profileUrl: String? = null
        var profileUrlThumbnail: String? = null
        var statusMessage: String? = null
        var defaultBackgroundUrl: String? = null
        var isFavorite: Boolean? = null
        var createdAt: Date? = null
        var group: List<ArtiGroupModel>? = null
        var bestFriendOnly: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the name is not in options; skipName consumes the name and
            // skipValue discards its value, including any nested object or array.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> backgroundUrl = nullableStringAdapter.fromJson(reader)
                // A present id whose value is null fails here through unexpectedNull. An absent id
                // is caught only after the loop through missingProperty, so the two cases produce
                // different error messages; imageUrl and adminName follow the same rule.
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                2 -> imageUrl = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("imageUrl", "imageUrl", reader)
                3 -> keywords = nullableListOfStringAdapter.fromJson(reader)
                4 -> nameOverseas = nullableMapOfStringStringAdapter.fromJson(reader)
                5 -> nick = nullableStringAdapter.fromJson(reader)
                6 -> adminName = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("adminName", "adminName", reader)
                7 -> profileUrl = nullableStringAdapter.fromJson(reader)
                8 -> profileUrlThumbnail = nullableStringAdapter.fromJson(reader)
                9 -> statusMessage = nullableStringAdapter.fromJson(reader)
                10 -> defaultBackgroundUrl = nullableStringAdapter.fromJson(reader)
                11 -> isFavorite = nullableBooleanAdapter.fromJson(reader)
                12 -> createdAt = nullableDateAdapter.fromJson(reader)
                13 -> group = nullableListOfArtiGroupModelAdapter.fromJson(reader)
                14 -> bestFriendOnly = nullableBooleanAdapter.fromJson(reader)
            }
        }
        // Required fields are checked only after endObject, because their keys may arrive in any
        // order and none can be judged missing until the whole object has been read.
        reader.endObject()
        return StarModel(
            backgroundUrl = backgroundUrl,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            keywords = keywords,
            nameOverseas = nameOverseas,
            nick = nick,
            adminName = adminName ?: throw Util.missingProperty("adminName", "adminName", reader),
            profileUrl = profileUrl,
            profileUrlThumbnail = profileUrlThumbnail,
            statusMessage = statusMessage,
            defaultBackgroundUrl = defaultBackgroundUrl,
            isFavorite = isFavorite,
            createdAt = createdAt,
            group = group,
            bestFriendOnly = bestFriendOnly
        )
    }

    /**
     * Writes every field, optional ones included, in the same order as options. Whether a null
     * value keeps its name in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: StarModel?
    ) {
        // A null top-level value is refused rather than written as JSON null; wrapping the adapter
        // with nullSafe() is what allows null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundUrl")
        nullableStringAdapter.toJson(writer, value_.backgroundUrl)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("keywords")
        nullableListOfStringAdapter.toJson(writer, value_.keywords)
        writer.name("nameOverseas")
        nullableMapOfStringStringAdapter.toJson(writer, value_.nameOverseas)
        writer.name("nick")
        nullableStringAdapter.toJson(writer, value_.nick)
        writer.name("adminName")
        stringAdapter.toJson(writer, value_.adminName)
        writer.name("profileUrl")
        nullableStringAdapter.toJson(writer, value_.profileUrl)
        writer.name("profileUrlThumbnail")
        nullableStringAdapter.toJson(writer, value_.profileUrlThumbnail)
        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer, value_.statusMessage)
        writer.name("defaultBackgroundUrl")
        nullableStringAdapter.toJson(writer, value_.defaultBackgroundUrl)
        writer.name("isFavorite")
        nullableBooleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("createdAt")
        nullableDateAdapter.toJson(writer, value_.createdAt)
        writer.name("group")
        nullableListOfArtiGroupModelAdapter.toJson(writer, value_.group)
        writer.name("bestFriendOnly")
        nullableBooleanAdapter.toJson(writer, value_.bestFriendOnly)
        writer.endObject()
    }

    /**
     * The capacity of 31 is the exact length of the result: 21 characters for
     * GeneratedJsonAdapter( plus 9 for StarModel plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("StarModel")
        append(')')
    }
}
