/*
 * Converts ChatModel to and from JSON objects with Moshi. The constructor looks up one shared
 * adapter per value type (string, date, boolean, long) from the given Moshi, and both fromJson and
 * toJson send every field through the adapter for its type. Reading matches each key against a
 * fixed name table and keeps the value in a local, so keys may arrive in any order and unknown
 * keys are skipped. Writing emits all fifteen keys in table order.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class ChatModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChatModel>() {

    /**
     * Each name's position is the index selectName returns, and the branches in fromJson match on
     * that number; reordering or inserting a name here without renumbering those branches would
     * put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "starId",
        "userId",
        "userType",
        "createdAt",
        "type",
        "content",
        "thumbnail",
        "deleted",
        "deletedAt",
        "starChatId",
        "code",
        "runningTime",
        "hasNick",
        "isBestFriend"
    )

    /**
     * This one adapter serves all nine string fields; the "id" argument only labels the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Moshi has no built-in Date adapter, so the given Moshi must have one registered or this
     * lookup throws while the adapter is being built; the same adapter reads both createdAt and
     * deletedAt.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java, emptySet(), "createdAt"
    )

    // Boxed types, so that Moshi hands out null-safe adapters.
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "deleted")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "runningTime")

    @Suppress("UNCHECKED_CAST") // Safe.
    override fun fromJson(reader: JsonReader): ChatModel {
        // beginObject requires an object here, so a top-level JSON null or array throws instead of
        // returning a null model.
        reader.beginObject()
        // Each local starts null, so a key absent from the JSON yields null for that field in the
        // result.
        var id: String? = null
        var starId: String? = null
        var userId: String? = null
        var userType: String? = null
        var createdAt: Date? = null
        var type: String? = null
        var content: String? = null
        var thumbnail: String? = null
        var deleted: Boolean? = null
        var deletedAt: Date? = null
        var starChatId: String? = null
        var code: String? = null
        var runningTime: Long? = null
        var hasNick: Boolean? = null
        var isBestFriend: Boolean? = null
        // A key seen twice overwrites the earlier value, e.g. {"type":"a","type":"b"} gives type
        // "b".
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the next hasNext and selectName would
                    // run on it instead of on the next name.
                    reader.skipValue()
                }
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> starId = nullableStringAdapter.fromJson(reader)
                2 -> userId = nullableStringAdapter.fromJson(reader)
                3 -> userType = nullableStringAdapter.fromJson(reader)
                4 -> createdAt = nullableDateAdapter.fromJson(reader)
                5 -> type = nullableStringAdapter.fromJson(reader)
                6 -> content = nullableStringAdapter.fromJson(reader)
                7 -> thumbnail = nullableStringAdapter.fromJson(reader)
                8 -> deleted = nullableBooleanAdapter.fromJson(reader)
                9 -> deletedAt = nullableDateAdapter.fromJson(reader)
                10 -> starChatId = nullableStringAdapter.fromJson(reader)
                11 -> code = nullableStringAdapter.fromJson(reader)
                12 -> runningTime = nullableLongAdapter.fromJson(reader)
                13 -> hasNick = nullableBooleanAdapter.fromJson(reader)
                14 -> isBestFriend = nullableBooleanAdapter.fromJson(reader)
            }
        }
        // endObject consumes the closing brace, leaving the reader on the token after this object,
        // as a caller reading a list of models needs.
        reader.endObject()
        // Every argument is passed explicitly, so the constructor defaults never apply; an absent
        // thumbnail comes from the null local, not the default.
        return ChatModel(
            id = id,
            starId = starId,
            userId = userId,
            userType = userType,
            createdAt = createdAt,
            type = type,
            content = content,
            thumbnail = thumbnail,
            deleted = deleted,
            deletedAt = deletedAt,
            starChatId = starChatId,
            code = code,
            runningTime = runningTime,
            hasNick = hasNick,
            isBestFriend = isBestFriend
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatModel?) {
        // The check runs before beginObject, so nothing is emitted for a null model.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every field is written, null or not; whether a null appears as a JSON null or is dropped
        // depends on the writer's serializeNulls setting. The keys match the names table, so
        // fromJson can read this output back.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("starId")
        nullableStringAdapter.toJson(writer, value.starId)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("userType")
        nullableStringAdapter.toJson(writer, value.userType)
        writer.name("createdAt")
        nullableDateAdapter.toJson(writer, value.createdAt)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value.thumbnail)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value.deleted)
        writer.name("deletedAt")
        nullableDateAdapter.toJson(writer, value.deletedAt)
        writer.name("starChatId")
        nullableStringAdapter.toJson(writer, value.starChatId)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("runningTime")
        nullableLongAdapter.toJson(writer, value.runningTime)
        writer.name("hasNick")
        nullableBooleanAdapter.toJson(writer, value.hasNick)
        writer.name("isBestFriend")
        nullableBooleanAdapter.toJson(writer, value.isBestFriend)
        writer.endObject()
    }

    /**
     * Fixed label returned when the adapter itself is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ChatModel)"
}
