/*
 * Converts TicketDataModel to and from a JSON object with Moshi. fromJson reads keys in any order
 * into nullable locals, hands strings, nested translation objects and ints to adapters taken once
 * from the Moshi instance, and builds the model only after the object closes. A key present with
 * null fails at once, and a key never seen fails when the model is built. toJson writes all six
 * fields in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TicketDataModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TicketDataModel>() {
  /**
   * The position in this list is what selectName returns, so the when branches 0 to 5 depend on
   * this order; for example "slot" yields 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "playstoreProductId",
      "titleOverseas", "purchaseMethodOverseas", "slot", "order")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val translationTypeDataModelAdapter: JsonAdapter<TranslationTypeDataModel> =
      moshi.adapter(TranslationTypeDataModel::class.java, emptySet(), "titleOverseas")

  /**
   * One int adapter serves both slot and order.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "slot")

  override fun fromJson(reader: JsonReader): TicketDataModel {
    reader.beginObject()
    var id: String? = null
    var playstoreProductId: String? = null
    var titleOverseas: TranslationTypeDataModel? = null
    var purchaseMethodOverseas: TranslationTypeDataModel? = null
    var slot: Int? = null
    var order: Int? = null
    // If a key repeats, the later value overwrites the earlier one, since each branch just
    // reassigns its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit {"id": null} is rejected here by unexpectedNull, before the rest of the
        // object is read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> playstoreProductId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("playstoreProductId", "playstoreProductId", reader)

        2 -> titleOverseas = translationTypeDataModelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("titleOverseas", "titleOverseas", reader)

        3 -> purchaseMethodOverseas =
            translationTypeDataModelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("purchaseMethodOverseas", "purchaseMethodOverseas", reader)

        4 -> slot = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot",
            reader)

        5 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is discarded as well, whether scalar or nested, so the reader lands on the
          // next name and extra server fields never fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only keys that never appeared reach these throws; for example an object lacking "order"
    // fails with missingProperty for order even when the other five keys are valid.
    return TicketDataModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        playstoreProductId = playstoreProductId ?: throw
            Util.missingProperty("playstoreProductId", "playstoreProductId", reader),
        titleOverseas = titleOverseas ?: throw
            Util.missingProperty("titleOverseas", "titleOverseas", reader),
        purchaseMethodOverseas = purchaseMethodOverseas ?: throw
            Util.missingProperty("purchaseMethodOverseas", "purchaseMethodOverseas", reader),
        slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TicketDataModel?) {
    // Only non-null tickets are accepted; nullable values need the nullSafe wrapper that the
    // message names.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("playstoreProductId")
    stringAdapter.toJson(writer, value_.playstoreProductId)
    writer.name("titleOverseas")
    translationTypeDataModelAdapter.toJson(writer, value_.titleOverseas)
    writer.name("purchaseMethodOverseas")
    translationTypeDataModelAdapter.toJson(writer, value_.purchaseMethodOverseas)
    writer.name("slot")
    intAdapter.toJson(writer, value_.slot)
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TicketDataModel").append(')') }
}
