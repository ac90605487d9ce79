/*
 * Moshi adapter that maps ForceUpdateDataModel to a JSON object whose single key "android" holds
 * the version string. fromJson reads that key into a local and skips any other keys, and toJson
 * writes the value back under the same key.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ForceUpdateDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ForceUpdateDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("android")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "version")

    override fun toString(): String = "GeneratedJsonAdapter(ForceUpdateDataModel)"

    override fun fromJson(reader: JsonReader): ForceUpdateDataModel {
        reader.beginObject()
        var version: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // The error names both the property version and its JSON key android; a null value
                // throws here, and a missing key throws at the missingProperty check below.
                0 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "version", "android", reader
                )
            }
        }
        reader.endObject()
        return ForceUpdateDataModel(
            version = version ?: throw Util.missingProperty("version", "android", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ForceUpdateDataModel?) {
        // A null model is rejected; callers that need nullable output must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        stringAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
