/*
 * Converts CountryDataModel to and from a JSON object with Moshi. fromJson walks the object's
 * keys, matches each one against options by position, and reads its value into a nullable local
 * with longAdapter or stringAdapter. After endObject, any local still unset throws
 * missingProperty. An explicit JSON null for any field throws unexpectedNull, because all four
 * properties are non-null. toJson writes the four names in a fixed order and rejects a null value.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountryDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CountryDataModel>() {
  /**
   * Positions here are the indexes that selectName returns, so this order must match the when
   * branches in fromJson; for example, "phoneCountryCode" yields 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
      "phoneCountryCode", "phoneCountryCodeNumber")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * One String adapter serves name and both phone fields; the "name" argument is only the label
   * Moshi uses for this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = "GeneratedJsonAdapter(CountryDataModel)"

  override fun fromJson(reader: JsonReader): CountryDataModel {
    var id: Long? = null
    var name: String? = null
    var phoneCountryCode: String? = null
    var phoneCountryCodeNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one, so the last value wins.
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> phoneCountryCode =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneCountryCode",
                "phoneCountryCode", reader)
        3 -> phoneCountryCodeNumber =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneCountryCodeNumber",
                "phoneCountryCodeNumber", reader)
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields from the server
          // don't fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CountryDataModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        phoneCountryCode = phoneCountryCode ?: throw Util.missingProperty("phoneCountryCode",
            "phoneCountryCode", reader),
        phoneCountryCodeNumber = phoneCountryCodeNumber ?:
            throw Util.missingProperty("phoneCountryCodeNumber", "phoneCountryCodeNumber", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CountryDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("phoneCountryCode")
    stringAdapter.toJson(writer, value_.phoneCountryCode)
    writer.name("phoneCountryCodeNumber")
    stringAdapter.toJson(writer, value_.phoneCountryCodeNumber)
    writer.endObject()
  }
}
