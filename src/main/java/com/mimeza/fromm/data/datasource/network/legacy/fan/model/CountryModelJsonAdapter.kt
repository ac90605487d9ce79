/*
 * Converts CountryModel to and from JSON. fromJson matches the four keys through an Options table,
 * rejects an explicit null as soon as it is read, rejects missing keys once the object closes, and
 * then builds the model. toJson writes the same four keys in the same order. A single String
 * adapter serves name, code and phoneCountryCode.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountryModelJsonAdapter(moshi: Moshi) : JsonAdapter<CountryModel>() {
    /**
     * Branch numbers in fromJson follow this order: id is 0 and phoneCountryCode is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "code", "phoneCountryCode")
    /**
     * Resolved for the primitive long type, matching the non-null id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Example: {"id":7,"name":"N","code":"C","phoneCountryCode":"P"} fills all four locals and
     * returns CountryModel(7, "N", "C", "P"); the same input without "code" throws for code after
     * endObject.
     */
    override fun fromJson(reader: JsonReader): CountryModel {
        var id: Long? = null
        var name: String? = null
        var code: String? = null
        var phoneCountryCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that does not match returns -1 without being consumed, so both the name and
            // its value are skipped.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    code = this.stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                3 -> {
                    phoneCountryCode = this.stringAdapter.fromJson(reader)
                    if (phoneCountryCode == null) {
                        throw Util.unexpectedNull("phoneCountryCode", "phoneCountryCode", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Only the first missing key, in declaration order, is reported.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        } else if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        } else if (code == null) {
            throw Util.missingProperty("code", "code", reader)
        } else if (phoneCountryCode == null) {
            throw Util.missingProperty("phoneCountryCode", "phoneCountryCode", reader)
        } else {
            return CountryModel(id, name, code, phoneCountryCode)
        }
    }

    /**
     * Output key order is fixed and does not depend on the order in which the keys were read.
     */
    override fun toJson(writer: JsonWriter, value: CountryModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            this.longAdapter.toJson(writer, value.id)
            writer.name("name")
            this.stringAdapter.toJson(writer, value.name)
            writer.name("code")
            this.stringAdapter.toJson(writer, value.code)
            writer.name("phoneCountryCode")
            this.stringAdapter.toJson(writer, value.phoneCountryCode)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CountryModel)"
    }
}
