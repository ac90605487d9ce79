/*
 * Converts ConfigBody to and from a JSON object keyed fanForceUpdateVersion and
 * artiForceUpdateVersion, passing each nested value through one ForceUpdateDataModel adapter
 * fetched from Moshi at construction. Reading accepts the keys in any order, skips unknown ones,
 * and builds ConfigBody only after both have appeared with non-null values.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ForceUpdateDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigBodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ConfigBody>() {

    /**
     * Index order matters: selectName returns 0 for the fan key and 1 for the arti key, which
     * match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fanForceUpdateVersion", "artiForceUpdateVersion")

    /**
     * One adapter serves both properties because they share a type.
     */
    private val forceUpdateDataModelAdapter: JsonAdapter<ForceUpdateDataModel> = moshi.adapter(ForceUpdateDataModel::class.java, emptySet(), "fanForceUpdateVersion")

    override fun fromJson(reader: JsonReader): ConfigBody {
        reader.beginObject()
        var fanForceUpdateVersion: ForceUpdateDataModel? = null
        var artiForceUpdateVersion: ForceUpdateDataModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once, while a repeated key simply overwrites the
                // earlier value.
                0 -> fanForceUpdateVersion = forceUpdateDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fanForceUpdateVersion", "fanForceUpdateVersion", reader)
                1 -> artiForceUpdateVersion = forceUpdateDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artiForceUpdateVersion", "artiForceUpdateVersion", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too, or the next hasNext/selectName would land on
                    // it instead of on a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after the whole object is consumed, so
        // {"fanForceUpdateVersion":{...}} alone fails on artiForceUpdateVersion.
        return ConfigBody(
                fanForceUpdateVersion = fanForceUpdateVersion ?: throw Util.missingProperty("fanForceUpdateVersion", "fanForceUpdateVersion", reader),
                artiForceUpdateVersion = artiForceUpdateVersion ?: throw Util.missingProperty("artiForceUpdateVersion", "artiForceUpdateVersion", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConfigBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fanForceUpdateVersion")
        forceUpdateDataModelAdapter.toJson(writer, value_.fanForceUpdateVersion)
        writer.name("artiForceUpdateVersion")
        forceUpdateDataModelAdapter.toJson(writer, value_.artiForceUpdateVersion)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConfigBody)"
}
