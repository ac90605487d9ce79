/*
 * Reads and writes the JSON object for ValidPurchaseTicketModel, whose only field is an optional
 * usingTicket. The nested ticket is parsed and written by the PurchaseTicketModel adapter that
 * Moshi supplies at construction. fromJson leaves usingTicket null when the key is missing. toJson
 * always writes the name, even when its value is null.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValidPurchaseTicketModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ValidPurchaseTicketModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("usingTicket")

    private val nullablePurchaseTicketModelAdapter: JsonAdapter<PurchaseTicketModel?> = moshi
        .adapter(PurchaseTicketModel::class.java, emptySet(), "usingTicket")

    override fun fromJson(reader: JsonReader): ValidPurchaseTicketModel {
        reader.beginObject()
        var usingTicket: PurchaseTicketModel? = null
        while (reader.hasNext()) {
            // selectName returns the name's index in options, so 0 means usingTicket; -1 is any
            // other name, and both its name and value are skipped so the reader stays aligned on
            // the next entry.
            when (reader.selectName(options)) {
                0 -> usingTicket = nullablePurchaseTicketModelAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ValidPurchaseTicketModel(usingTicket)
    }

    override fun toJson(writer: JsonWriter, value: ValidPurchaseTicketModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("usingTicket")
        nullablePurchaseTicketModelAdapter.toJson(writer, value.usingTicket)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ValidPurchaseTicketModel)"
}
