/*
 * Reads and writes StarProfileBody as a JSON object with a single profile key, handing the profile
 * itself to a Moshi adapter for StarProfileDataModel. Because the field is non-null, reading
 * throws rather than defaulting when the profile is absent or null.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.StarProfileDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StarProfileBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StarProfileBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profile")

  private val starProfileDataModelAdapter: JsonAdapter<StarProfileDataModel> =
      moshi.adapter(StarProfileDataModel::class.java, emptySet(), "profile")

  override fun fromJson(reader: JsonReader): StarProfileBody? {
    reader.beginObject()
    var profile: StarProfileDataModel? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for profile throws at once through Util.unexpectedNull instead of
        // being stored.
        0 -> {
          profile = starProfileDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile",
              "profile", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the profile key never appeared, profile is still null here and Util.missingProperty
    // throws, so an empty object {} is rejected.
    return StarProfileBody(
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: StarProfileBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    starProfileDataModelAdapter.toJson(writer, value.profile)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("StarProfileBody").append(')')
    }
}
