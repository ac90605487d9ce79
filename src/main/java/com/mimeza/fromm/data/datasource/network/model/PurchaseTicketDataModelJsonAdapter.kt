/*
 * Converts PurchaseTicketDataModel to and from a JSON object through Moshi, passing each field's
 * value to a per-type adapter that is looked up once, at construction. Reading walks the object's
 * names in any order and maps each to an index through the options table. It keeps each value in a
 * nullable local and builds the model only after the object closes. Writing emits all nine names
 * in one fixed order. nextTicket is the only field allowed to be null or absent; every other field
 * throws when its JSON value is null or when it never appears.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class PurchaseTicketDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PurchaseTicketDataModel>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering this list means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "purchaseId", "originalPurchaseId", "currentTicket", "nextTicket",
        "startAt", "endAt", "leftDay", "autoRenewal",
    )

    /**
     * One String adapter serves id, purchaseId and originalPurchaseId; the last argument only
     * names the field for Moshi's lookup messages, so "id" stands for all three.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val ticketDataModelAdapter: JsonAdapter<TicketDataModel> =
        moshi.adapter(TicketDataModel::class.java, emptySet(), "currentTicket")

    /**
     * Same TicketDataModel lookup as the adapter above, but its result is stored without a null
     * check, so a JSON null for nextTicket is kept rather than rejected.
     */
    private val nullableTicketDataModelAdapter: JsonAdapter<TicketDataModel?> =
        moshi.adapter(TicketDataModel::class.java, emptySet(), "nextTicket")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "startAt")

    /**
     * Long and Boolean are looked up by their primitive class, yet fromJson still returns a
     * nullable value, which is why their branches below check for null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "leftDay")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "autoRenewal")

    /**
     * Every local starts as null, so after the loop null means the name never appeared; a name
     * repeated in the input overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): PurchaseTicketDataModel {
        reader.beginObject()
        var id: String? = null
        var purchaseId: String? = null
        var originalPurchaseId: String? = null
        var currentTicket: TicketDataModel? = null
        var nextTicket: TicketDataModel? = null
        var startAt: Date? = null
        var endAt: Date? = null
        var leftDay: Long? = null
        var autoRenewal: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> purchaseId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("purchaseId", "purchaseId", reader)

                2 -> originalPurchaseId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("originalPurchaseId", "originalPurchaseId", reader)

                3 -> currentTicket =
                    ticketDataModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currentTicket", "currentTicket", reader)

                // Both a JSON null and a missing key leave nextTicket null, and neither case
                // throws.
                4 -> nextTicket = nullableTicketDataModelAdapter.fromJson(reader)
                5 -> startAt =
                    dateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startAt", "startAt", reader)

                6 -> endAt =
                    dateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endAt", "endAt", reader)

                7 -> leftDay =
                    longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("leftDay", "leftDay", reader)

                8 -> autoRenewal =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("autoRenewal", "autoRenewal", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes only the unknown name; skipValue then discards its whole
                    // value, nested objects included, so the next hasNext sees the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are caught here in argument order; for example, the input {"id":"a"}
        // fails on purchaseId, the first absent required field.
        return PurchaseTicketDataModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            purchaseId = purchaseId ?: throw Util.missingProperty("purchaseId", "purchaseId", reader),
            originalPurchaseId =
                originalPurchaseId
                    ?: throw Util.missingProperty("originalPurchaseId", "originalPurchaseId", reader),
            currentTicket =
                currentTicket
                    ?: throw Util.missingProperty("currentTicket", "currentTicket", reader),
            nextTicket = nextTicket,
            startAt = startAt ?: throw Util.missingProperty("startAt", "startAt", reader),
            endAt = endAt ?: throw Util.missingProperty("endAt", "endAt", reader),
            leftDay = leftDay ?: throw Util.missingProperty("leftDay", "leftDay", reader),
            autoRenewal = autoRenewal ?: throw Util.missingProperty("autoRenewal", "autoRenewal", reader),
        )
    }

    /**
     * Fields are written in the same order as the options list; how a null nextTicket appears is
     * left to its adapter and the writer's null settings.
     */
    override fun toJson(writer: JsonWriter, value_: PurchaseTicketDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("purchaseId")
        stringAdapter.toJson(writer, value_.purchaseId)
        writer.name("originalPurchaseId")
        stringAdapter.toJson(writer, value_.originalPurchaseId)
        writer.name("currentTicket")
        ticketDataModelAdapter.toJson(writer, value_.currentTicket)
        writer.name("nextTicket")
        nullableTicketDataModelAdapter.toJson(writer, value_.nextTicket)
        writer.name("startAt")
        dateAdapter.toJson(writer, value_.startAt)
        writer.name("endAt")
        dateAdapter.toJson(writer, value_.endAt)
        writer.name("leftDay")
        longAdapter.toJson(writer, value_.leftDay)
        writer.name("autoRenewal")
        booleanAdapter.toJson(writer, value_.autoRenewal)
        writer.endObject()
    }

    /**
     * The capacity is exact: 21 characters for the prefix, 23 for the type name and 1 for the
     * parenthesis make 45.
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(")
            append("PurchaseTicketDataModel")
            append(')')
        }
}
