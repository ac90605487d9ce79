/*
 * Converts ManagerModel to and from a JSON object through Moshi, using one String adapter for all
 * three fields. fromJson collects the keys in any order into local variables and skips unknown
 * ones. Once the object ends, it requires every field. toJson always writes id, name and
 * agencyName in that order.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ManagerModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ManagerModel>() {
  /**
   * Positions 0 to 2 here are the branch numbers used in fromJson, so adding a name needs a
   * matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "agencyName")

  /**
   * The "id" argument is the field name handed to Moshi. The same adapter is also used for name
   * and agencyName.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = "GeneratedJsonAdapter(ManagerModel)"

  override fun fromJson(reader: JsonReader): ManagerModel {
    var id: String? = null
    var name: String? = null
    var agencyName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // For each of the three fields, an explicit JSON null fails at once through
            // unexpectedNull instead of being stored.
            id = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("id", "id", reader)
        }

        1 -> {
            name = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("name", "name", reader)
        }

        2 -> {
            agencyName = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("agencyName", "agencyName", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Drops the unknown key's whole value, nested or not, so reading continues at the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"name":"b","agencyName":"c"} reaches this point with id still null and fails
    // through missingProperty("id").
    return ManagerModel(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader),
      agencyName = agencyName ?: throw Util.missingProperty("agencyName", "agencyName", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ManagerModel?) {
    // Passing a null model throws, so callers need the nullSafe wrapper to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("agencyName")
    stringAdapter.toJson(writer, value.agencyName)
    writer.endObject()
  }
}
