/*
 * Reads and writes ChatMediaModel as a JSON object with six keys. fromJson collects each key into
 * a local variable in whatever order the keys arrive. After the object closes, it checks the three
 * required strings and builds the model. The required fields share one String adapter, and a null
 * from it is rejected. The optional fields use nullable String, Long and Date adapters, so a JSON
 * null and an absent key both leave them null. toJson writes the keys in options order, and
 * whether null optional values appear depends on the writer's serializeNulls setting.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Date

class ChatMediaModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatMediaModel>() {
    /**
     * The locals start null. After the loop, a null required field means its key was absent, and a
     * null optional field means its key was absent or null.
     */
    override fun fromJson(reader: JsonReader): ChatMediaModel {
        reader.beginObject()
        var chatId: String? = null
        var type: String? = null
        var content: String? = null
        var thumbnail: String? = null
        var runningTime: Long? = null
        var createdAt: Date? = null
        while (reader.hasNext()) {
            // The returned index is the key's position in options, from 0 for chatId to 5 for
            // createdAt. -1 means the key is not one of them.
            when (reader.selectName(options)) {
                -1 -> {
                    // A key that is not in options is dropped together with its value, including
                    // any nested object.
                    reader.skipName()
                    reader.skipValue()
                }
                // stringAdapter yields null for a JSON null, so each required field checks for it
                // and throws unexpectedNull with the key's name.
                0 ->
                    chatId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "chatId",
                                "chatId",
                                reader,
                            )
                1 ->
                    type =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "type",
                                "type",
                                reader,
                            )
                2 ->
                    content =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "content",
                                "content",
                                reader,
                            )
                // An optional field takes whatever its nullable adapter returns, so
                // {"thumbnail":null} and a missing thumbnail give the same result.
                3 ->
                    thumbnail =
                        nullableStringAdapter.fromJson(reader)
                // runningTime is read as a Long, so a fractional or out-of-range number makes the
                // adapter throw.
                4 ->
                    runningTime =
                        nullableLongAdapter.fromJson(reader)
                5 ->
                    createdAt =
                        nullableDateAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required keys are checked in declaration order. If both chatId and type are missing, the
        // error names chatId.
        return ChatMediaModel(
            chatId =
                chatId
                    ?: throw Util.missingProperty("chatId", "chatId", reader),
            type =
                type
                    ?: throw Util.missingProperty("type", "type", reader),
            content =
                content
                    ?: throw Util.missingProperty("content", "content", reader),
            thumbnail = thumbnail,
            runningTime = runningTime,
            createdAt = createdAt,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ChatMediaModel?,
    ) {
        // The write path refuses null in the same way; wrap the adapter with nullSafe() to allow
        // it.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("chatId")
        stringAdapter.toJson(writer, value_.chatId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        // With serializeNulls off, the writer omits a null thumbnail together with its key.
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value_.thumbnail)
        writer.name("runningTime")
        nullableLongAdapter.toJson(writer, value_.runningTime)
        writer.name("createdAt")
        nullableDateAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }

    /**
     * This order fixes the indices used in fromJson, so a new key must be appended here and given
     * a matching when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "chatId",
        "type",
        "content",
        "thumbnail",
        "runningTime",
        "createdAt",
    )

    /**
     * One adapter serves chatId, type and content; the trailing name is only the first field that
     * uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "chatId",
    )

    /**
     * This adapter has the same String type as stringAdapter but is held separately with a
     * nullable Kotlin type for thumbnail.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "thumbnail",
    )

    // Boxed Long type so that JSON null is accepted
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "runningTime",
    )

    /**
     * Moshi has no built-in adapter for java.util.Date. One must be registered on the Moshi
     * instance, or building this adapter fails.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "createdAt",
    )

    /**
     * Names the model in logs and error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"ChatMediaModel"})"
}
