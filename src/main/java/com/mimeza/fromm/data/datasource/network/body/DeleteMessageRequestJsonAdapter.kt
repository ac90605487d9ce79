/*
 * Converts DeleteMessageRequest to and from a JSON object with "channelId" and "messageId" fields.
 * toJson writes both fields in that order through String and Long adapters obtained from Moshi.
 * fromJson accepts the keys in any order, skips unknown ones, and rejects a null or absent value
 * for either field.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteMessageRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeleteMessageRequest>() {
    /**
     * Index 0 is channelId and index 1 is messageId; any name that does not match gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelId", "messageId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "channelId")

    /**
     * Long::class.java resolves to the primitive long class, which Moshi's standard adapters
     * cover.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "messageId")

    override fun toJson(writer: JsonWriter, value_: DeleteMessageRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        stringAdapter.toJson(writer, value_.channelId)
        writer.name("messageId")
        longAdapter.toJson(writer, value_.messageId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DeleteMessageRequest {
        var channelId: String? = null
        // Both values start as null so that fromJson can tell an absent key from one that was
        // read.
        var messageId: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId", "channelId", reader)
                1 -> messageId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId", "messageId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"messageId":7,"channelId":"c1","extra":true} yields
        // DeleteMessageRequest("c1", 7), while dropping channelId makes this line throw
        // missingProperty.
        return DeleteMessageRequest(
            channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader)
        )
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DeleteMessageRequest").append(')')
    }
}
