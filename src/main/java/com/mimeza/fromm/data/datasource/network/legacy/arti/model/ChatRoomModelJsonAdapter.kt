/*
 * Converts ChatRoomModel to and from a JSON object using Moshi. The field adapters are fetched
 * from the Moshi instance once, at construction. fromJson matches each key against the options
 * table by index, collects the values in local variables, and builds the model only after the
 * object closes, throwing when a required field is missing. toJson writes every field in
 * declaration order, so the writer decides whether null values appear in the output.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date
import com.squareup.moshi.internal.Util as JsonErrors

/**
 * Each moshi.adapter call throws if the Moshi instance has no adapter for that type, and Moshi has
 * no built-in Date adapter, so one must be registered before this class is built.
 */
class ChatRoomModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChatRoomModel>() {
    /**
     * The key order here sets the indices that selectName returns and that the when branches in
     * fromJson rely on: 0 is starId and 10 is databaseId. Reordering one without the other assigns
     * values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("starId", "starImageUrl",
            "starProfileUrl", "starProfileUrlThumbnail", "starNameOverseas", "starNick", "starAdminName",
            "lastJoinedAt", "chatRoomName", "pushEnabled", "databaseId")

    /**
     * Shared by all four required String fields; the last argument only labels the field in
     * Moshi's lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "starId")

    /**
     * Also reused for starProfileUrlThumbnail and chatRoomName; a JSON null yields null instead of
     * throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "starProfileUrl")

    /**
     * Built as a parameterized Map<String, String> type so that map values are read as strings
     * rather than arbitrary objects.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "starNameOverseas")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "lastJoinedAt")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "pushEnabled")

    /**
     * javaObjectType requests the boxed Integer adapter, which accepts JSON null, rather than the
     * primitive int one.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "databaseId")

    /**
     * Expects the reader to be positioned at the start of an object. Unknown keys are skipped and
     * a repeated key keeps its last value. A required key holding JSON null fails at once, while a
     * required key that is absent fails only after the whole object is read.
     */
    override fun fromJson(reader: JsonReader): ChatRoomModel {
        reader.beginObject()

        // Every field starts as null, so a required field that is still null after the loop means
        // its key never appeared.
        var starId: String? = null
        var starImageUrl: String? = null
        var starProfileUrl: String? = null
        var starProfileUrlThumbnail: String? = null
        var starNameOverseas: Map<String, String>? = null
        var starNick: String? = null
        var starAdminName: String? = null
        var lastJoinedAt: Date? = null
        var chatRoomName: String? = null
        var pushEnabled: Boolean? = null
        var databaseId: Int? = null
        while (reader.hasNext()) {
            // selectName returns the index of a matching key in options, or -1 for any other name.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name is skipped first because selectName does not consume a name it
                    // failed to match.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null from the String adapter means the JSON value was null; unexpectedNull
                // turns that into an exception naming starId.
                0 -> starId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("starId", "starId", reader)
                1 -> starImageUrl = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("starImageUrl", "starImageUrl", reader)
                2 -> starProfileUrl = nullableStringAdapter.fromJson(reader)
                3 -> starProfileUrlThumbnail = nullableStringAdapter.fromJson(reader)
                4 -> starNameOverseas = nullableMapOfStringStringAdapter.fromJson(reader)
                5 -> starNick = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("starNick", "starNick", reader)
                6 -> starAdminName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("starAdminName", "starAdminName", reader)
                7 -> lastJoinedAt = nullableDateAdapter.fromJson(reader)
                8 -> chatRoomName = nullableStringAdapter.fromJson(reader)
                9 -> pushEnabled = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("pushEnabled", "pushEnabled", reader)
                10 -> databaseId = nullableIntAdapter.fromJson(reader)
            }
        }

        // Consumes the closing brace; the required-field checks below run only after this point.
        reader.endObject()

        // Example:
        // {"starId":"a","starImageUrl":"b","starNick":"c","starAdminName":"d","pushEnabled":true}
        // yields a model with all six nullable fields set to null, while dropping pushEnabled
        // makes missingProperty throw here.
        return ChatRoomModel(
                starId = starId ?: throw JsonErrors.missingProperty("starId", "starId", reader),
                starImageUrl = starImageUrl ?: throw JsonErrors.missingProperty("starImageUrl", "starImageUrl", reader),
                starProfileUrl = starProfileUrl,
                starProfileUrlThumbnail = starProfileUrlThumbnail,
                starNameOverseas = starNameOverseas,
                starNick = starNick ?: throw JsonErrors.missingProperty("starNick", "starNick", reader),
                starAdminName = starAdminName ?: throw JsonErrors.missingProperty("starAdminName", "starAdminName", reader),
                lastJoinedAt = lastJoinedAt,
                chatRoomName = chatRoomName,
                pushEnabled = pushEnabled ?: throw JsonErrors.missingProperty("pushEnabled", "pushEnabled", reader),
                databaseId = databaseId,
        )
    }

    /**
     * Rejects a null model with NullPointerException; wrapping this adapter in nullSafe() is how a
     * null gets written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ChatRoomModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The field names are written literally, in the same order as the options table, so
        // renaming a key here must be mirrored there to keep round trips working.
        writer.beginObject()
        writer.name("starId")
        stringAdapter.toJson(writer, value_.starId)
        writer.name("starImageUrl")
        stringAdapter.toJson(writer, value_.starImageUrl)
        writer.name("starProfileUrl")
        nullableStringAdapter.toJson(writer, value_.starProfileUrl)
        writer.name("starProfileUrlThumbnail")
        nullableStringAdapter.toJson(writer, value_.starProfileUrlThumbnail)
        writer.name("starNameOverseas")
        nullableMapOfStringStringAdapter.toJson(writer, value_.starNameOverseas)
        writer.name("starNick")
        stringAdapter.toJson(writer, value_.starNick)
        writer.name("starAdminName")
        stringAdapter.toJson(writer, value_.starAdminName)
        writer.name("lastJoinedAt")
        nullableDateAdapter.toJson(writer, value_.lastJoinedAt)
        writer.name("chatRoomName")
        nullableStringAdapter.toJson(writer, value_.chatRoomName)
        writer.name("pushEnabled")
        booleanAdapter.toJson(writer, value_.pushEnabled)
        writer.name("databaseId")
        nullableIntAdapter.toJson(writer, value_.databaseId)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(ChatRoomModel)"
}
