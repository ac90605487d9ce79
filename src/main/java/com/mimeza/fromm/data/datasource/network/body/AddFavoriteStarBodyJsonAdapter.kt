/*
 * Serializes AddFavoriteStarBody as a JSON object with one key, and passes the nested favoriteStar
 * value to whatever adapter Moshi supplies for FavoriteStarDataModel. Reading loops over the
 * object's names, decodes the one known key and skips the rest. Because the single field is
 * required, a null or missing value aborts the read.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.FavoriteStarDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddFavoriteStarBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AddFavoriteStarBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("favoriteStar")

    /**
     * The JSON shape of the nested model is set entirely by this looked-up adapter, not by this
     * class.
     */
    private val favoriteStarDataModelAdapter: JsonAdapter<FavoriteStarDataModel> =
        moshi.adapter(FavoriteStarDataModel::class.java, emptySet(),
        "favoriteStar")

    override fun fromJson(reader: JsonReader): AddFavoriteStarBody? {
        var favoriteStar: FavoriteStarDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws at once, even though the local variable itself is
                    // nullable.
                    favoriteStar = favoriteStarDataModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("favoriteStar", "favoriteStar", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes nested objects and arrays, so extra fields of any
                    // shape are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching the end of the object without the key, for example with {"other":1}, throws a
        // missing-property error.
        return AddFavoriteStarBody(
                favoriteStar = favoriteStar ?: throw Util.missingProperty("favoriteStar",
                        "favoriteStar", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddFavoriteStarBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("favoriteStar")
        favoriteStarDataModelAdapter.toJson(writer, value_.favoriteStar)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "AddFavoriteStarBody" + ")"
}
