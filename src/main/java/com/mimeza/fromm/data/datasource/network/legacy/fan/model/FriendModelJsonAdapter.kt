/*
 * Converts FriendModel to and from a JSON object through Moshi. The constructor asks the given
 * Moshi instance for one delegate adapter per distinct property type, and both directions share
 * these delegates, so Date, map, list and ArtiGroupModel handling follows whatever that instance
 * has registered. fromJson matches each key to an index in the options table, keeps the values in
 * local variables, and builds the model only after the object ends. toJson writes all twenty keys
 * in one fixed order. The four non-null properties fail reading when their key is absent or holds
 * an explicit null.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class FriendModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FriendModel>() {
    /**
     * The key positions here are the indices that fromJson's when branches test. A new property
     * must therefore take the same position in both places; for example, "type" is index 12 and is
     * handled by branch 12.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addFriendAt",
            "adminName", "dDay", "id", "imageUrl", "lastLoginAt", "nameOverseas", "nick",
            "profileUrl", "profileUrlThumbnail", "statusMessage", "goodbyeAt", "type",
            "backgroundUrl", "defaultBackgroundUrl", "group", "storeUrl", "ticketMonth",
            "isAutoRenewal", "bestFriendOnly")

    /**
     * Shared by addFriendAt, lastLoginAt and goodbyeAt; the last argument only labels lookup
     * errors. Moshi has no built-in Date adapter, so the supplied instance must have one
     * registered, or this constructor fails.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
            moshi.adapter(Date::class.java, emptySet(), "addFriendAt")

    /**
     * Serves adminName, id and type. fromJson still checks its result, because a JSON null on
     * those keys reaches the ?: throw branch.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "adminName")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.java, emptySet(), "dDay")

    /**
     * Shared by the eight nullable string properties, such as imageUrl, nick and storeUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "imageUrl")

    /**
     * The parameterized type makes Moshi choose its map adapter with String keys and String values
     * for nameOverseas.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "nameOverseas")

    /**
     * Elements go through whatever adapter Moshi resolves for ArtiGroupModel.
     */
    private val nullableListOfArtiGroupModelAdapter: JsonAdapter<List<ArtiGroupModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ArtiGroupModel::class.java),
            emptySet(), "group")

    /**
     * javaObjectType selects the boxed Integer, whose Moshi adapter accepts JSON null, which
     * ticketMonth needs.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "ticketMonth")

    /**
     * Boxed Boolean for the same reason; this adapter is shared by isAutoRenewal and
     * bestFriendOnly.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAutoRenewal")

    override fun fromJson(reader: JsonReader): FriendModel {
        // Every local starts null, so after the loop a null still means the key never appeared. A
        // repeated key simply overwrites the earlier value.
        var addFriendAt: Date? = null
        var adminName: String? = null
        var dDay: Long? = null
        var id: String? = null
        var imageUrl: String? = null
        var lastLoginAt: Date? = null
        var nameOverseas: Map<String, String>? = null
        var nick: String? = null
        var profileUrl: String? = null
        var profileUrlThumbnail: String? = null
        var statusMessage: String? = null
        var goodbyeAt: Date? = null
        var type: String? = null
        var backgroundUrl: String? = null
        var defaultBackgroundUrl: String? = null
        var group: List<ArtiGroupModel>? = null
        var storeUrl: String? = null
        var ticketMonth: Int? = null
        var isAutoRenewal: Boolean? = null
        var bestFriendOnly: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not one of the
            // twenty names.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the next hasNext sees the following key.
                    reader.skipValue()
                }
                0 -> addFriendAt = nullableDateAdapter.fromJson(reader)
                // A key present with an explicit null fails here through unexpectedNull, which
                // names the property and the reader path. An absent key is caught later by
                // missingProperty.
                1 -> adminName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("adminName", "adminName", reader)
                2 -> dDay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dDay",
                        "dDay", reader)
                3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                4 -> imageUrl = nullableStringAdapter.fromJson(reader)
                5 -> lastLoginAt = nullableDateAdapter.fromJson(reader)
                6 -> nameOverseas = nullableMapOfStringStringAdapter.fromJson(reader)
                7 -> nick = nullableStringAdapter.fromJson(reader)
                8 -> profileUrl = nullableStringAdapter.fromJson(reader)
                9 -> profileUrlThumbnail = nullableStringAdapter.fromJson(reader)
                10 -> statusMessage = nullableStringAdapter.fromJson(reader)
                11 -> goodbyeAt = nullableDateAdapter.fromJson(reader)
                12 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                13 -> backgroundUrl = nullableStringAdapter.fromJson(reader)
                14 -> defaultBackgroundUrl = nullableStringAdapter.fromJson(reader)
                15 -> group = nullableListOfArtiGroupModelAdapter.fromJson(reader)
                16 -> storeUrl = nullableStringAdapter.fromJson(reader)
                17 -> ticketMonth = nullableIntAdapter.fromJson(reader)
                18 -> isAutoRenewal = nullableBooleanAdapter.fromJson(reader)
                19 -> bestFriendOnly = nullableBooleanAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace before any required-field check runs.
        reader.endObject()
        // Required properties are checked in argument order. For {"dDay":3}, the missing adminName
        // throws first, even though id and type are missing too.
        return FriendModel(
                addFriendAt = addFriendAt,
                adminName = adminName ?: throw Util.missingProperty("adminName", "adminName",
                        reader),
                dDay = dDay ?: throw Util.missingProperty("dDay", "dDay", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                imageUrl = imageUrl,
                lastLoginAt = lastLoginAt,
                nameOverseas = nameOverseas,
                nick = nick,
                profileUrl = profileUrl,
                profileUrlThumbnail = profileUrlThumbnail,
                statusMessage = statusMessage,
                goodbyeAt = goodbyeAt,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                backgroundUrl = backgroundUrl,
                defaultBackgroundUrl = defaultBackgroundUrl,
                group = group,
                storeUrl = storeUrl,
                ticketMonth = ticketMonth,
                isAutoRenewal = isAutoRenewal,
                bestFriendOnly = bestFriendOnly
        )
    }

    /**
     * A null value cannot be written here. Callers holding a nullable FriendModel must use
     * nullSafe(), which writes JSON null instead of calling this method.
     */
    override fun toJson(writer: JsonWriter, value_: FriendModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options. Null properties still go to their
        // delegates, so whether their names appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("addFriendAt")
        nullableDateAdapter.toJson(writer, value_.addFriendAt)
        writer.name("adminName")
        stringAdapter.toJson(writer, value_.adminName)
        writer.name("dDay")
        longAdapter.toJson(writer, value_.dDay)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("lastLoginAt")
        nullableDateAdapter.toJson(writer, value_.lastLoginAt)
        writer.name("nameOverseas")
        nullableMapOfStringStringAdapter.toJson(writer, value_.nameOverseas)
        writer.name("nick")
        nullableStringAdapter.toJson(writer, value_.nick)
        writer.name("profileUrl")
        nullableStringAdapter.toJson(writer, value_.profileUrl)
        writer.name("profileUrlThumbnail")
        nullableStringAdapter.toJson(writer, value_.profileUrlThumbnail)
        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer, value_.statusMessage)
        writer.name("goodbyeAt")
        nullableDateAdapter.toJson(writer, value_.goodbyeAt)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("backgroundUrl")
        nullableStringAdapter.toJson(writer, value_.backgroundUrl)
        writer.name("defaultBackgroundUrl")
        nullableStringAdapter.toJson(writer, value_.defaultBackgroundUrl)
        writer.name("group")
        nullableListOfArtiGroupModelAdapter.toJson(writer, value_.group)
        writer.name("storeUrl")
        nullableStringAdapter.toJson(writer, value_.storeUrl)
        writer.name("ticketMonth")
        nullableIntAdapter.toJson(writer, value_.ticketMonth)
        writer.name("isAutoRenewal")
        nullableBooleanAdapter.toJson(writer, value_.isAutoRenewal)
        writer.name("bestFriendOnly")
        nullableBooleanAdapter.toJson(writer, value_.bestFriendOnly)
        writer.endObject()
    }

    /**
     * Labels this adapter when it is printed, for example in error messages or while debugging.
     */
    override fun toString(): String = "GeneratedJsonAdapter(FriendModel)"
}
