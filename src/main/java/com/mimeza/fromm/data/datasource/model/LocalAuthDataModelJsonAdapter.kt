/*
 * Reads and writes LocalAuthDataModel as a JSON object with user and resource keys, passing each
 * nested object to the User or Resource adapter obtained from the given Moshi instance. Both
 * fields are required: fromJson throws on a null or missing one, and toJson always writes both.
 */
package com.mimeza.fromm.data.datasource.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
internal class LocalAuthDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocalAuthDataModel>() {

    /**
     * The index order here must match the when branches in fromJson, where 0 is user and 1 is
     * resource.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "resource")

    private val userAdapter: JsonAdapter<LocalAuthDataModel.User> = moshi.adapter<LocalAuthDataModel.User>(
        LocalAuthDataModel.User::class.java,
        emptySet(),
        "user",
    )

    private val resourceAdapter: JsonAdapter<LocalAuthDataModel.Resource> =
        moshi.adapter<LocalAuthDataModel.Resource>(
            LocalAuthDataModel.Resource::class.java,
            emptySet(),
            "resource",
        )

    override fun fromJson(reader: JsonReader): LocalAuthDataModel {
        var user: LocalAuthDataModel.User? = null
        var resource: LocalAuthDataModel.Resource? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> user = userAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("user", "user", reader)
                1 -> resource = resourceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("resource", "resource", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so the reader lands on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check runs after endObject, so keys may come in any order, and a repeated key keeps
        // its last value.
        return LocalAuthDataModel(
            user = user ?: throw Util.missingProperty("user", "user", reader),
            resource = resource ?: throw Util.missingProperty("resource", "resource", reader),
        )
    }

    /**
     * Null is refused instead of being written as JSON null; wrap the adapter with nullSafe() for
     * nullable output.
     */
    override fun toJson(writer: JsonWriter, value_: LocalAuthDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("resource")
        resourceAdapter.toJson(writer, value_.resource)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LocalAuthDataModel)"
}
