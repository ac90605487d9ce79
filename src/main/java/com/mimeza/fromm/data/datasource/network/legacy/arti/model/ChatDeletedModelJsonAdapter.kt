/*
 * Reads and writes ChatDeletedModel as a JSON object with the keys chatId and success. fromJson
 * walks the object once and matches each key against a fixed Options table. It decodes values
 * through shared String and Boolean adapters and builds the model only after the closing brace, so
 * key order does not matter. toJson writes both keys in a fixed order. The delegate adapters and
 * the Options table are built once per instance from the Moshi passed in.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatDeletedModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChatDeletedModel>() {
    override fun toJson(
        writer: JsonWriter,
        value_: ChatDeletedModel?,
    ) {
        // A null model is refused, so callers that must write null have to wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("chatId")
        stringAdapter.toJson(writer, value_.chatId)
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ChatDeletedModel {
        reader.beginObject()
        var chatId: String? = null
        var success: Boolean? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key that is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra server
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for chatId throws at once. A missing key is caught only
                // after the loop.
                0 ->
                    chatId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "chatId",
                                "chatId",
                                reader,
                            )
                // A repeated key overwrites the earlier value, so the last one wins.
                1 ->
                    success =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "success",
                                "success",
                                reader,
                            )
            }
        }
        reader.endObject()
        // Each required key that never appeared throws missingProperty here. For example,
        // {"chatId":"a"} on its own fails on success.
        return ChatDeletedModel(
            chatId =
                chatId
                    ?: throw Util.missingProperty("chatId", "chatId", reader),
            success =
                success
                    ?: throw Util.missingProperty("success", "success", reader),
        )
    }

    /**
     * The index order here must match the when branches in fromJson: 0 is chatId and 1 is success.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chatId", "success")

    /**
     * This adapter is fetched from the Moshi instance with no qualifier annotations, so any String
     * adapter registered there applies.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "chatId",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "success",
    )

    /**
     * Names the model in logs and error messages.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(${"ChatDeletedModel"})"
}
