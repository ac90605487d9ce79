/*
 * Serializes FavoriteStarsRequest as {"starIds": [...]} and parses it back. Reading skips any
 * extra names but fails when "starIds" is absent or null. Writing always emits exactly that one
 * property. The string-list adapter is taken from Moshi once, at construction.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FavoriteStarsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteStarsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("starIds")

  /**
   * Shared by fromJson and toJson, so reading and writing use the same String element handling
   * from Moshi.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "starIds")

  public override fun fromJson(reader: JsonReader): FavoriteStarsRequest {
    var starIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For {"starIds":["a","b"]} this sets starIds to the list a, b.
        0 -> starIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("starIds",
            "starIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FavoriteStarsRequest(
        starIds = starIds ?: throw Util.missingProperty("starIds", "starIds", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FavoriteStarsRequest?) {
    if (value_ == null) {
      // Callers that need nulls wrap this adapter with nullSafe(), which handles null before this
      // point is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("starIds")
    listOfStringAdapter.toJson(writer, value_.starIds)
    writer.endObject()
  }

  /**
   * 42 = 21 + 20 + 1 characters.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FavoriteStarsRequest").append(')') }
}
