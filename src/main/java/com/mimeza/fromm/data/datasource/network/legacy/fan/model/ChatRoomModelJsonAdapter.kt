/*
 * Converts ChatRoomModel to and from JSON with Moshi. One JsonReader.Options table maps the 23
 * known keys to indexes, and the delegate adapters for each value type are resolved once, from the
 * Moshi instance given to the constructor. fromJson streams the object into one local per key and
 * skips unknown keys. Only after the closing brace does it check that the 11 non-null fields were
 * all seen, and then it calls the constructor. toJson writes the same 23 keys back in table order
 * through the same delegates, and nothing else is kept between calls.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class ChatRoomModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChatRoomModel>() {
    /**
     * Index order here is what the when branches in fromJson rely on: selectName returns the
     * position of the matched key, so "nick" is 12 and "notice" is 22. Inserting or reordering a
     * name without renumbering the branches would put values into the wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fanId", "starId", "starImageUrl",
        "starProfileUrl", "starProfileUrlThumbnail", "starNameOverseas", "starNick", "starAdminName",
        "enabled", "exit", "lastJoinedAt", "chatRoomName", "nick",
        "pushEnabled", "endAt", "history", "today", "dDay",
        "chatCountInterval", "isBestFriend", "bestFriendChatCountInterval", "databaseId", "notice"
    )
    /**
     * Shared by every non-null String field, not only fanId; the third argument only labels the
     * error Moshi raises if no adapter can be found.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fanId")
    /**
     * Same String type as stringAdapter, but used for the fields the model allows to be null, so a
     * JSON null is kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "starProfileUrl")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "starNameOverseas")

    /**
     * Resolved for the primitive boolean type and used for the three required flags enabled, exit
     * and pushEnabled.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    /**
     * Moshi has no built-in Date adapter, so the supplied instance must have one registered or
     * this constructor fails; dateAdapter below resolves the same type.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "lastJoinedAt")
    private val listOfChatRoomHistoryModelAdapter: JsonAdapter<List<ChatRoomHistoryModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, ChatRoomHistoryModel::class.java), emptySet(), "history")
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "today")
    /**
     * javaObjectType asks for the boxed Long, Integer and Boolean types, whose standard adapters
     * return null for a JSON null where the primitive ones fail.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "dDay")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "chatCountInterval")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isBestFriend")
    private val nullableChatRoomNoticeModelAdapter: JsonAdapter<ChatRoomNoticeModel?> = moshi.adapter(ChatRoomNoticeModel::class.java, emptySet(), "notice")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChatRoomModel)"
    }

    /**
     * Reads exactly one JSON object. For example, {"fanId":"f1","extra":1,...} stores "f1" in
     * fanId and skips "extra". A key repeated in the input is simply assigned again, so its last
     * value wins.
     */
    override fun fromJson(reader: JsonReader): ChatRoomModel {
        // Every local starts as null, including those for required fields, so a null after the
        // loop means that key never appeared.
        var fanId: String? = null
        var starId: String? = null
        var starImageUrl: String? = null
        var starProfileUrl: String? = null
        var starProfileUrlThumbnail: String? = null
        var starNameOverseas: Map<String, String>? = null
        var starNick: String? = null
        var starAdminName: String? = null
        var enabled: Boolean? = null
        var exit: Boolean? = null
        var lastJoinedAt: Date? = null
        var chatRoomName: String? = null
        var nick: String? = null
        var pushEnabled: Boolean? = null
        var endAt: Date? = null
        var history: List<ChatRoomHistoryModel>? = null
        var today: Date? = null
        var dDay: Long? = null
        var chatCountInterval: Int? = null
        var isBestFriend: Boolean? = null
        var bestFriendChatCountInterval: Int? = null
        var databaseId: Int? = null
        var notice: ChatRoomNoticeModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options and does not consume it, so both the
            // name and its whole value must be skipped to keep the reader on the next key.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Required fields are checked twice. Here, a key whose value parses to null fails
                // at once with the field's JSON path; the checks after endObject catch keys that
                // never appeared.
                0 -> {
                    fanId = this.stringAdapter.fromJson(reader)
                    if (fanId == null) {
                        throw Util.unexpectedNull("fanId", "fanId", reader)
                    }
                }
                1 -> {
                    starId = this.stringAdapter.fromJson(reader)
                    if (starId == null) {
                        throw Util.unexpectedNull("starId", "starId", reader)
                    }
                }
                2 -> {
                    starImageUrl = this.stringAdapter.fromJson(reader)
                    if (starImageUrl == null) {
                        throw Util.unexpectedNull("starImageUrl", "starImageUrl", reader)
                    }
                }
                // Optional fields take the parsed value as it is, so an explicit null and a
                // missing key both leave the local null.
                3 -> starProfileUrl = this.nullableStringAdapter.fromJson(reader)
                4 -> starProfileUrlThumbnail = this.nullableStringAdapter.fromJson(reader)
                5 -> starNameOverseas = this.nullableMapOfStringStringAdapter.fromJson(reader)
                6 -> {
                    starNick = this.stringAdapter.fromJson(reader)
                    if (starNick == null) {
                        throw Util.unexpectedNull("starNick", "starNick", reader)
                    }
                }
                7 -> {
                    starAdminName = this.stringAdapter.fromJson(reader)
                    if (starAdminName == null) {
                        throw Util.unexpectedNull("starAdminName", "starAdminName", reader)
                    }
                }
                8 -> {
                    enabled = this.booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                    }
                }
                9 -> {
                    exit = this.booleanAdapter.fromJson(reader)
                    if (exit == null) {
                        throw Util.unexpectedNull("exit", "exit", reader)
                    }
                }
                10 -> lastJoinedAt = this.nullableDateAdapter.fromJson(reader)
                11 -> chatRoomName = this.nullableStringAdapter.fromJson(reader)
                12 -> {
                    nick = this.stringAdapter.fromJson(reader)
                    if (nick == null) {
                        throw Util.unexpectedNull("nick", "nick", reader)
                    }
                }
                13 -> {
                    pushEnabled = this.booleanAdapter.fromJson(reader)
                    if (pushEnabled == null) {
                        throw Util.unexpectedNull("pushEnabled", "pushEnabled", reader)
                    }
                }
                14 -> endAt = this.nullableDateAdapter.fromJson(reader)
                // An empty array is accepted, since only a null result is rejected.
                15 -> {
                    history = this.listOfChatRoomHistoryModelAdapter.fromJson(reader)
                    if (history == null) {
                        throw Util.unexpectedNull("history", "history", reader)
                    }
                }
                16 -> {
                    today = this.dateAdapter.fromJson(reader)
                    if (today == null) {
                        throw Util.unexpectedNull("today", "today", reader)
                    }
                }
                // dDay, both interval fields, databaseId and isBestFriend go through the boxed
                // adapters, so JSON null is allowed for all of them.
                17 -> dDay = this.nullableLongAdapter.fromJson(reader)
                18 -> chatCountInterval = this.nullableIntAdapter.fromJson(reader)
                19 -> isBestFriend = this.nullableBooleanAdapter.fromJson(reader)
                20 -> bestFriendChatCountInterval = this.nullableIntAdapter.fromJson(reader)
                21 -> databaseId = this.nullableIntAdapter.fromJson(reader)
                22 -> notice = this.nullableChatRoomNoticeModelAdapter.fromJson(reader)
            }
        }
        // The object is closed before the required-field checks, so a missing-property error is
        // raised only after the whole object has been consumed.
        reader.endObject()

        // Checks run in declaration order and stop at the first gap: if both starId and nick are
        // absent, the error names starId.
        if (fanId == null) {
            throw Util.missingProperty("fanId", "fanId", reader)
        } else if (starId == null) {
            throw Util.missingProperty("starId", "starId", reader)
        } else if (starImageUrl == null) {
            throw Util.missingProperty("starImageUrl", "starImageUrl", reader)
        } else if (starNick == null) {
            throw Util.missingProperty("starNick", "starNick", reader)
        } else if (starAdminName == null) {
            throw Util.missingProperty("starAdminName", "starAdminName", reader)
        } else if (enabled == null) {
            throw Util.missingProperty("enabled", "enabled", reader)
        } else if (exit == null) {
            throw Util.missingProperty("exit", "exit", reader)
        } else if (nick == null) {
            throw Util.missingProperty("nick", "nick", reader)
        } else if (pushEnabled == null) {
            throw Util.missingProperty("pushEnabled", "pushEnabled", reader)
        } else if (history == null) {
            throw Util.missingProperty("history", "history", reader)
        } else if (today == null) {
            throw Util.missingProperty("today", "today", reader)
        } else {
            // Optional fields that were absent are passed as null by position, so the constructor
            // gets explicit nulls for them.
            return ChatRoomModel(fanId, starId, starImageUrl, starProfileUrl, starProfileUrlThumbnail, starNameOverseas,
                starNick, starAdminName, enabled, exit, lastJoinedAt, chatRoomName, nick, pushEnabled,
                endAt, history, today, dDay, chatCountInterval, isBestFriend, bestFriendChatCountInterval, databaseId, notice
            )
        }
    }

    /**
     * Every key is written, nullable ones included. Moshi's JsonWriter drops a name followed by
     * null unless serializeNulls is on, so null optional fields are normally left out of the
     * output.
     */
    override fun toJson(writer: JsonWriter, value: ChatRoomModel?) {
        // A null model is rejected rather than written as JSON null; support for null needs the
        // nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("fanId")
            this.stringAdapter.toJson(writer, value.fanId)
            writer.name("starId")
            this.stringAdapter.toJson(writer, value.starId)
            writer.name("starImageUrl")
            this.stringAdapter.toJson(writer, value.starImageUrl)
            writer.name("starProfileUrl")
            this.nullableStringAdapter.toJson(writer, value.starProfileUrl)
            writer.name("starProfileUrlThumbnail")
            this.nullableStringAdapter.toJson(writer, value.starProfileUrlThumbnail)
            writer.name("starNameOverseas")
            this.nullableMapOfStringStringAdapter.toJson(writer, value.starNameOverseas)
            writer.name("starNick")
            this.stringAdapter.toJson(writer, value.starNick)
            writer.name("starAdminName")
            this.stringAdapter.toJson(writer, value.starAdminName)
            writer.name("enabled")
            this.booleanAdapter.toJson(writer, value.enabled)
            writer.name("exit")
            this.booleanAdapter.toJson(writer, value.exit)
            writer.name("lastJoinedAt")
            this.nullableDateAdapter.toJson(writer, value.lastJoinedAt)
            writer.name("chatRoomName")
            this.nullableStringAdapter.toJson(writer, value.chatRoomName)
            writer.name("nick")
            this.stringAdapter.toJson(writer, value.nick)
            writer.name("pushEnabled")
            this.booleanAdapter.toJson(writer, value.pushEnabled)
            writer.name("endAt")
            this.nullableDateAdapter.toJson(writer, value.endAt)
            writer.name("history")
            this.listOfChatRoomHistoryModelAdapter.toJson(writer, value.history)
            writer.name("today")
            this.dateAdapter.toJson(writer, value.today)
            writer.name("dDay")
            this.nullableLongAdapter.toJson(writer, value.dDay)
            writer.name("chatCountInterval")
            this.nullableIntAdapter.toJson(writer, value.chatCountInterval)
            writer.name("isBestFriend")
            this.nullableBooleanAdapter.toJson(writer, value.isBestFriend)
            writer.name("bestFriendChatCountInterval")
            this.nullableIntAdapter.toJson(writer, value.bestFriendChatCountInterval)
            writer.name("databaseId")
            this.nullableIntAdapter.toJson(writer, value.databaseId)
            writer.name("notice")
            this.nullableChatRoomNoticeModelAdapter.toJson(writer, value.notice)
            writer.endObject()
        }
    }
}
