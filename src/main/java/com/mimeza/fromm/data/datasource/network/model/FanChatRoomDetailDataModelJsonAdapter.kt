/*
 * Converts between the JSON object for a fan chat room detail and FanChatRoomDetailDataModel, in
 * both directions. The constructor asks the given Moshi for one adapter per field type, and
 * fromJson and toJson hand each field's value to those adapters. fromJson gathers values into
 * locals in whatever order the keys arrive, and builds the model only after the object closes, so
 * a missing required key is found only at the end. toJson writes the same twelve keys in a fixed
 * order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class FanChatRoomDetailDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FanChatRoomDetailDataModel>() {
    /**
     * selectName returns a key's position in this list, so this order must match the numbered
     * branches in fromJson; moving a name without renumbering would put values into the wrong
     * field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "chatRoomTitle", "nickname", "enabled", "lastJoinedAt", "pushEnabled",
            "availableChatCount", "maxChatLength", "isBestFriend", "maxSendChatCount",
            "chatRefillInterval", "host")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Also serves nickname; unlike stringAdapter, its result may be null, and fromJson keeps that
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "chatRoomTitle")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "enabled")

    /**
     * The Moshi instance must be able to supply an adapter for Date, because Moshi's built-in
     * adapters do not cover it; the date's JSON form is decided there.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "lastJoinedAt")

    /**
     * Shared by availableChatCount, maxChatLength, maxSendChatCount and chatRefillInterval; the
     * field name argument only labels Moshi's error messages, so it names just the first of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "availableChatCount")

    private val hostDataModelAdapter: JsonAdapter<HostDataModel> =
            moshi.adapter(HostDataModel::class.java, emptySet(), "host")

    override fun fromJson(reader: JsonReader): FanChatRoomDetailDataModel {
        // A local stays null until its key is read; because a JSON null for a required field
        // throws at once, a null left after the loop means the key never appeared.
        var id: String? = null
        var chatRoomTitle: String? = null
        var nickname: String? = null
        var enabled: Boolean? = null
        var lastJoinedAt: Date? = null
        var pushEnabled: Boolean? = null
        var availableChatCount: Int? = null
        var maxChatLength: Int? = null
        var isBestFriend: Boolean? = null
        var maxSendChatCount: Int? = null
        var chatRefillInterval: Int? = null
        var host: HostDataModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id throws unexpectedNull with the reader's path; if id appears
                // twice, the later value wins.
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                // chatRoomTitle and nickname accept JSON null and may also be absent; either way
                // the model gets null.
                1 -> chatRoomTitle = nullableStringAdapter.fromJson(reader)
                2 -> nickname = nullableStringAdapter.fromJson(reader)
                3 -> enabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                // Like the two strings above, lastJoinedAt tolerates both null and absence.
                4 -> lastJoinedAt = nullableDateAdapter.fromJson(reader)
                5 -> pushEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pushEnabled", "pushEnabled", reader)
                6 -> availableChatCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("availableChatCount", "availableChatCount",
                                reader)
                7 -> maxChatLength = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("maxChatLength", "maxChatLength", reader)
                8 -> isBestFriend = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isBestFriend", "isBestFriend", reader)
                9 -> maxSendChatCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("maxSendChatCount", "maxSendChatCount", reader)
                10 -> chatRefillInterval = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chatRefillInterval", "chatRefillInterval",
                                reader)
                11 -> host = hostDataModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("host", "host", reader)
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included, so extra keys in the body do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // endObject must run before building, so that an enclosing adapter finds the reader past
        // this object.
        reader.endObject()
        // Each of the nine non-null fields throws missingProperty if its key never appeared; for
        // example, a body without host fails here even when all other keys are present.
        return FanChatRoomDetailDataModel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                chatRoomTitle = chatRoomTitle,
                nickname = nickname,
                enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
                lastJoinedAt = lastJoinedAt,
                pushEnabled = pushEnabled ?: throw Util.missingProperty("pushEnabled",
                        "pushEnabled", reader),
                availableChatCount = availableChatCount ?: throw
                        Util.missingProperty("availableChatCount", "availableChatCount", reader),
                maxChatLength = maxChatLength ?: throw Util.missingProperty("maxChatLength",
                        "maxChatLength", reader),
                isBestFriend = isBestFriend ?: throw Util.missingProperty("isBestFriend",
                        "isBestFriend", reader),
                maxSendChatCount = maxSendChatCount ?: throw Util.missingProperty(
                        "maxSendChatCount", "maxSendChatCount", reader),
                chatRefillInterval = chatRefillInterval ?: throw
                        Util.missingProperty("chatRefillInterval", "chatRefillInterval", reader),
                host = host ?: throw Util.missingProperty("host", "host", reader)
        )
    }

    /**
     * A null model throws here instead of being written as null; callers that need null support
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: FanChatRoomDetailDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("chatRoomTitle")
        // A null title or nickname goes to the writer as null; whether the key is then emitted
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.chatRoomTitle)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("lastJoinedAt")
        nullableDateAdapter.toJson(writer, value_.lastJoinedAt)
        writer.name("pushEnabled")
        booleanAdapter.toJson(writer, value_.pushEnabled)
        writer.name("availableChatCount")
        intAdapter.toJson(writer, value_.availableChatCount)
        writer.name("maxChatLength")
        intAdapter.toJson(writer, value_.maxChatLength)
        writer.name("isBestFriend")
        booleanAdapter.toJson(writer, value_.isBestFriend)
        writer.name("maxSendChatCount")
        intAdapter.toJson(writer, value_.maxSendChatCount)
        writer.name("chatRefillInterval")
        intAdapter.toJson(writer, value_.chatRefillInterval)
        writer.name("host")
        hostDataModelAdapter.toJson(writer, value_.host)
        writer.endObject()
    }

    /**
     * Labels this adapter in logs and debug output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(FanChatRoomDetailDataModel)"
    }
}
