/*
 * Reads and writes AgencyStarBody as a JSON object whose one required key, agencyStar, is handed
 * to the Moshi adapter for AgencyStarDataModel. fromJson scans the object's keys, skips any it
 * does not know, and fails if agencyStar is null or absent. toJson rejects a null body and writes
 * the single key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.AgencyStarDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AgencyStarBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AgencyStarBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("agencyStar")

    /**
     * Fetched from Moshi once at construction, so the nested model's own adapter handles every
     * field inside agencyStar.
     */
    private val agencyStarDataModelAdapter: JsonAdapter<AgencyStarDataModel> =
            moshi.adapter(AgencyStarDataModel::class.java, emptySet(), "agencyStar")

    override fun toString(): String = "GeneratedJsonAdapter(AgencyStarBody)"

    override fun fromJson(reader: JsonReader): AgencyStarBody {
        var agencyStar: AgencyStarDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> agencyStar = agencyStarDataModelAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("agencyStar", "agencyStar", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AgencyStarBody(
                agencyStar = agencyStar ?: throw Util.missingProperty("agencyStar", "agencyStar",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AgencyStarBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("agencyStar")
        agencyStarDataModelAdapter.toJson(writer, value_.agencyStar)
        writer.endObject()
    }
}
