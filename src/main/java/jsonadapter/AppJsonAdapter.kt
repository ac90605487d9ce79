package jsonadapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.Instant
import java.time.OffsetDateTime
import java.util.Date

/**
 * The Date adapter of the app's Moshi. Kind 0: ISO-8601 text (with or without an offset, read as
 * UTC when it has none), or a number of epoch milliseconds; written as ISO-8601 UTC.
 */
class AppJsonAdapter(private val kind: Int) : JsonAdapter<Date>() {
    override fun fromJson(reader: JsonReader): Date? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        if (reader.peek() == JsonReader.Token.NUMBER) return Date(reader.nextLong())
        val text = reader.nextString()
        val instant = runCatching { OffsetDateTime.parse(text).toInstant() }
            .getOrElse { Instant.parse(if (text.endsWith("Z")) text else text + "Z") }
        return Date.from(instant)
    }

    override fun toJson(writer: JsonWriter, value: Date?) {
        if (value == null) writer.nullValue() else writer.value(value.toInstant().toString())
    }
}
