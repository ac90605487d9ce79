/*
 * Converts UpdatePushTokenRequest to and from a JSON object with the keys token, from and
 * deviceId, all required strings. fromJson reads the object once. It matches each key by index
 * against options and decodes each value through the one shared string adapter. Unknown keys are
 * skipped, and the request is built only after the object closes. toJson writes the three keys in
 * a fixed order. The order of names in options must stay aligned with the when branches in
 * fromJson.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdatePushTokenRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdatePushTokenRequest>() {


    /**
     * Positions 0, 1 and 2 here are the branch numbers in fromJson, so reordering the names
     * without reordering the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "from",
            "deviceId")


    /**
     * One String adapter serves all three fields, since each is a plain non-null String with no
     * qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "token")


    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("UpdatePushTokenRequest").append(')') }

    public override fun fromJson(reader: JsonReader): UpdatePushTokenRequest {
        var token: String? = null
        var from: String? = null
        var deviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                     reader.skipName()
                     reader.skipValue()
                }

                // A repeated key overwrites the earlier value, so {"token":"a","token":"b"} yields
                // token "b". An explicit JSON null throws here, before the object is finished.
                0 -> token = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("token", "token", reader)

                1 -> from = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("from", "from",
                            reader)

                2 -> deviceId = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("deviceId", "deviceId",
                            reader)

            }
        }
        reader.endObject()
        return UpdatePushTokenRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            from = from ?: throw Util.missingProperty("from", "from", reader),
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UpdatePushTokenRequest?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        this.stringAdapter.toJson(writer, value_.token)
        writer.name("from")
        this.stringAdapter.toJson(writer, value_.from)
        writer.name("deviceId")
        this.stringAdapter.toJson(writer, value_.deviceId)
        writer.endObject()
    }
}
