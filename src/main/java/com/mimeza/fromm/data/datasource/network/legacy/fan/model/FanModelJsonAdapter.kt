/*
 * Converts FanModel to and from a JSON object, with one key per property. Construction looks up
 * five delegate adapters from the given Moshi instance. fromJson then walks the object key by key.
 * It routes each known key through options to the delegate for its type and keeps the values in
 * locals. It builds the model only after the object closes and the required keys are confirmed.
 * toJson writes every property in the same fixed order through the same delegates. No per-call
 * state is kept in fields, so one instance can serve repeated calls.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Date

/**
 * Delegate lookups run here, in the constructor. A Moshi instance that cannot supply one of them
 * therefore fails at construction rather than while parsing. Date is such a case unless an adapter
 * for it is registered, because core Moshi has no built-in Date adapter.
 */
class FanModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FanModel>() {

    /**
     * Positions in this list are the indices selectName returns, and the branches in fromJson are
     * keyed to them, so "id" is 0 and "createdAt" is 16. Inserting or reordering a name requires
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "birthday", "countryCode", "email", "gender",
        "nick", "adminName", "profileUrl", "profileUrlThumbnail",
        "statusMessage", "backgroundUrl", "code", "phoneCountryCode",
        "phoneNumber", "isMarketingAgree", "pushToken", "createdAt"
    )

    /**
     * Shared by the three required properties id, email and nick; the last argument only names a
     * property for Moshi's error messages about this lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Shared by birthday and createdAt.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "birthday"
    )

    /**
     * Shared by the ten optional String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "countryCode"
    )

    /**
     * javaObjectType asks for the boxed Integer type rather than primitive int, which matches the
     * nullable gender property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "gender"
    )

    /**
     * Boxed Boolean for the same reason; used only for isMarketingAgree.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isMarketingAgree"
    )

    override fun fromJson(reader: JsonReader): FanModel {
        reader.beginObject()
        var idValue: String? = null
        var birthdayValue: Date? = null
        var countryCodeValue: String? = null
        var emailValue: String? = null
        var genderValue: Int? = null
        var nickValue: String? = null
        var adminNameValue: String? = null
        var profileUrlValue: String? = null
        var profileUrlThumbnailValue: String? = null
        var statusMessageValue: String? = null
        var backgroundUrlValue: String? = null
        var codeValue: String? = null
        var phoneCountryCodeValue: String? = null
        var phoneNumberValue: String? = null
        var isMarketingAgreeValue: Boolean? = null
        var pushTokenValue: String? = null
        var createdAtValue: Date? = null
        // Keys may arrive in any order. For a repeated key, the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name and its whole value, including any nested object or
                    // array, are consumed, so the next pass starts at the following key. For
                    // example, an extra "score": {...} is dropped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null comes back from the delegate as null and is rejected here at
                    // once. A missing key, by contrast, is only detected after the loop.
                    idValue = stringAdapter.fromJson(reader)
                    if (idValue == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                }

                // For optional properties, a null value and an absent key are treated alike:
                // either one leaves the local at null.
                1 -> birthdayValue = nullableDateAdapter.fromJson(reader)
                2 -> countryCodeValue = nullableStringAdapter.fromJson(reader)
                3 -> {
                    emailValue = stringAdapter.fromJson(reader)
                    if (emailValue == null) {
                        throw Util.unexpectedNull(
                            "email",
                            "email",
                            reader
                        )
                    }
                }

                4 -> genderValue = nullableIntAdapter.fromJson(reader)
                5 -> {
                    nickValue = stringAdapter.fromJson(reader)
                    if (nickValue == null) {
                        throw Util.unexpectedNull(
                            "nick",
                            "nick",
                            reader
                        )
                    }
                }

                6 -> adminNameValue = nullableStringAdapter.fromJson(reader)
                7 -> profileUrlValue = nullableStringAdapter.fromJson(reader)
                8 -> profileUrlThumbnailValue = nullableStringAdapter.fromJson(reader)
                9 -> statusMessageValue = nullableStringAdapter.fromJson(reader)
                10 -> backgroundUrlValue = nullableStringAdapter.fromJson(reader)
                11 -> codeValue = nullableStringAdapter.fromJson(reader)
                12 -> phoneCountryCodeValue = nullableStringAdapter.fromJson(reader)
                13 -> phoneNumberValue = nullableStringAdapter.fromJson(reader)
                14 -> isMarketingAgreeValue = nullableBooleanAdapter.fromJson(reader)
                15 -> pushTokenValue = nullableStringAdapter.fromJson(reader)
                16 -> createdAtValue = nullableDateAdapter.fromJson(reader)
            }
        }
        // The object is closed before the checks, so a required key counts wherever it appears,
        // even as the last key.
        reader.endObject()
        // Missing keys are checked in the order id, email, nick. An object lacking both email and
        // nick therefore reports only email.
        if (idValue == null) {
            throw Util.missingProperty(
                "id",
                "id",
                reader
            )
        }
        if (emailValue == null) {
            throw Util.missingProperty(
                "email",
                "email",
                reader
            )
        }
        if (nickValue == null) {
            throw Util.missingProperty(
                "nick",
                "nick",
                reader
            )
        }
        // Reached only when all three required locals are non-null, so smart casts let them pass
        // as non-null arguments. For example, {"id":"1","email":"a","nick":"b"} yields a model
        // whose other fourteen properties are null.
        return FanModel(
            id = idValue,
            birthday = birthdayValue,
            countryCode = countryCodeValue,
            email = emailValue,
            gender = genderValue,
            nick = nickValue,
            adminName = adminNameValue,
            profileUrl = profileUrlValue,
            profileUrlThumbnail = profileUrlThumbnailValue,
            statusMessage = statusMessageValue,
            backgroundUrl = backgroundUrlValue,
            code = codeValue,
            phoneCountryCode = phoneCountryCodeValue,
            phoneNumber = phoneNumberValue,
            isMarketingAgree = isMarketingAgreeValue,
            pushToken = pushTokenValue,
            createdAt = createdAtValue
        )
    }

    /**
     * Writes all seventeen keys in the order of options, whatever the values are. Whether a null
     * optional property appears as a key with null or is left out depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: FanModel?) {
        // A null model is refused instead of being written as JSON null; the message points
        // callers to nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(
            writer,
            value_.id
        )
        writer.name("birthday")
        nullableDateAdapter.toJson(
            writer,
            value_.birthday
        )
        writer.name("countryCode")
        nullableStringAdapter.toJson(
            writer,
            value_.countryCode
        )
        writer.name("email")
        stringAdapter.toJson(
            writer,
            value_.email
        )
        writer.name("gender")
        nullableIntAdapter.toJson(
            writer,
            value_.gender
        )
        writer.name("nick")
        stringAdapter.toJson(
            writer,
            value_.nick
        )
        writer.name("adminName")
        nullableStringAdapter.toJson(
            writer,
            value_.adminName
        )
        writer.name("profileUrl")
        nullableStringAdapter.toJson(
            writer,
            value_.profileUrl
        )
        writer.name("profileUrlThumbnail")
        nullableStringAdapter.toJson(
            writer,
            value_.profileUrlThumbnail
        )
        writer.name("statusMessage")
        nullableStringAdapter.toJson(
            writer,
            value_.statusMessage
        )
        writer.name("backgroundUrl")
        nullableStringAdapter.toJson(
            writer,
            value_.backgroundUrl
        )
        writer.name("code")
        nullableStringAdapter.toJson(
            writer,
            value_.code
        )
        writer.name("phoneCountryCode")
        nullableStringAdapter.toJson(
            writer,
            value_.phoneCountryCode
        )
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(
            writer,
            value_.phoneNumber
        )
        writer.name("isMarketingAgree")
        nullableBooleanAdapter.toJson(
            writer,
            value_.isMarketingAgree
        )
        writer.name("pushToken")
        nullableStringAdapter.toJson(
            writer,
            value_.pushToken
        )
        writer.name("createdAt")
        nullableDateAdapter.toJson(
            writer,
            value_.createdAt
        )
        writer.endObject()
    }

    /**
     * Capacity 30 matches the text exactly: 21 characters for "GeneratedJsonAdapter(", 8 for
     * "FanModel" and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(30) { append("GeneratedJsonAdapter(FanModel)") }
}
