/*
 * Serializes PurchaseProductsModel as a JSON object with tickets and usingTicket keys through
 * Moshi. fromJson gathers values into nullable locals in one pass over the keys and skips any key
 * it does not know. It then builds the model and requires tickets. toJson writes tickets before
 * usingTicket.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PurchaseProductsModelJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseProductsModel>() {
  /**
   * selectName returns 0 for tickets and 1 for usingTicket, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tickets", "usingTicket")

  /**
   * The elements are TicketModel, not PurchaseTicketModel, so the list and the ticket in use go
   * through different adapters.
   */
  private val listOfTicketModelAdapter: JsonAdapter<List<TicketModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TicketModel::class.java),
          emptySet(), "tickets")

  private val nullablePurchaseTicketModelAdapter: JsonAdapter<PurchaseTicketModel?> =
      moshi.adapter(PurchaseTicketModel::class.java, emptySet(), "usingTicket")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PurchaseProductsModel").append(')') }

  override fun fromJson(reader: JsonReader): PurchaseProductsModel {
    var tickets: List<TicketModel>? = null
    var usingTicket: PurchaseTicketModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty array gives an empty list and is accepted; only null fails here.
          tickets = listOfTicketModelAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("tickets", "tickets", reader)
        }
        1 -> {
          usingTicket = nullablePurchaseTicketModelAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PurchaseProductsModel(
        tickets = tickets ?: throw Util.missingProperty("tickets", "tickets", reader),
        usingTicket = usingTicket
    )
  }

  override fun toJson(writer: JsonWriter, value: PurchaseProductsModel?) {
    // Null models are refused outright. Callers that need null written must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tickets")
    listOfTicketModelAdapter.toJson(writer, value.tickets)
    writer.name("usingTicket")
    nullablePurchaseTicketModelAdapter.toJson(writer, value.usingTicket)
    writer.endObject()
  }
}
