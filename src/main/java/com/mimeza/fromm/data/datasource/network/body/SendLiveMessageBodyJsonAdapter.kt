/*
 * Converts SendLiveMessageBody to and from a JSON object whose only recognised key, "message",
 * holds a LiveMessageDataModel. Whatever adapter Moshi supplies for that model reads and writes
 * the nested value.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.LiveMessageDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SendLiveMessageBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SendLiveMessageBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val liveMessageDataModelAdapter: JsonAdapter<LiveMessageDataModel> =
      moshi.adapter(LiveMessageDataModel::class.java, emptySet(), "message")

  public override fun fromJson(reader: JsonReader): SendLiveMessageBody {
    var message: LiveMessageDataModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws instead of being stored, and a repeated key overwrites the
        // earlier value.
        0 -> message = liveMessageDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "message", "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs only after the whole object is consumed, so an object lacking "message" fails here
    // instead of returning a partial body.
    return SendLiveMessageBody(
      message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SendLiveMessageBody?) {
    // Nullable writes must go through nullSafe(), which writes JSON null itself before this method
    // is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    liveMessageDataModelAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SendLiveMessageBody").append(')') }
}
