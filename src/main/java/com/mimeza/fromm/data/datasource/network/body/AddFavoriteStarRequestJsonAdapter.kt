/*
 * Moshi adapter that turns an AddFavoriteStarRequest into a JSON object with a single starId
 * string and back, handing the string itself to the String adapter that Moshi supplies.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddFavoriteStarRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddFavoriteStarRequest>() {
    /**
     * The prebuilt option list lets selectName match the key without allocating a string, and
     * index 0 stands for starId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("starId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "starId")

    override fun toJson(writer: JsonWriter, value_: AddFavoriteStarRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("starId")
        stringAdapter.toJson(writer, value_.starId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AddFavoriteStarRequest {
        var starId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for starId fails right away instead of leaving the
                    // field unset.
                    starId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "starId",
                        "starId", reader)
                }
                -1 -> {
                    // Unknown keys are dropped together with their values, so
                    // {"starId":"a","extra":1} still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If starId never appeared, construction throws instead of producing a request without an
        // id.
        return AddFavoriteStarRequest(
            starId =
                starId ?: throw Util.missingProperty("starId", "starId", reader)
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AddFavoriteStarRequest)"
    }
}
