/*
 * Converts LiveMessageDataModel to and from JSON with Moshi. Reading collects each key into a
 * nullable local, whatever order the keys arrive in. It then checks that all five were present
 * before building the object. Writing emits the five keys in one fixed order. The field adapters
 * are fetched from the Moshi instance once, when this converter is built, and are reused on every
 * call.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.util.Date

class LiveMessageDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<LiveMessageDataModel>() {
    /**
     * selectName returns a key's position in this list, so the when branches 0 to 4 in fromJson
     * depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("messageId", "message", "nickname", "userId", "createdAt")

    /**
     * The third argument only labels the field in error messages; Long::class.java is the
     * primitive long type.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "messageId")

    /**
     * This one String adapter also serves nickname and userId, despite its "content" label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * Date has no built-in Moshi adapter, so the Moshi passed in must supply one, or this lookup
     * fails when the converter is constructed.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "createdAt")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LiveMessageDataModel {
        // Each local stays null until its key is read, which is how an absent key is detected
        // after the loop; a repeated key overwrites the earlier value.
        var messageId: Long? = null
        var content: String? = null
        var nickname: String? = null
        var userId: String? = null
        var createdAt: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    messageId = longAdapter.fromJson(reader)
                    if (messageId == null) {
                        // A key that is present but holds JSON null fails here, with property and
                        // JSON name, rather than being reported later as missing.
                        throw Util.unexpectedNull("messageId", "messageId", reader)
                    }
                }
                1 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "message",
						        reader)
                    }
                }
                2 -> {
                    nickname = stringAdapter.fromJson(reader)
                    if (nickname == null) {
                        throw Util.unexpectedNull("nickname", "nickname",
						        reader)
                    }
                }
                3 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "userId",
						        reader)
                    }
                }
                4 -> {
                    createdAt = dateAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "createdAt",
						        reader)
                    }
                }
                -1 -> {
                    // An unknown key gets index -1; its name and its whole value, nested or not,
                    // are skipped so the reader moves on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed first, so the required-field checks below run only after every key
        // has been consumed.
        reader.endObject()
        // The first absent field in this order throws; for example, an object lacking both
        // nickname and userId reports nickname.
        if (messageId == null) {
            throw Util.missingProperty("messageId", "messageId", reader)
        }
        if (content == null) {
            throw Util.missingProperty("content", "message", reader)
        }
        if (nickname == null) {
            throw Util.missingProperty("nickname", "nickname", reader)
        }
        if (userId == null) {
            throw Util.missingProperty("userId", "userId", reader)
        }
        if (createdAt == null) {
            throw Util.missingProperty("createdAt", "createdAt", reader)
        }
        return LiveMessageDataModel(
            messageId = messageId,
            content = content,
            nickname = nickname,
            userId = userId,
            createdAt = createdAt
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: LiveMessageDataModel?) {
        // A null value is refused outright; callers that write nullable values need the nullSafe()
        // wrapper, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // content goes out under "message", the same name fromJson matches, so written output
        // reads back unchanged.
        writer.beginObject()
        writer.name("messageId")
        longAdapter.toJson(writer, value_.messageId)
        writer.name("message")
        stringAdapter.toJson(writer, value_.content)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("createdAt")
        dateAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }

    /**
     * The capacity 42 is the exact length: 21 for "GeneratedJsonAdapter(", 20 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
		        append("GeneratedJsonAdapter(").append("LiveMessageDataModel").append(')')
		    }
}
