/*
 * Converts ChatRoomHistoryModel to and from JSON with Moshi, treating id and startAt as required
 * and deletedAt as optional. fromJson collects values into nullable locals while walking the
 * object, then checks the required ones once the object is closed. toJson writes all three keys in
 * table order.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class ChatRoomHistoryModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChatRoomHistoryModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "startAt",
        "deletedAt"
    )

    /**
     * fromJson is declared to return a nullable value even for this adapter, so each required read
     * below is followed by a null check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    /**
     * Needs a Date adapter registered on the given Moshi; the same lookup also backs
     * nullableDateAdapter.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java, emptySet(), "startAt"
    )

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java, emptySet(), "deletedAt"
    )

    @Suppress("UNCHECKED_CAST") // Safe.
    override fun fromJson(reader: JsonReader): ChatRoomHistoryModel {
        reader.beginObject()
        var id: String? = null
        var startAt: Date? = null
        var deletedAt: Date? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for id fails right at this key, e.g. {"id":null} throws
                // unexpectedNull here rather than at the end of the object.
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                }
                1 -> {
                    startAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "startAt", "startAt", reader
                    )
                }
                // deletedAt may be absent or null; either way the model gets null.
                2 -> deletedAt = nullableDateAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Missing required keys are found only after endObject: {"id":"a"} is read completely,
        // then fails with missingProperty for startAt. A JSON null already threw above, so a null
        // local here means the key never appeared.
        return ChatRoomHistoryModel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                startAt = startAt ?: throw Util.missingProperty("startAt", "startAt", reader),
                deletedAt = deletedAt
        )
    }

    /**
     * id and startAt are non-null in the model, so deletedAt is the only field that can be written
     * as null.
     */
    override fun toJson(writer: JsonWriter, value: ChatRoomHistoryModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("startAt")
        dateAdapter.toJson(writer, value.startAt)
        writer.name("deletedAt")
        nullableDateAdapter.toJson(writer, value.deletedAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatRoomHistoryModel)"
}
