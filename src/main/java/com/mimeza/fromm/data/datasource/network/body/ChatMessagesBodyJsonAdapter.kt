/*
 * Reads and writes ChatMessagesBody as a JSON object holding a "messages" array. The list adapter
 * is resolved once from Moshi for List<MessageDataModel>, so each element is decoded by Moshi's
 * adapter for MessageDataModel. fromJson skips other keys and requires "messages" to be present
 * and non-null. toJson writes the list back under the same name.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.MessageDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [GeneratedJsonAdapter] for [ChatMessagesBody].
 */
class ChatMessagesBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ChatMessagesBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("messages")
    private val listOfMessageDataModelAdapter: JsonAdapter<List<MessageDataModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MessageDataModel::class.java
            ), emptySet(), "messages"
        )

    override fun fromJson(reader: JsonReader): ChatMessagesBody {
        reader.beginObject()
        var messages: List<MessageDataModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and yields an empty list; only a null value or a
                // missing key fails.
                0 -> messages = listOfMessageDataModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("messages", "messages", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatMessagesBody(
            messages = messages ?: throw Util.missingProperty("messages", "messages", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatMessagesBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messages")
        listOfMessageDataModelAdapter.toJson(writer, value.messages)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatMessagesBody)"
}
