/*
 * Converts MessageDataModel objects to and from JSON objects with Moshi, passing each property to
 * a per-type adapter looked up from the Moshi instance at construction. toJson writes all eighteen
 * properties in a fixed order. fromJson matches incoming names against options, collects the
 * values into locals and builds the model only after the whole object has been read. id, userId,
 * hostChatRoomId, userType, type, content, createdAt and updatedAt are required: an explicit JSON
 * null for one of them fails at once, and its absence fails after the object is closed. Every
 * other property becomes null when it is null or missing, and unknown names are skipped.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date
import com.squareup.moshi.internal.Util as JsonErrors

class MessageDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageDataModel>() {

    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson depend on it. Inserting a name shifts every later index, and the branches must be
     * shifted to match. For example, adding a name before "type" would make "type" index 5 and
     * send its value into the content branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "userId",
        "hostChatRoomId",
        "userType",
        "type",
        "content",
        "thumbnail",
        "code",
        "runningTime",
        "createdAt",
        "updatedAt",
        "hasNick",
        "deleted",
        "deletedAt",
        "reported",
        "reportedAt",
        "existReply",
        "existReplyAt"
    )

    /**
     * One adapter serves every non-null String property. The third argument only labels errors
     * raised while looking the adapter up, so "id" does not tie it to the id property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "thumbnail"
    )

    /**
     * javaObjectType requests the boxed Long, so a JSON null comes back as null instead of failing
     * as it would for a primitive long.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "runningTime"
    )

    /**
     * Moshi has no built-in Date adapter, so constructing this class fails unless the Moshi
     * instance passed in can supply one.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java,
        emptySet(), "createdAt"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "hasNick"
    )

    /**
     * This is the same Date lookup as dateAdapter with only the declared nullability changed.
     * createdAt and updatedAt are made required by the checks in fromJson, not by the adapter.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(), "deletedAt"
    )

    /**
     * A null model is rejected instead of being written as JSON null, so callers that need null
     * must wrap the adapter with nullSafe(). Properties are written in the same order as options,
     * each name followed by its value.
     */
    override fun toJson(writer: JsonWriter, value_: MessageDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("hostChatRoomId")
        stringAdapter.toJson(writer, value_.hostChatRoomId)
        writer.name("userType")
        stringAdapter.toJson(writer, value_.userType)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value_.thumbnail)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("runningTime")
        nullableLongAdapter.toJson(writer, value_.runningTime)
        writer.name("createdAt")
        dateAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        dateAdapter.toJson(writer, value_.updatedAt)
        writer.name("hasNick")
        nullableBooleanAdapter.toJson(writer, value_.hasNick)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value_.deleted)
        writer.name("deletedAt")
        nullableDateAdapter.toJson(writer, value_.deletedAt)
        writer.name("reported")
        nullableBooleanAdapter.toJson(writer, value_.reported)
        writer.name("reportedAt")
        nullableDateAdapter.toJson(writer, value_.reportedAt)
        writer.name("existReply")
        nullableBooleanAdapter.toJson(writer, value_.existReply)
        writer.name("existReplyAt")
        nullableDateAdapter.toJson(writer, value_.existReplyAt)
        writer.endObject()
    }

    /**
     * Each local valueN holds the property at index N of options and stays null until that name is
     * seen. A repeated name overwrites the earlier value. For example, {"id": null} fails at id,
     * whereas an object lacking "id" is read to its end and only then fails.
     */
    override fun fromJson(reader: JsonReader): MessageDataModel {
        reader.beginObject()
        var value0: String? = null
        var value1: String? = null
        var value2: String? = null
        var value3: String? = null
        var value4: String? = null
        var value5: String? = null
        var value6: String? = null
        var value7: String? = null
        var value8: Long? = null
        var value9: Date? = null
        var value10: Date? = null
        var value11: Boolean? = null
        var value12: Boolean? = null
        var value13: Date? = null
        var value14: Boolean? = null
        var value15: Date? = null
        var value16: Boolean? = null
        var value17: Date? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> value0 = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                1 -> value1 = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "userId",
                        "userId",
                        reader
                    )
                2 -> value2 = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "hostChatRoomId", "hostChatRoomId",
                        reader
                    )
                3 -> value3 = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "userType",
                        "userType",
                        reader
                    )
                4 -> value4 = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                5 -> value5 = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "content",
                        "content",
                        reader
                    )
                // Nullable properties keep whatever the adapter returns, so a JSON null and an
                // absent name both leave null.
                6 -> value6 = nullableStringAdapter.fromJson(reader)
                7 -> value7 = nullableStringAdapter.fromJson(reader)
                8 -> value8 = nullableLongAdapter.fromJson(reader)
                9 -> value9 = dateAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "createdAt",
                        "createdAt", reader
                    )
                10 -> value10 = dateAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "updatedAt",
                        "updatedAt", reader
                    )
                11 -> value11 = nullableBooleanAdapter.fromJson(reader)
                12 -> value12 = nullableBooleanAdapter.fromJson(reader)
                13 -> value13 = nullableDateAdapter.fromJson(reader)
                14 -> value14 = nullableBooleanAdapter.fromJson(reader)
                15 -> value15 =
                    nullableDateAdapter.fromJson(reader)
                16 -> value16 = nullableBooleanAdapter.fromJson(reader)
                17 -> value17 =
                    nullableDateAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Constructor arguments are evaluated in order, so when several required properties are
        // missing, the first one listed (starting with id) is the one reported.
        return MessageDataModel(
            id = value0 ?: throw JsonErrors.missingProperty(
                "id", "id", reader
            ),
            userId = value1 ?: throw JsonErrors.missingProperty(
                "userId", "userId", reader
            ),
            hostChatRoomId = value2 ?: throw JsonErrors.missingProperty(
                "hostChatRoomId", "hostChatRoomId",
                reader
            ),
            userType = value3 ?: throw JsonErrors.missingProperty(
                "userType",
                "userType",
                reader
            ),
            type = value4 ?: throw JsonErrors.missingProperty(
                "type", "type",
                reader
            ),
            content = value5 ?: throw JsonErrors.missingProperty(
                "content", "content",
                reader
            ),
            thumbnail = value6,
            code = value7,
            runningTime = value8,
            createdAt = value9 ?: throw JsonErrors.missingProperty(
                "createdAt", "createdAt", reader
            ),
            updatedAt = value10 ?: throw JsonErrors.missingProperty(
                "updatedAt", "updatedAt", reader
            ),
            hasNick = value11,
            deleted = value12,
            deletedAt = value13,
            reported = value14,
            reportedAt = value15,
            existReply = value16,
            existReplyAt = value17
        )
    }

    /**
     * A fixed label returned when the adapter is printed; it names only the model type.
     */
    override fun toString(): String = "GeneratedJsonAdapter(MessageDataModel)"
}
