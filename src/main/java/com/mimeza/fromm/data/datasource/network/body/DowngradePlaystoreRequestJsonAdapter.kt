/*
 * Converts DowngradePlaystoreRequest to and from a JSON object with two string fields, reusing one
 * Moshi string adapter for both. Reading collects the fields in any order, ignores extra keys, and
 * builds the request only after the object closes.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DowngradePlaystoreRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DowngradePlaystoreRequest>() {
  /**
   * The index of each name here drives selectName in fromJson: 0 is productId and 1 is
   * linkedPurchaseToken, so reordering these names requires changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "linkedPurchaseToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  override fun toJson(writer: JsonWriter, value_: DowngradePlaystoreRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("linkedPurchaseToken")
    stringAdapter.toJson(writer, value_.linkedPurchaseToken)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DowngradePlaystoreRequest {
    var productId: String? = null
    var linkedPurchaseToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, while an absent key is caught after the loop by
        // missingProperty; if a key repeats, the last value wins.
        0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        1 -> linkedPurchaseToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkedPurchaseToken",
            "linkedPurchaseToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DowngradePlaystoreRequest(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        linkedPurchaseToken = linkedPurchaseToken ?: throw Util.missingProperty("linkedPurchaseToken",
            "linkedPurchaseToken", reader)
    )
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DowngradePlaystoreRequest").append(')') }
}
