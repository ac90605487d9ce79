/*
 * Gson adapter whose behaviour is fixed by kind at construction, so it must be registered only for
 * the matching type. serialize casts src unconditionally, so a value of the other type throws
 * ClassCastException. deserialize returns null for any non-object element.
 */
package app.serialization

import com.sendbird.android.internal.utils.d_2
import com.sendbird.android.message.MessageMetaArray
import com.sendbird.android.shadow.com.google.gson.JsonDeserializationContext
import com.sendbird.android.shadow.com.google.gson.JsonDeserializer
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonSerializationContext
import com.sendbird.android.shadow.com.google.gson.JsonSerializer
import java.io.File
import java.lang.reflect.Type

/**
 * A json converter for [File] when [kind] is 0, and for [MessageMetaArray] otherwise.
 */
internal class FileAndMetaTypeAdapter(val kind: Int) : JsonSerializer<Any>, JsonDeserializer<Any> {

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): Any? {
        when (kind) {
            0 -> return if (jsonElement is JsonObject) {
                // A null from d_2.D for "path" yields null rather than a File.
                d_2.D(jsonElement.asJsonObject, "path")?.let { File(it) }
            } else null
            else -> return if (jsonElement is JsonObject) {
                val jsonObject = jsonElement.asJsonObject
                // A null "key" yields null. The "value" lookup passes an empty list as its
                // fallback argument.
                d_2.D(jsonObject, "key")?.let {
                    MessageMetaArray(it, d_2.p(jsonObject, "value", emptyList()))
                }
            } else null
        }
    }

    override fun serialize(
        src: Any,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement {
        when (kind) {
            0 -> return JsonObject().also { it.addProperty("path", (src as File).path) }
            else -> return (src as MessageMetaArray).b()
        }
    }
}
