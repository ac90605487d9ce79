/*
 * Turns a JSON object holding a single "list" array into SyncPurchasesModel and back. fromJson
 * matches each name against options, passes the array to a list adapter that the Moshi instance
 * resolves for SyncPurchaseModel elements, and builds the model only after the object ends,
 * skipping other keys. toJson writes the same one-key shape and refuses a null model.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SyncPurchasesModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SyncPurchasesModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  private val listOfSyncPurchaseModelAdapter: JsonAdapter<List<SyncPurchaseModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SyncPurchaseModel::class.java),
      emptySet(), "list")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SyncPurchasesModel").append(')') }

  @OptIn(ExperimentalStdlibApi::class)
  public override fun fromJson(reader: JsonReader): SyncPurchasesModel {
    var list: List<SyncPurchaseModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> list = listOfSyncPurchaseModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
            "list", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An input of {} reaches here with list still null and throws a missing-property error, while
    // {"list": null} already throws inside the loop.
    return SyncPurchasesModel(
        list = list ?: throw Util.missingProperty("list", "list", reader)
    )
  }

  @OptIn(ExperimentalStdlibApi::class)
  public override fun toJson(writer: JsonWriter, value_: SyncPurchasesModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfSyncPurchaseModelAdapter.toJson(writer, value_.list)
    writer.endObject()
  }
}
