/*
 * Reads and writes AgencyStarsBody as a JSON object with one required key, agencyStars, which
 * holds an array of AgencyStarDataModel. The list goes through a parameterized Moshi adapter for
 * List<AgencyStarDataModel>, which uses the model's own adapter for each element. Unknown keys are
 * skipped, and a null or missing agencyStars makes fromJson throw.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.AgencyStarDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AgencyStarsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AgencyStarsBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("agencyStars")

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose
     * to erasure.
     */
    private val listOfAgencyStarDataModelAdapter: JsonAdapter<List<AgencyStarDataModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AgencyStarDataModel::class.java), emptySet(), "agencyStars")

    override fun toString(): String = "GeneratedJsonAdapter(AgencyStarsBody)"

    override fun fromJson(reader: JsonReader): AgencyStarsBody {
        var agencyStars: List<AgencyStarDataModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array [] passes and yields an empty list; only a JSON null for this key
                // throws.
                0 -> agencyStars = listOfAgencyStarDataModelAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("agencyStars", "agencyStars", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AgencyStarsBody(
                agencyStars = agencyStars ?: throw Util.missingProperty("agencyStars",
                "agencyStars", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AgencyStarsBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("agencyStars")
        listOfAgencyStarDataModelAdapter.toJson(writer, value_.agencyStars)
        writer.endObject()
    }
}
