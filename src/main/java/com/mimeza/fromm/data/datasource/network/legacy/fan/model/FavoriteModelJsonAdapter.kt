/*
 * Converts FavoriteModel to and from a JSON object with the single key favorite. The array under
 * that key goes to a list adapter, which is resolved from Moshi at construction. Reading requires
 * the key to be present and non-null, and writing always emits it.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FavoriteModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoriteModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("favorite")
    /**
     * Types.newParameterizedType builds the List<FavoriteStarModel> type. Moshi then supplies a
     * collection adapter that reads each element with the adapter it resolves for
     * FavoriteStarModel.
     */
    private val listOfFavoriteStarModelAdapter: JsonAdapter<List<FavoriteStarModel>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            FavoriteStarModel::class.java
        ),
        emptySet(),
        "favorite"
    )

    override fun fromJson(reader: JsonReader): FavoriteModel {
        reader.beginObject()
        var favoriteValue: List<FavoriteStarModel>? = null
        while (reader.hasNext()) {
            // Only index 0 exists, so any other key is skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    favoriteValue = listOfFavoriteStarModelAdapter.fromJson(reader)
                    // An empty array is accepted as an empty list; only JSON null is rejected
                    // here.
                    if (favoriteValue == null) {
                        throw Util.unexpectedNull(
                            "favorite",
                            "favorite",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Covers an object with no favorite key at all, such as {}.
        if (favoriteValue == null) {
            throw Util.missingProperty(
                "favorite",
                "favorite",
                reader
            )
        }
        return FavoriteModel(
            favorite = favoriteValue
        )
    }

    /**
     * As in the fan adapter, a null model throws rather than being written as JSON null. The list
     * is written as an array even when it is empty.
     */
    override fun toJson(writer: JsonWriter, value_: FavoriteModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("favorite")
        listOfFavoriteStarModelAdapter.toJson(
            writer,
            value_.favorite
        )
        writer.endObject()
    }

    /**
     * Capacity 35 is 21 characters for "GeneratedJsonAdapter(", 13 for "FavoriteModel" and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String =
        buildString(35) { append("GeneratedJsonAdapter(FavoriteModel)") }
}
