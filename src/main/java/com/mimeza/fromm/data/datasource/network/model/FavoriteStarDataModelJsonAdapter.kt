/*
 * Reads and writes FavoriteStarDataModel as a JSON object for Moshi. The constructor fetches one
 * delegate adapter per property type from the given Moshi instance, and both directions reuse
 * them. fromJson scans the keys into local variables and builds the model only after the object
 * closes, so key order in the input does not matter. toJson always writes star, favoriteAddedAt
 * and sharedUrl in that order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.util.Date

class FavoriteStarDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FavoriteStarDataModel>() {
    /**
     * The position of each key here is the index (0, 1 or 2) that fromJson switches on, so adding
     * or moving a key means updating the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("star", "favoriteAddedAt", "sharedUrl")
    private val starDataModelAdapter: JsonAdapter<StarDataModel> =
        moshi.adapter(StarDataModel::class.java, emptySet(), "star")
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "favoriteAddedAt")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sharedUrl")

    override fun toString(): String = "GeneratedJsonAdapter(FavoriteStarDataModel)"

    override fun fromJson(reader: JsonReader): FavoriteStarDataModel {
        reader.beginObject()
        var star: StarDataModel? = null
        var favoriteAddedAt: Date? = null
        var sharedUrl: String? = null
        while (reader.hasNext()) {
            // selectName gives -1 for a key not in options; that key and its value are skipped, so
            // extra fields in the input do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for star throws here, while a star key that never appears
                // is caught later by missingProperty.
                0 -> star =
                    starDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "star", "star", reader
                    )

                1 -> favoriteAddedAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "favoriteAddedAt", "favoriteAddedAt", reader
                )

                2 -> sharedUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return FavoriteStarDataModel(
            star = star ?: throw Util.missingProperty("star", "star", reader),
            favoriteAddedAt = favoriteAddedAt
                ?: throw Util.missingProperty("favoriteAddedAt", "favoriteAddedAt", reader),
            sharedUrl = sharedUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: FavoriteStarDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("star")
        starDataModelAdapter.toJson(writer, value_.star)
        writer.name("favoriteAddedAt")
        dateAdapter.toJson(writer, value_.favoriteAddedAt)
        writer.name("sharedUrl")
        nullableStringAdapter.toJson(writer, value_.sharedUrl)
        writer.endObject()
    }
}
