/*
 * Converts between JSON and GetSubscriptionsBody, whose only field is the "subscriptions" list of
 * TicketDataModel. The list adapter is obtained once from Moshi at construction and reused for
 * both reading and writing. fromJson matches names against the options table and reads the list at
 * index 0. It skips everything else, and fails if the list is null or never appears.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.TicketDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetSubscriptionsBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetSubscriptionsBody>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("subscriptions")

    /**
     * The list type is built with Types.newParameterizedType so Moshi resolves
     * List<TicketDataModel> despite type erasure.
     */
    private val listOfTicketDataModelAdapter: JsonAdapter<List<TicketDataModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            TicketDataModel::class.java), emptySet(),
            "subscriptions")

    override fun fromJson(reader: JsonReader): GetSubscriptionsBody {
        var subscriptions: List<TicketDataModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> subscriptions =
                    listOfTicketDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptions",
                        "subscriptions", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetSubscriptionsBody(
            subscriptions = subscriptions ?: throw Util.missingProperty("subscriptions",
                "subscriptions", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetSubscriptionsBody?,
    ) {
        // Null values are rejected here; callers that need null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriptions")
        listOfTicketDataModelAdapter.toJson(writer, value_.subscriptions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetSubscriptionsBody)"
}
