/*
 * Converts ChatRoomNoticeModel to and from a JSON object with a single key, type, which is
 * required on read and always written.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatRoomNoticeModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChatRoomNoticeModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChatRoomNoticeModel)"
    }

    override fun fromJson(reader: JsonReader): ChatRoomNoticeModel {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than type is skipped together with its value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for type fails here at once, while a missing type fails after
                    // endObject, so {} and {"type":null} both throw, with different messages.
                    type = this.stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        } else {
            return ChatRoomNoticeModel(type)
        }
    }

    /**
     * Writes exactly one key; a null model is rejected unless the adapter is wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ChatRoomNoticeModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("type")
            this.stringAdapter.toJson(writer, value.type)
            writer.endObject()
        }
    }
}
