/*
 * Converts between JSON objects and ChatMessageModel using Moshi's streaming reader and writer.
 * The constructor gets one delegate adapter per value type from the given Moshi. fromJson matches
 * each key against a fixed name table, collects the values into local variables, and builds the
 * model only after the whole object has been read. toJson writes every property in declaration
 * order.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date
import com.squareup.moshi.internal.Util as JsonErrors

class ChatMessageModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatMessageModel>() {
    /**
     * Order matters here: selectName returns a position in this list, and the when branches in
     * fromJson hard-code those positions. Adding or reordering names means renumbering the
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("blocked",
        "content", "createdAt", "deleted", "id", "reported", "starChatId", "thumbnail", "type",
        "userId", "userType")

    /**
     * Each delegate is shared by every field of its type, and the last argument is the field name
     * Moshi reports if lookup fails.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "blocked")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * Moshi has no built-in Date adapter, so the Moshi passed in must have one registered or this
     * lookup throws during construction.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "createdAt")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "starChatId")

    override fun toString(): String = "GeneratedJsonAdapter(ChatMessageModel)"

    /**
     * A required field can fail in two ways. An explicit JSON null fails at once with
     * unexpectedNull, while a missing key is caught after endObject by missingProperty. Optional
     * fields simply stay null. If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ChatMessageModel {
        var blocked: Boolean? = null
        var content: String? = null
        var createdAt: Date? = null
        var deleted: Boolean? = null
        var id: String? = null
        var reported: Boolean? = null
        var starChatId: String? = null
        var thumbnail: String? = null
        var type: String? = null
        var userId: String? = null
        var userType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The boolean is boxed, so a JSON null and a missing key both give null rather
                // than false.
                0 -> blocked = nullableBooleanAdapter.fromJson(reader)
                1 -> content =
                    stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "content", "content", reader
                    )

                2 -> createdAt =
                    dateAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "createdAt", "createdAt", reader
                    )

                3 -> deleted = nullableBooleanAdapter.fromJson(reader)
                4 -> id =
                    stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id", reader)

                5 -> reported = nullableBooleanAdapter.fromJson(reader)
                6 -> starChatId = nullableStringAdapter.fromJson(reader)
                7 -> thumbnail = nullableStringAdapter.fromJson(reader)
                8 -> type = nullableStringAdapter.fromJson(reader)
                9 -> userId =
                    stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "userId", "userId", reader
                    )

                10 -> userType =
                    stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "userType", "userType", reader
                    )

                -1 -> {
                    // Unknown keys are ignored. selectName leaves the unmatched name unread, so
                    // both the name and its value, of whatever shape, are skipped to keep the
                    // reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"content":"hi","id":"1","userId":"u","userType":"t"} reaches this point with
        // createdAt still null and throws missingProperty for createdAt.
        @Suppress("UNCHECKED_CAST") return ChatMessageModel(
            blocked = blocked,
            content = content ?: throw JsonErrors.missingProperty("content", "content", reader),
            createdAt = createdAt ?: throw JsonErrors.missingProperty("createdAt", "createdAt", reader),
            deleted = deleted,
            id = id ?: throw JsonErrors.missingProperty("id", "id", reader),
            reported = reported,
            starChatId = starChatId,
            thumbnail = thumbnail,
            type = type,
            userId = userId ?: throw JsonErrors.missingProperty(
                "userId", "userId", reader
            ),
            userType = userType ?: throw JsonErrors.missingProperty(
                "userType", "userType", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatMessageModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every name is written, nullable ones included. Whether a null value actually appears in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("blocked")
        nullableBooleanAdapter.toJson(writer, value_.blocked)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("createdAt")
        dateAdapter.toJson(writer, value_.createdAt)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value_.deleted)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("reported")
        nullableBooleanAdapter.toJson(writer, value_.reported)
        writer.name("starChatId")
        nullableStringAdapter.toJson(writer, value_.starChatId)
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value_.thumbnail)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("userType")
        stringAdapter.toJson(writer, value_.userType)
        writer.endObject()
    }
}
