/*
 * Converts FreezeChatRequest to and from a JSON object with channelId and freeze keys through
 * Moshi. fromJson matches each key by its index in options and rejects an explicit null at once.
 * It skips unknown keys and checks that both keys were present only after the object closes.
 * toJson always writes both keys in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FreezeChatRequestJsonAdapter(moshi: Moshi): JsonAdapter<FreezeChatRequest>() {
    /**
     * Index 0 is channelId and index 1 is freeze, matching the when branches in fromJson, so the
     * two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelId", "freeze")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "channelId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "freeze")
    /**
     * The locals start as null to mean "not seen yet"; if a key repeats, its last value wins.
     */
    override fun fromJson(reader: JsonReader): FreezeChatRequest {
        var channelId: String? = null
        var freeze: Boolean? = null

        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    channelId = stringAdapter.fromJson(reader)
                    channelId ?: throw Util.unexpectedNull("channelId", "channelId", reader)
                }
                1 -> {
                    freeze = booleanAdapter.fromJson(reader)
                    freeze ?: throw Util.unexpectedNull("freeze", "freeze", reader)
                }
                else -> {
                    // selectName returns -1 for a name not in options without consuming it, so
                    // both the name and its value are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key missing from the JSON leaves its local null and raises missingProperty; for
        // example, {"channelId":"a"} fails on freeze.
        return FreezeChatRequest(
            channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            freeze = freeze ?: throw Util.missingProperty("freeze", "freeze", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FreezeChatRequest?) {
        // The signature accepts null, but a null value is rejected; callers need nullSafe() to
        // write nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        stringAdapter.toJson(writer, value_.channelId)
        writer.name("freeze")
        booleanAdapter.toJson(writer, value_.freeze)
        writer.endObject()
    }

    /**
     * A capacity of 39 is the exact length of "GeneratedJsonAdapter(FreezeChatRequest)".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("FreezeChatRequest")
        append(')')
    }
}
