/*
 * Serializes TranslationRequest as a flat JSON object of four string fields and parses it back.
 * All four fields share one String adapter. toJson writes them in declaration order. fromJson
 * collects them in any order into nullable locals, skips unknown keys, and builds the request only
 * once the object is closed. An explicit null for any field fails at once, while an absent field
 * fails after endObject, and each error names the field.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class TranslationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TranslationRequest>() {
    /**
     * selectName returns the position in this list, so 0 to 3 in fromJson stand for originalText,
     * languageCode, messageId and type; reordering either side breaks the mapping.
     */
    private val options = JsonReader.Options.of("originalText", "languageCode", "messageId", "type")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "originalText")

    override fun toString(): String = "GeneratedJsonAdapter(TranslationRequest)"

    override fun toJson(writer: JsonWriter, value: TranslationRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("originalText")
        stringAdapter.toJson(writer, value.originalText)

        writer.name("languageCode")
        stringAdapter.toJson(writer, value.languageCode)

        writer.name("messageId")
        stringAdapter.toJson(writer, value.messageId)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TranslationRequest {
        var originalText: String? = null
        var languageCode: String? = null
        var messageId: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> originalText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalText", "originalText", reader)
                1 -> languageCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languageCode", "languageCode", reader)
                2 -> messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId", "messageId", reader)
                3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                else -> {
                    // A -1 from selectName leaves the name unread, so it is skipped before its
                    // value is discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For input {"type":"t","messageId":"m","originalText":"x"} the loop succeeds, but
        // languageCode stays null, so this step throws for languageCode.
        return TranslationRequest(
            originalText = originalText ?: throw Util.missingProperty("originalText", "originalText", reader),
            languageCode = languageCode ?: throw Util.missingProperty("languageCode", "languageCode", reader),
            messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }
}
