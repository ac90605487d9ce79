/*
 * Converts PurchaseTicketModel to and from JSON objects with Moshi. The constructor looks up one
 * delegate adapter per distinct field type from the given Moshi, and both directions reuse those
 * delegates for every field of that type. Writing emits all seventeen keys in a fixed order.
 * Reading accepts keys in any order, matches them against a prebuilt name table, and builds the
 * model only after the closing brace, once every required field has been seen.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.util.Date

internal class PurchaseTicketModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseTicketModel>() {
    /**
     * Reading matches keys against this table, and selectName returns the matching position, so
     * the order here must stay in step with the numbered branches in fromJson; a key not in the
     * table yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "purchaseId",
        "originalPurchaseId", "ticketId", "productId", "titleOverseas", "purchaseMethodOverseas",
        "slot", "startAt", "endAt", "leftDay", "autoRenewal", "nextTicketId", "nextProductId",
        "nextTicketSlot", "nextTicketTitle", "nextTicketPurchaseMethod")

    /**
     * Shared by all five required string fields; the trailing name only labels the lookup in error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Serves both required maps; the parameterized type asks Moshi for a Map<String, String>
     * adapter rather than a raw Map one.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "titleOverseas")

    /**
     * The primitive int type gives a non-nullable Int; compare the boxed lookup used for
     * nextTicketSlot below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "slot")

    /**
     * Moshi has no built-in Date adapter, so the Moshi passed in must provide one, or this lookup
     * fails when the adapter is constructed.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "startAt")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "leftDay")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "autoRenewal")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "nextTicketId")

    /**
     * The boxed Integer type lets a JSON null for nextTicketSlot come back as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "nextTicketSlot")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "nextTicketTitle")

    override fun toJson(writer: JsonWriter, value: PurchaseTicketModel?) {
        // A null model is rejected outright; callers that need null output must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("purchaseId")
        stringAdapter.toJson(writer, value.purchaseId)
        writer.name("originalPurchaseId")
        stringAdapter.toJson(writer, value.originalPurchaseId)
        writer.name("ticketId")
        stringAdapter.toJson(writer, value.ticketId)
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("titleOverseas")
        mapOfStringStringAdapter.toJson(writer, value.titleOverseas)
        writer.name("purchaseMethodOverseas")
        mapOfStringStringAdapter.toJson(writer, value.purchaseMethodOverseas)
        writer.name("slot")
        intAdapter.toJson(writer, value.slot)
        writer.name("startAt")
        dateAdapter.toJson(writer, value.startAt)
        writer.name("endAt")
        dateAdapter.toJson(writer, value.endAt)
        writer.name("leftDay")
        longAdapter.toJson(writer, value.leftDay)
        writer.name("autoRenewal")
        booleanAdapter.toJson(writer, value.autoRenewal)
        writer.name("nextTicketId")
        // The five next* fields go through the nullable adapters; when one is null, whether its
        // key then appears in the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.nextTicketId)
        writer.name("nextProductId")
        nullableStringAdapter.toJson(writer, value.nextProductId)
        writer.name("nextTicketSlot")
        nullableIntAdapter.toJson(writer, value.nextTicketSlot)
        writer.name("nextTicketTitle")
        nullableMapOfStringStringAdapter.toJson(writer, value.nextTicketTitle)
        writer.name("nextTicketPurchaseMethod")
        nullableMapOfStringStringAdapter.toJson(writer, value.nextTicketPurchaseMethod)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PurchaseTicketModel {
        // Each local starts as null, meaning not seen yet; after the loop, a null required local
        // means that key never appeared.
        var id: String? = null
        var purchaseId: String? = null
        var originalPurchaseId: String? = null
        var ticketId: String? = null
        var productId: String? = null
        var titleOverseas: Map<String, String>? = null
        var purchaseMethodOverseas: Map<String, String>? = null
        var slot: Int? = null
        var startAt: Date? = null
        var endAt: Date? = null
        var leftDay: Long? = null
        var autoRenewal: Boolean? = null
        var nextTicketId: String? = null
        var nextProductId: String? = null
        var nextTicketSlot: Int? = null
        var nextTicketTitle: Map<String, String>? = null
        var nextTicketPurchaseMethod: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order; a repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields in the payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails at once with unexpectedNull;
                // for example, "slot": null throws at branch 7 before the rest of the object is
                // read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> purchaseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseId",
                    "purchaseId", reader)
                2 -> originalPurchaseId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("originalPurchaseId", "originalPurchaseId", reader)
                3 -> ticketId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketId",
                    "ticketId", reader)
                4 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                    "productId", reader)
                5 -> titleOverseas = mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("titleOverseas", "titleOverseas", reader)
                6 -> purchaseMethodOverseas = mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("purchaseMethodOverseas", "purchaseMethodOverseas",
                    reader)
                7 -> slot = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot",
                    reader)
                8 -> startAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startAt",
                    "startAt", reader)
                9 -> endAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endAt",
                    "endAt", reader)
                10 -> leftDay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leftDay",
                    "leftDay", reader)
                11 -> autoRenewal = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("autoRenewal", "autoRenewal", reader)
                // The next* fields accept both a JSON null and an absent key, and either case
                // leaves them null.
                12 -> nextTicketId = nullableStringAdapter.fromJson(reader)
                13 -> nextProductId = nullableStringAdapter.fromJson(reader)
                14 -> nextTicketSlot = nullableIntAdapter.fromJson(reader)
                15 -> nextTicketTitle = nullableMapOfStringStringAdapter.fromJson(reader)
                16 -> nextTicketPurchaseMethod = nullableMapOfStringStringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, so the caller's reader sits just past this object.
        reader.endObject()
        // Required fields never seen in the loop raise missingProperty here, and the first one in
        // argument order is reported; for example, an object lacking "endAt" reads to its end,
        // then throws naming endAt.
        return PurchaseTicketModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            purchaseId = purchaseId ?: throw Util.missingProperty("purchaseId", "purchaseId",
                reader),
            originalPurchaseId = originalPurchaseId ?: throw
                Util.missingProperty("originalPurchaseId", "originalPurchaseId", reader),
            ticketId = ticketId ?: throw Util.missingProperty("ticketId", "ticketId", reader),
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            titleOverseas = titleOverseas ?: throw Util.missingProperty("titleOverseas",
                "titleOverseas", reader),
            purchaseMethodOverseas = purchaseMethodOverseas ?:
                throw Util.missingProperty("purchaseMethodOverseas",
                    "purchaseMethodOverseas", reader),
            slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
            startAt = startAt ?: throw Util.missingProperty("startAt", "startAt", reader),
            endAt = endAt ?: throw Util.missingProperty("endAt", "endAt", reader),
            leftDay = leftDay ?: throw Util.missingProperty("leftDay", "leftDay", reader),
            autoRenewal = autoRenewal ?: throw Util.missingProperty("autoRenewal", "autoRenewal",
                reader),
            nextTicketId = nextTicketId,
            nextProductId = nextProductId,
            nextTicketSlot = nextTicketSlot,
            nextTicketTitle = nextTicketTitle,
            nextTicketPurchaseMethod = nextTicketPurchaseMethod
        )
    }

    /**
     * The capacity 41 equals the result's exact length: 21 characters of prefix, 19 of class name
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("PurchaseTicketModel").append(')') }
}
