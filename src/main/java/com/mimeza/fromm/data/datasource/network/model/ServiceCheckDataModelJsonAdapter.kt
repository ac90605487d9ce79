/*
 * Converts ServiceCheckDataModel to and from a JSON object with string members title and content,
 * both handled by one String adapter. Reading accepts any member order and skips unknown names. It
 * throws on a null or missing title or content. Writing emits title, then content.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceCheckDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceCheckDataModel>() {
    /**
     * Index 0 is title and index 1 is content; the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): ServiceCheckDataModel {
        reader.beginObject()
        var title: String? = null
        var content: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)

                1 -> content =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown value is skipped together with its name, so the loop stays on
                    // member boundaries.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"title":"t"} leaves the loop with content still null and fails here with
        // missingProperty for content.
        return ServiceCheckDataModel(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServiceCheckDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    /**
     * Capacity 43 is the 21-character prefix plus the 21-character type name plus the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(")
            append("ServiceCheckDataModel")
            append(')')
        }
}
