/*
 * Converts UploadModel to and from a JSON object with the fields key and subKey, sharing one
 * String adapter for both. Reading matches each name against a prebuilt option table and rejects
 * explicit nulls. It checks for missing fields only after the object is closed. Writing always
 * emits both fields.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * UploadModel용 Moshi 어댑터.
 */
class UploadModelJsonAdapter(moshi: Moshi) : JsonAdapter<UploadModel>() {

    /**
     * The order here fixes the indexes that selectName returns, so "key" is 0 and "subKey" is 1 in
     * the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "subKey")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): UploadModel {
        reader.beginObject()
        var key: String? = null
        var subKey: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> subKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subKey", "subKey", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // key must be present, but subKey may be absent, so {"key":"a","x":1} yields
        // UploadModel("a", "") while {"subKey":"b"} throws missingProperty.
        return UploadModel(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            // subKey가 없으면 기본값("") 사용
            subKey = subKey ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value_: UploadModel?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("subKey")
        stringAdapter.toJson(writer, value_.subKey)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UploadModel)"
}
