/*
 * Reads and writes UploadResourceBody as a JSON object whose single key, resource, holds a nested
 * object. The nested value is handled by the Resource adapter obtained from Moshi. fromJson skips
 * any other key and fails if resource is absent or explicitly null. toJson always writes the
 * resource key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadResourceBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UploadResourceBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("resource")

    private val resourceAdapter: JsonAdapter<UploadResourceBody.Resource> =
        moshi.adapter(UploadResourceBody.Resource::class.java, emptySet(), "resource")

    /**
     * Capacity 40 is the exact label length: 21 characters of prefix, 18 of the class name and the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UploadResourceBody").append(')')
    }

    public override fun fromJson(reader: JsonReader): UploadResourceBody {
        var resource: UploadResourceBody.Resource? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName(); reader.skipValue()
                }

                // A repeated resource key replaces the earlier value. An explicit null throws
                // here, before the object is finished.
                0 -> resource = this.resourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "resource", "resource", reader
                )
            }
        }
        reader.endObject()
        return UploadResourceBody(
            resource = resource ?: throw Util.missingProperty("resource", "resource", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UploadResourceBody?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resource")
        resourceAdapter.toJson(writer, value_.resource)
        writer.endObject()
    }
}
