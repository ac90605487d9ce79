/*
 * Converts DelNormalFriendRequest to and from a JSON object with a single "starId" field. toJson
 * writes that field through a String adapter obtained from Moshi. fromJson scans the whole object,
 * keeps starId, skips any other key, and throws if starId is null or absent.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DelNormalFriendRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DelNormalFriendRequest>() {
    /**
     * selectName returns 0 for "starId" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("starId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "starId")

    override fun toJson(writer: JsonWriter, value_: DelNormalFriendRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("starId")
        stringAdapter.toJson(writer, value_.starId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DelNormalFriendRequest {
        var starId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, rather than leaving starId unset.
                0 -> starId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("starId", "starId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws at this point: {"x":1} skips x, leaves starId null, and fails with
        // missingProperty.
        return DelNormalFriendRequest(
            starId = starId ?: throw Util.missingProperty("starId", "starId", reader)
        )
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("DelNormalFriendRequest").append(')')
    }
}
