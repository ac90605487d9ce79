/*
 * Reads and writes SyncPurchaseModel with Moshi in the same way StarModelJsonAdapter works, but
 * with two required fields. fromJson accepts the keys in any order and skips unknown ones. An
 * explicit null for either field fails at once, and a field that never appeared fails after the
 * object ends. toJson always writes both names, id first and then isUpdated.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SyncPurchaseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyncPurchaseModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "isUpdated")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")
    /**
     * Here Boolean::class.java is the primitive boolean type, unlike the object type
     * StarModelJsonAdapter uses for its optional booleans.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isUpdated")

    override fun fromJson(reader: JsonReader): SyncPurchaseModel {
        var id: String? = null
        var isUpdated: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> isUpdated = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("isUpdated", "isUpdated", reader)
            }
        }
        reader.endObject()
        return SyncPurchaseModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isUpdated = isUpdated ?: throw Util.missingProperty("isUpdated", "isUpdated", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SyncPurchaseModel?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("isUpdated")
        booleanAdapter.toJson(writer, value_.isUpdated)
        writer.endObject()
    }

    /**
     * The capacity of 39 is the exact length of the result: 21 characters for the prefix, 17 for
     * SyncPurchaseModel and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("SyncPurchaseModel")
        append(')')
    }
}
