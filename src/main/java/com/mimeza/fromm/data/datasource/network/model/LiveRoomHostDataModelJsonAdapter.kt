/*
 * Converts LiveRoomHostDataModel to and from a JSON object with three required string members:
 * liveRoomId, artiName and profileUrl. One string adapter, looked up from the Moshi instance when
 * this adapter is built, handles every member in both directions. Reading takes members in any
 * order into local holders and builds the model only after the closing brace, once all three are
 * known.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveRoomHostDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveRoomHostDataModel>() {
  /**
   * The position of each name here is the index selectName returns, so the 0, 1 and 2 branches in
   * fromJson depend on this order; inserting or reordering a name means renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("liveRoomId", "artiName",
      "profileUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "liveRoomId")

  override fun toJson(writer: JsonWriter, value_: LiveRoomHostDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("liveRoomId")
    stringAdapter.toJson(writer, value_.liveRoomId)
    writer.name("artiName")
    stringAdapter.toJson(writer, value_.artiName)
    writer.name("profileUrl")
    stringAdapter.toJson(writer, value_.profileUrl)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): LiveRoomHostDataModel {
    var liveRoomId: String? = null
    var artiName: String? = null
    var profileUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a member fails here with that member's name, while a member
        // that never appears fails later, when the model is built.
        0 -> liveRoomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveRoomId",
            "liveRoomId", reader)
        1 -> artiName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artiName",
            "artiName", reader)
        2 -> profileUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profileUrl",
            "profileUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LiveRoomHostDataModel(
        liveRoomId = liveRoomId ?: throw Util.missingProperty("liveRoomId", "liveRoomId", reader),
        artiName = artiName ?: throw Util.missingProperty("artiName", "artiName", reader),
        profileUrl = profileUrl ?: throw Util.missingProperty("profileUrl", "profileUrl", reader)
    )
  }

  /**
   * 43 is the exact length: 21 characters of prefix, 21 for the model name and one for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LiveRoomHostDataModel").append(')') }
}
