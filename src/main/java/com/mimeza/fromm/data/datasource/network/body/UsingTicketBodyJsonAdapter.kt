/*
 * Converts UsingTicketBody to and from a JSON object with one optional key, usingTicket. Unlike
 * the other adapters here, it has no required-field checks: a missing key and an explicit JSON
 * null both leave usingTicket null. Unknown keys are skipped. toJson always writes the usingTicket
 * key and passes the value, null or not, to the ticket adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.PurchaseTicketDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UsingTicketBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UsingTicketBody>() {


    private val options: JsonReader.Options = JsonReader.Options.of("usingTicket")


    /**
     * Typed as nullable so that fromJson can store a null result directly instead of throwing.
     */
    private val nullablePurchaseTicketDataModelAdapter:
            JsonAdapter<PurchaseTicketDataModel?> =
            moshi.adapter(PurchaseTicketDataModel::class.java,
            emptySet(), "usingTicket")


    /**
     * 37 = 21 prefix characters + 15 for UsingTicketBody + 1 for the closing parenthesis, so the
     * builder never has to grow.
     */
    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("UsingTicketBody").append(')') }

    public override fun fromJson(reader: JsonReader): UsingTicketBody {
        var usingTicket: PurchaseTicketDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                     reader.skipName()
                     reader.skipValue()
                }

                0 -> usingTicket = this.nullablePurchaseTicketDataModelAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        return UsingTicketBody(
            usingTicket = usingTicket
        )
    }


    public override fun toJson(writer: JsonWriter, value_: UsingTicketBody?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("usingTicket")
        this.nullablePurchaseTicketDataModelAdapter.toJson(writer, value_.usingTicket)
        writer.endObject()
    }
}
