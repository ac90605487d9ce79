/*
 * Maps a JSON object to FavoriteStarsBody and back, keyed on the single name "favoriteStars".
 * fromJson consumes the whole object, keeps the last "favoriteStars" list it meets and skips all
 * other names. toJson writes the object with that one property. The list adapter comes from the
 * Moshi passed to the constructor, so FavoriteStarDataModel must have an adapter there.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.FavoriteStarDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FavoriteStarsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteStarsBody>() {
  /**
   * Prepared once; selectName matches names against it and yields 0 or -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("favoriteStars")

  private val listOfFavoriteStarDataModelAdapter:
      JsonAdapter<List<FavoriteStarDataModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FavoriteStarDataModel::class.java), emptySet(), "favoriteStars")

  public override fun fromJson(reader: JsonReader): FavoriteStarsBody {
    // Nullable only while reading; the checks below ensure the body never receives a null list.
    var favoriteStars: List<FavoriteStarDataModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> favoriteStars = listOfFavoriteStarDataModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("favoriteStars", "favoriteStars", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"other":1} skips "other", leaves the list null and throws a JsonDataException
    // here.
    return FavoriteStarsBody(
        favoriteStars = favoriteStars ?: throw Util.missingProperty("favoriteStars",
            "favoriteStars", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FavoriteStarsBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("favoriteStars")
    listOfFavoriteStarDataModelAdapter.toJson(writer, value_.favoriteStars)
    writer.endObject()
  }

  /**
   * 39 = 21 + 17 + 1 characters appended.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FavoriteStarsBody").append(')') }
}
