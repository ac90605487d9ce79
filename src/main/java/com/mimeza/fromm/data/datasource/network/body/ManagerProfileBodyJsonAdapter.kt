/*
 * Reads and writes ManagerProfileBody as a JSON object with a single "profile" key, passing the
 * nested object to a Moshi adapter for ManagerProfileDataModel that is obtained once at
 * construction. Unknown keys are skipped on read, and a missing or null profile throws, as does
 * writing a null body.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ManagerProfileDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class ManagerProfileBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ManagerProfileBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("profile")

    private val managerProfileDataModelAdapter: JsonAdapter<ManagerProfileDataModel> = moshi.adapter(
        ManagerProfileDataModel::class.java, emptySet(), "profile"
    )

    override fun toJson(writer: JsonWriter, value_: ManagerProfileBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profile")
        managerProfileDataModelAdapter.toJson(writer, value_.profile)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ManagerProfileBody {
        var profile: ManagerProfileDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null here throws at once instead of being left for the
                // missing-key check below.
                0 -> profile = managerProfileDataModelAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("profile", "profile", reader)
            }
        }
        reader.endObject()
        // Profile can still be null here only when the key never appeared.
        return ManagerProfileBody(
            profile = profile ?: throw JsonErrors.missingProperty("profile", "profile", reader)
        )
    }

    /**
     * 40 is 21 for "GeneratedJsonAdapter(", 18 for "ManagerProfileBody" and 1 for ")".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ManagerProfileBody").append(')')
    }
}
