/*
 * Converts Either values to and from Gson JSON by wrapping the payload under a "left" or "right"
 * key. Subclasses convert the payload itself through the four abstract methods. serialize picks
 * the key from the runtime class (f_2 or g_2). deserialize reads whichever key is present. When
 * supportCompat is set, deserialize also accepts a bare, unwrapped value.
 */
package app.serialization

import com.sendbird.android.internal.utils.Either
import com.sendbird.android.internal.utils.f_2
import com.sendbird.android.internal.utils.g_2
import com.sendbird.android.shadow.com.google.gson.JsonDeserializationContext
import com.sendbird.android.shadow.com.google.gson.JsonDeserializer
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonSerializationContext
import com.sendbird.android.shadow.com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal abstract class EitherTypeAdapter<L, R>(
    private val supportCompat: Boolean
) : JsonSerializer<Either<*, *>>, JsonDeserializer<Either<*, *>> {

    override fun serialize(
        either: Either<*, *>,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // An Either that is neither f_2 nor g_2 produces an empty object. Because of erasure, the
        // casts of either.a to L and R are not checked at runtime.
        return JsonObject().apply {
            when (either) {
                is f_2<*> -> add("left", serializeLeft(context, either.a as L))
                is g_2<*> -> add("right", serializeRight(context, either.a as R))
            }
        }
    }

    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): Either<*, *>? {
        if (json is JsonObject) {
            val jsonObject = json.asJsonObject
            // An object holding both keys is read as left, since "left" is checked first; an
            // object with neither key falls through to the compat path.
            if (jsonObject.has("left")) {
                return jsonObject.get("left").let { f_2(deserializeLeft(context, it)) }
            }
            if (jsonObject.has("right")) {
                return jsonObject.get("right").let { g_2(deserializeRight(context, it)) }
            }
        }

        // Without a "left"/"right" wrapper, try reading the raw value as left, then as right.
        if (supportCompat) {
            // Exceptions from either reader are swallowed and a null result falls through, so the
            // first reader to return non-null wins. If both fail, or supportCompat is off, the
            // result is null.
            try {
                deserializeLeft(context, json)?.let { return f_2(it) }
            } catch (e: Exception) { }

            try {
                deserializeRight(context, json)?.let { return g_2(it) }
            } catch (e: Exception) { }
        }

        return null
    }

    abstract fun serializeLeft(context: JsonSerializationContext, value: L): JsonElement
    abstract fun serializeRight(context: JsonSerializationContext, value: R): JsonElement

    abstract fun deserializeLeft(context: JsonDeserializationContext, json: JsonElement): L
    abstract fun deserializeRight(context: JsonDeserializationContext, json: JsonElement): R
}
