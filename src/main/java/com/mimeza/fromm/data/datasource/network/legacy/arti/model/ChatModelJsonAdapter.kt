/*
 * Converts ChatModel to and from JSON objects with Moshi, keyed by the same 22 property names the
 * data class declares. The options table, the index-based when in fromJson and the constructor
 * call stay in step through a shared name order. Fields are read into local nullable variables in
 * any order before one ChatModel is built. The four non-null properties (id, fanNick,
 * translationCode, translatedMessage) are checked twice: an explicit JSON null fails while
 * reading, and an absent key fails when the object is built. toJson writes every property back
 * under the same names.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date
import kotlin.collections.emptySet

/**
 * JsonAdapter for [ChatModel].
 */
class ChatModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChatModel>() {
    /**
     * selectName returns the position of a matched name in this list, so the order here must match
     * the numbered branches in fromJson; inserting a name shifts every later index.
     */
    private val options = JsonReader.Options.of("id", "starId",
            "userId", "userType", "createdAt", "type", "content", "thumbnail", "deleted", "deletedAt",
            "existReply", "existReplyAt", "code", "runningTime", "reported", "reportedAt", "blocked",
            "starChatId", "fanNick", "translationCode", "translatedMessage", "hasNick")

    /**
     * One non-null String adapter serves all four required string properties; reading a JSON null
     * through it yields null, which the callers turn into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "starId")
    /**
     * The Moshi instance passed in must already be able to supply a Date adapter, otherwise
     * building this adapter fails.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "createdAt")
    /**
     * javaObjectType asks for boxed java.lang.Boolean so JSON null can be read; the primitive
     * boolean adapter rejects null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "deleted")
    /**
     * Boxed Long for the same reason as the Boolean adapter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "runningTime")

    override fun toString(): String = "GeneratedJsonAdapter(ChatModel)"

    /**
     * If a key repeats, its later value overwrites the earlier one, because each branch simply
     * reassigns its local.
     */
    override fun fromJson(reader: JsonReader): ChatModel {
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
        var existReply: Boolean? = null
        var existReplyAt: Date? = null
        var code: String? = null
        var runningTime: Long? = null
        var reported: Boolean? = null
        var reportedAt: Date? = null
        var blocked: Boolean? = null
        var starChatId: String? = null
        var fanNick: String? = null
        var translationCode: String? = null
        var translatedMessage: String? = null
        var hasNick: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers are indexes into options; -1 means the name is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra server fields are
                    // tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                // Example: {"id":null} throws here, while an object with no "id" key gets past the
                // loop and fails when the object is built.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("id", "id", reader)
                // Nullable properties accept either JSON null or absence; both leave null.
                1 -> starId = nullableStringAdapter.fromJson(reader)
                2 -> userId = nullableStringAdapter.fromJson(reader)
                3 -> userType = nullableStringAdapter.fromJson(reader)
                4 -> createdAt = nullableDateAdapter.fromJson(reader)
                5 -> type = nullableStringAdapter.fromJson(reader)
                6 -> content = nullableStringAdapter.fromJson(reader)
                7 -> thumbnail = nullableStringAdapter.fromJson(reader)
                8 -> deleted = nullableBooleanAdapter.fromJson(reader)
                9 -> deletedAt = nullableDateAdapter.fromJson(reader)
                10 -> existReply = nullableBooleanAdapter.fromJson(reader)
                11 -> existReplyAt = nullableDateAdapter.fromJson(reader)
                12 -> code = nullableStringAdapter.fromJson(reader)
                13 -> runningTime = nullableLongAdapter.fromJson(reader)
                14 -> reported = nullableBooleanAdapter.fromJson(reader)
                15 -> reportedAt = nullableDateAdapter.fromJson(reader)
                16 -> blocked = nullableBooleanAdapter.fromJson(reader)
                17 -> starChatId = nullableStringAdapter.fromJson(reader)
                // Example: {"id":"a","fanNick":null} stops here with an unexpected-null error
                // before translationCode is even checked.
                18 -> fanNick = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("fanNick", "fanNick", reader)
                19 -> translationCode = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("translationCode", "translationCode", reader)
                20 -> translatedMessage = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("translatedMessage", "translatedMessage", reader)
                21 -> hasNick = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required properties still null at this point were never present. Example: {"id":"a"}
        // fails on fanNick, the first missing one in argument order.
        return ChatModel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                starId = starId,
                userId = userId,
                userType = userType,
                createdAt = createdAt,
                type = type,
                content = content,
                thumbnail = thumbnail,
                deleted = deleted,
                deletedAt = deletedAt,
                existReply = existReply,
                existReplyAt = existReplyAt,
                code = code,
                runningTime = runningTime,
                reported = reported,
                reportedAt = reportedAt,
                blocked = blocked,
                starChatId = starChatId,
                fanNick = fanNick ?: throw Util
                        .missingProperty("fanNick", "fanNick", reader),
                translationCode = translationCode ?: throw Util
                        .missingProperty("translationCode", "translationCode", reader),
                translatedMessage = translatedMessage ?: throw Util
                        .missingProperty("translatedMessage", "translatedMessage", reader),
                hasNick = hasNick
        )
    }

    /**
     * Serialization of a null ChatModel is rejected; callers must use nullSafe() to allow a null
     * value.
     */
    override fun toJson(writer: JsonWriter, value: ChatModel?) {
        if (value == null)  {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All 22 names are written in the options order on every call. A null nullable property is
        // passed to its adapter, which writes JSON null, or the name is dropped when the writer is
        // not serializing nulls.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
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
        writer.name("existReply")
        nullableBooleanAdapter.toJson(writer, value.existReply)
        writer.name("existReplyAt")
        nullableDateAdapter.toJson(writer, value.existReplyAt)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("runningTime")
        nullableLongAdapter.toJson(writer, value.runningTime)
        writer.name("reported")
        nullableBooleanAdapter.toJson(writer, value.reported)
        writer.name("reportedAt")
        nullableDateAdapter.toJson(writer, value.reportedAt)
        writer.name("blocked")
        nullableBooleanAdapter.toJson(writer, value.blocked)
        writer.name("starChatId")
        nullableStringAdapter.toJson(writer, value.starChatId)
        writer.name("fanNick")
        // Non-null properties go through the same non-null adapter used for reading, so a
        // successful round trip always includes fanNick, translationCode and translatedMessage.
        stringAdapter.toJson(writer, value.fanNick)
        writer.name("translationCode")
        stringAdapter.toJson(writer, value.translationCode)
        writer.name("translatedMessage")
        stringAdapter.toJson(writer, value.translatedMessage)
        writer.name("hasNick")
        nullableBooleanAdapter.toJson(writer, value.hasNick)
        writer.endObject()
    }
}
