/*
 * Reads and writes ProfileBody as a JSON object whose single key, profile, is handled wholly by
 * the FanProfileDataModel adapter taken from Moshi at construction. Unknown keys are skipped, a
 * repeated profile key keeps the last value, and a null or absent profile makes fromJson fail.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.FanProfileDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProfileBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProfileBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("profile")
    private val fanProfileDataModelAdapter: JsonAdapter<FanProfileDataModel> =
        moshi.adapter(FanProfileDataModel::class.java, emptySet(), "profile")

    override fun fromJson(reader: JsonReader): ProfileBody {
        var profile: FanProfileDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Nested fields are parsed by the delegate, and only a literal null profile is
                // rejected here.
                0 -> profile = fanProfileDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile",
                    "profile", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so an empty object fails only once it has been fully
        // consumed.
        return ProfileBody(
            profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
        )
    }

    /**
     * A null ProfileBody throws instead of writing JSON null, so wrap with nullSafe if null must
     * be allowed.
     */
    override fun toJson(writer: JsonWriter, value: ProfileBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profile")
        fanProfileDataModelAdapter.toJson(writer, value.profile)
        writer.endObject()
    }

    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ProfileBody").append(')')
    }
}
