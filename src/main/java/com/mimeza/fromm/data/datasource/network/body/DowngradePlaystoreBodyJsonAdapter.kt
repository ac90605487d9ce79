/*
 * Converts DowngradePlaystoreBody to and from a JSON object whose only field, "usingTicket", holds
 * a nested object. Both directions hand that nested value to the adapter Moshi supplies for
 * PurchaseTicketDataModel, so the nested field layout is decided there and not here. fromJson
 * ignores other keys and fails on a null or absent usingTicket.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.PurchaseTicketDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DowngradePlaystoreBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DowngradePlaystoreBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("usingTicket")

    /**
     * This adapter is looked up once, when the outer adapter is built, and reused on every call.
     */
    private val purchaseTicketDataModelAdapter: JsonAdapter<PurchaseTicketDataModel> =
        moshi.adapter<PurchaseTicketDataModel>(PurchaseTicketDataModel::class.java, emptySet(),
            "usingTicket")

    override fun toJson(writer: JsonWriter, value_: DowngradePlaystoreBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("usingTicket")
        purchaseTicketDataModelAdapter.toJson(writer, value_.usingTicket)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DowngradePlaystoreBody {
        var usingTicket: PurchaseTicketDataModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A null usingTicket value throws at once. For an unknown key, both its name and its
            // whole value are skipped, nested or not.
            when (reader.selectName(options)) {
                0 -> usingTicket = purchaseTicketDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usingTicket", "usingTicket", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"other":[1,2]} leaves the loop with usingTicket still null, so this line
        // throws missingProperty.
        return DowngradePlaystoreBody(
            usingTicket = usingTicket ?: throw Util.missingProperty("usingTicket", "usingTicket",
            reader)
        )
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("DowngradePlaystoreBody").append(')')
    }
}
