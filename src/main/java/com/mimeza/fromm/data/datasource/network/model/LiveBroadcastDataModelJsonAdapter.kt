/*
 * Reads and writes LiveBroadcastDataModel as a JSON object with a single optional streamUrl key.
 * Because that field may be null, fromJson needs no missing-property check. Both {} and
 * {"streamUrl": null} yield a model whose streamUrl is null, and any other key is skipped.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LiveBroadcastDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveBroadcastDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("streamUrl")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "streamUrl")

    override fun fromJson(reader: JsonReader): LiveBroadcastDataModel {

        reader.beginObject()
        var streamUrl: String? = null
        while (reader.hasNext()) {
            // On -1 the unmatched key is still pending, so it is skipped before its value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> streamUrl = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LiveBroadcastDataModel(streamUrl = streamUrl, )
    }

    override fun toJson(writer: JsonWriter, value_: LiveBroadcastDataModel?) {
        // A null model throws; JSON null output needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("streamUrl")
            this.nullableStringAdapter.toJson(writer, value_.streamUrl)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 44 = 21 for the prefix + 22 for the type name + 1 for ')'.
        val sb: StringBuilder = StringBuilder(44)
        sb.append("GeneratedJsonAdapter(").append("LiveBroadcastDataModel").append(')')
        return sb.toString()
    }
}
