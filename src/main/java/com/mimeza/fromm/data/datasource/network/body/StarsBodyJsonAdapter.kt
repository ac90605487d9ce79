/*
 * Maps StarsBody to a JSON object whose one required key, stars, holds an array. The array itself
 * is handed to a list adapter that Moshi builds for StarDataModel elements, so this adapter only
 * handles the outer object. Unknown keys are skipped, and a missing or null stars value fails
 * decoding.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.StarDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class StarsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<StarsBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("stars")
    /**
     * The parameterized List type makes Moshi supply a collection adapter that delegates each
     * element to the StarDataModel adapter.
     */
    private val listOfStarDataModelAdapter: JsonAdapter<List<StarDataModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, StarDataModel::class.java), emptySet(), "stars"
    )

    override fun fromJson(reader: JsonReader): StarsBody {
        var stars: List<StarDataModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected, but an empty array is accepted and produces an empty
                // list.
                0 -> stars = listOfStarDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "stars", "stars", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Decoding fails with missingProperty when the stars key never appeared, for example in
        // {}.
        return StarsBody(
            stars = stars ?: throw Util.missingProperty("stars", "stars", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StarsBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stars")
        // The list adapter writes a JSON array, with each element serialized by the StarDataModel
        // adapter.
        listOfStarDataModelAdapter.toJson(writer, value.stars)

        writer.endObject()
    }

    /**
     * 21 + 9 + 1 = 31 characters, the exact length of the result.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("StarsBody").append(')')
    }
}
