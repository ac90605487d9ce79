/*
 * Converts VerificationBody to and from a JSON object with a single required key, usingTicket,
 * which is decoded by the PurchaseTicketDataModel adapter from Moshi. fromJson skips unknown keys
 * and throws at once on an explicit null. It also throws after the object closes if the key never
 * appeared. toJson rejects a null body and writes just the one key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.PurchaseTicketDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerificationBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerificationBody>() {


    private val options: JsonReader.Options = JsonReader.Options.of("usingTicket")


    private val purchaseTicketDataModelAdapter: JsonAdapter<PurchaseTicketDataModel> =
            moshi.adapter(PurchaseTicketDataModel::class.java,
            emptySet(), "usingTicket")


    /**
     * 38 = 21 + 16 + 1 characters of the fixed label.
     */
    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("VerificationBody").append(')') }

    /**
     * For {"other":1}, the loop skips the unknown pair, usingTicket stays null and missingProperty
     * is thrown on return. For {"usingTicket":null}, it fails earlier through unexpectedNull.
     */
    public override fun fromJson(reader: JsonReader): VerificationBody {
        var usingTicket: PurchaseTicketDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                     reader.skipName()
                     reader.skipValue()
                }

                0 -> usingTicket = this.purchaseTicketDataModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("usingTicket", "usingTicket",
                    reader)

            }
        }
        reader.endObject()
        return VerificationBody(
            usingTicket = usingTicket ?: throw Util.missingProperty("usingTicket", "usingTicket",
                    reader)
        )
    }


    public override fun toJson(writer: JsonWriter, value_: VerificationBody?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("usingTicket")
        this.purchaseTicketDataModelAdapter.toJson(writer, value_.usingTicket)
        writer.endObject()
    }
}
