/*
 * Converts StarProfileDataModel to and from JSON with Moshi. Reading walks the object once,
 * matches each key by index against the options list, and hands its value to one of five delegate
 * adapters taken from the Moshi instance at construction. Once the object closes, the required
 * properties are checked and the model is built. Writing emits all fifteen properties in a fixed
 * order through the same delegates. The options order and the when branch indexes must stay in
 * step, or values land in the wrong property.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as JsonErrors

class StarProfileDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StarProfileDataModel>() {
    /**
     * selectName returns 0 for id through 14 for pushToken, and -1 for any other name; a new
     * property must be appended here and given the matching branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "username",
        "adminName",
        "nameOverseas",
        "nick",
        "profileUrl",
        "profileUrlThumbnail",
        "backgroundUrl",
        "defaultBackgroundUrl",
        "representativeProfileUrl",
        "storeUrl",
        "statusMessage",
        "keywords",
        "group",
        "pushToken"
    )
    /**
     * Delegates are looked up once per adapter instance; the last argument is the property name
     * Moshi uses in its error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val translationTypeDataModelAdapter: JsonAdapter<TranslationTypeDataModel> = moshi.adapter(TranslationTypeDataModel::class.java, emptySet(),
        "nameOverseas")
    /**
     * Resolves the same String type as stringAdapter; required properties differ only by the
     * explicit null checks in fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nick")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "keywords")
    /**
     * The parameterized List type keeps the element type, so Moshi supplies a list adapter that
     * decodes each element as StarGroupTypeDataModel.
     */
    private val nullableListOfStarGroupTypeDataModelAdapter: JsonAdapter<List<StarGroupTypeDataModel>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java, StarGroupTypeDataModel::class.java), emptySet(), "group")

    override fun toString(): String = "GeneratedJsonAdapter(StarProfileDataModel)"

    override fun fromJson(reader: JsonReader): StarProfileDataModel {
        // Every local starts null, so a required local still null after the loop means its key
        // never appeared; a key seen twice keeps its last value.
        var id: String? = null
        var username: String? = null
        var adminName: String? = null
        var nameOverseas: TranslationTypeDataModel? = null
        var nick: String? = null
        var profileUrl: String? = null
        var profileUrlThumbnail: String? = null
        var backgroundUrl: String? = null
        var defaultBackgroundUrl: String? = null
        var representativeProfileUrl: String? = null
        var storeUrl: String? = null
        var statusMessage: String? = null
        var keywords: List<String>? = null
        var group: List<StarGroupTypeDataModel>? = null
        var pushToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key holding a JSON null fails at once, naming the property and the
                // reader path; for example {"id":null} stops parsing before any later key is read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id",
                    "id", reader)
                1 -> username = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("username",
                    "username", reader)
                2 -> adminName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("adminName",
                    "adminName", reader)
                3 -> nameOverseas = translationTypeDataModelAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("nameOverseas", "nameOverseas", reader)
                // Nullable properties end up null whether the JSON holds null or omits the key.
                4 -> nick = nullableStringAdapter.fromJson(reader)
                5 -> profileUrl = nullableStringAdapter.fromJson(reader)
                6 -> profileUrlThumbnail = nullableStringAdapter.fromJson(reader)
                7 -> backgroundUrl = nullableStringAdapter.fromJson(reader)
                8 -> defaultBackgroundUrl = nullableStringAdapter.fromJson(reader)
                9 -> representativeProfileUrl = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("representativeProfileUrl",
                        "representativeProfileUrl", reader)
                10 -> storeUrl = nullableStringAdapter.fromJson(reader)
                11 -> statusMessage = nullableStringAdapter.fromJson(reader)
                12 -> keywords = listOfStringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("keywords",
                    "keywords", reader)
                13 -> group = nullableListOfStarGroupTypeDataModelAdapter.fromJson(reader)
                14 -> pushToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unknown name, so the name and then its whole
                    // value, even a nested object, are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing required keys are caught only here, after the whole object is read; a body with
        // every key but keywords parses to the end and then fails at the keywords check.
        id ?: throw JsonErrors.missingProperty("id", "id", reader)

        username ?: throw JsonErrors.missingProperty("username", "username", reader)

        adminName ?: throw JsonErrors.missingProperty("adminName", "adminName", reader)

        nameOverseas ?: throw JsonErrors.missingProperty("nameOverseas", "nameOverseas", reader)

        representativeProfileUrl ?: throw JsonErrors.missingProperty("representativeProfileUrl",
            "representativeProfileUrl", reader)

        keywords ?: throw JsonErrors.missingProperty("keywords", "keywords", reader)

        // The checks above smart-cast the required locals, so they pass as non-null.
        return StarProfileDataModel(
            id = id,
            username = username,
            adminName = adminName,
            nameOverseas = nameOverseas,
            nick = nick,
            profileUrl = profileUrl,
            profileUrlThumbnail = profileUrlThumbnail,
            backgroundUrl = backgroundUrl,
            defaultBackgroundUrl = defaultBackgroundUrl,
            representativeProfileUrl = representativeProfileUrl,
            storeUrl = storeUrl,
            statusMessage = statusMessage,
            keywords = keywords,
            group = group,
            pushToken = pushToken
        )
    }

    /**
     * This adapter writes only objects, so a null model is rejected here.
     */
    override fun toJson(writer: JsonWriter, value_: StarProfileDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Properties are written in the same order as options; whether a nullable one holding null
        // is written as null or dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("adminName")
        stringAdapter.toJson(writer, value_.adminName)
        writer.name("nameOverseas")
        translationTypeDataModelAdapter.toJson(writer, value_.nameOverseas)
        writer.name("nick")
        nullableStringAdapter.toJson(writer, value_.nick)
        writer.name("profileUrl")
        nullableStringAdapter.toJson(writer, value_.profileUrl)
        writer.name("profileUrlThumbnail")
        nullableStringAdapter.toJson(writer, value_.profileUrlThumbnail)
        writer.name("backgroundUrl")
        nullableStringAdapter.toJson(writer, value_.backgroundUrl)
        writer.name("defaultBackgroundUrl")
        nullableStringAdapter.toJson(writer, value_.defaultBackgroundUrl)
        writer.name("representativeProfileUrl")
        stringAdapter.toJson(writer, value_.representativeProfileUrl)
        writer.name("storeUrl")
        nullableStringAdapter.toJson(writer, value_.storeUrl)
        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer, value_.statusMessage)
        writer.name("keywords")
        listOfStringAdapter.toJson(writer, value_.keywords)
        writer.name("group")
        nullableListOfStarGroupTypeDataModelAdapter.toJson(writer, value_.group)
        writer.name("pushToken")
        nullableStringAdapter.toJson(writer, value_.pushToken)
        writer.endObject()
    }
}
