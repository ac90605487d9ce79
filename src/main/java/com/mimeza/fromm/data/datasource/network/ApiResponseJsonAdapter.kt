/*
 * Reads and writes the ApiResponse envelope one field at a time, using Moshi's streaming
 * JsonReader and JsonWriter. Each field is handed to a child adapter that is looked up from the
 * Moshi instance when this adapter is built. The payload adapter comes from the single runtime
 * type argument, so one instance serves one concrete T. Reading matches key names against a
 * prebuilt options table, and writing visits all four fields in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ApiResponseJsonAdapter<T>(moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<ApiResponse<T>>() {
    init {
        // Moshi passes in the type arguments of the requested ApiResponse type. Exactly one is
        // required, because types[0] selects the payload adapter below.
        require(types.size == 1) {
                "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * The positions 0 to 3 in this list are the when branches in fromJson, so reordering these
     * names changes which field each value is stored in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "data", "errorType",
        "errorData")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "success")

    /**
     * The type argument assumes the adapter looked up for types[0] produces values of T.
     */
    private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
        moshi.adapter<T?>(types[0], emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorType")

    /**
     * errorData is decoded as an untyped String-to-Any map, so its nested values are not bound to
     * any model class.
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "errorData")

    override fun fromJson(reader: JsonReader): ApiResponse<T>? {
        var success: Boolean? = null
        var data: T? = null
        var errorType: String? = null
        var errorData: Map<String, Any?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The success key may come anywhere in the object, but an explicit JSON null
                    // for it throws here at once.
                    success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
                            "success", reader)
                }
                1 -> {
                    data = nullableTNullableAnyAdapter.fromJson(reader)
                }
                2 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    errorData = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only a missing success key throws. The other three fields stay null when absent, so
        // {"success":true} yields data, errorType and errorData all null.
        return ApiResponse(
                success = success ?: throw Util.missingProperty("success", "success", reader),
                data = data,
                errorType = errorType,
                errorData = errorData
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiResponse<T>?) {
        // A null envelope cannot be written directly. Callers have to wrap this adapter with
        // nullSafe() instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("data")
        // Null fields are still passed to their adapters rather than being skipped in this method.
        nullableTNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("errorType")
        nullableStringAdapter.toJson(writer, value_.errorType)
        writer.name("errorData")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.errorData)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "ApiResponse" + ")"
}
