/*
 * Reads and writes StarRequest as a JSON object with the single required key starId. fromJson
 * stores the value in a nullable local, skips any other keys, and checks for presence only after
 * the object closes. toJson always writes that one key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class StarRequestJsonAdapter(moshi: Moshi) : JsonAdapter<StarRequest>() {
    /**
     * Index 0 of these options is the only branch in fromJson other than the unknown-name case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("starId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "starId")

    override fun fromJson(reader: JsonReader): StarRequest {
        var starId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is rejected here, while a missing key is caught later by
                // missingProperty, so the two failures report differently.
                0 -> starId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "starId", "starId", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {} throws missingProperty, and {"starId":"x","other":2} yields starId "x".
        return StarRequest(starId = starId ?: throw Util.missingProperty("starId", "starId", reader))
    }

    override fun toJson(writer: JsonWriter, value: StarRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("starId")
        stringAdapter.toJson(writer, value.starId)
        writer.endObject()
    }

    /**
     * 21 characters for "GeneratedJsonAdapter(", plus 11 for "StarRequest", plus 1, gives a
     * capacity of 33.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("StarRequest").append(')')
    }
}
