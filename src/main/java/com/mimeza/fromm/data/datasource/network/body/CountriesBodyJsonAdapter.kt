/*
 * Converts CountriesBody to and from a JSON object holding a single countries array, passing the
 * list through a Moshi adapter for List of CountryDataModel that is built once at construction.
 * Other keys are skipped, and a null or absent countries value throws.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.CountryDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CountriesBodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CountriesBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("countries")

    /**
     * Types.newParameterizedType keeps the element type, so each array entry is read as a
     * CountryDataModel rather than as a raw map.
     */
    private val listOfCountryDataModelAdapter: JsonAdapter<List<CountryDataModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, CountryDataModel::class.java), emptySet(), "countries")

    override fun fromJson(reader: JsonReader): CountriesBody {
        reader.beginObject()
        var countries: List<CountryDataModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and yields an empty list; only a JSON null throws.
                0 -> countries = listOfCountryDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countries", "countries", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-property check runs after endObject, so an object such as {} fails here.
        return CountriesBody(
                countries = countries ?: throw Util.missingProperty("countries", "countries", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CountriesBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("countries")
        listOfCountryDataModelAdapter.toJson(writer, value_.countries)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CountriesBody)"
}
