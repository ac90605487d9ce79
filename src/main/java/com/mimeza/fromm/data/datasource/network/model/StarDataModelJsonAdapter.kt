/*
 * Converts StarDataModel to and from JSON by reading one object key by key. Each field's Moshi
 * adapter is looked up once, when the adapter is built, and reused for every call. fromJson
 * matches each key against the options table by index, stores the decoded value in a local, and
 * builds the model only after the closing brace. Required fields are therefore checked twice: once
 * for an explicit JSON null and once for absence. toJson writes all fifteen keys in the same fixed
 * order the options list uses.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * The given Moshi must be able to supply adapters for TranslationTypeDataModel, lists of
 * StarGroupTypeDataModel and Date, because they are all requested in the constructor; building
 * this adapter fails if one cannot be found.
 */
class StarDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<StarDataModel>() {

    //=== Field 정의 시작===
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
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
        "group",
        "keywords",
        "serviceStartAt",
        "addBestFriendOnly"
    )
    /**
     * The options list above must stay in step with the when branches in fromJson, because
     * selectName returns the position of the matched key (for example "group" is 11). This one
     * adapter reads both id and adminName; the last argument only labels the lookup.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id")
    /**
     * Required nested object; fromJson treats a null result from it as an error.
     */
    private val translationTypeDataModelAdapter =
        moshi.adapter<TranslationTypeDataModel>(
            TranslationTypeDataModel::class.java,
            emptySet(),
            "nameOverseas")
    /**
     * Shared by all eight nullable string fields from nick to statusMessage, and its result is
     * stored as is, so a JSON null and a missing key both leave the field null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "nick")
    /**
     * The element type is built with Types.newParameterizedType because
     * List<StarGroupTypeDataModel> has no class literal of its own.
     */
    private val listOfStarGroupTypeDataModelAdapter =
        moshi.adapter<List<StarGroupTypeDataModel>>(
            Types.newParameterizedType(
                List::class.java,
                StarGroupTypeDataModel::class.java
            ), emptySet(),
            "group")
    /**
     * Built the same way for keywords; an empty JSON array gives an empty list, and only a null
     * result is rejected.
     */
    private val listOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(),
        "keywords")
    /**
     * The accepted date format depends on the Date adapter registered in the Moshi passed in; this
     * class does no date parsing of its own.
     */
    private val dateAdapter = moshi.adapter<Date>(
        Date::class.java,
        emptySet(),
        "serviceStartAt")
    /**
     * Requested for the primitive boolean type, which matches the non-null addBestFriendOnly
     * property.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "addBestFriendOnly")

    //=== Field 정의 끝===

    override fun fromJson(reader: JsonReader): StarDataModel? {
        // Fails if the next token is not the start of an object, so a top-level JSON null or array
        // never reaches the loop.
        reader.beginObject()
        // Every field starts as null. After the loop, a null required field means its key never
        // appeared, because an explicit null would already have thrown inside the loop.
        var id: String? = null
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
        var group: List<StarGroupTypeDataModel>? = null
        var keywords: List<String>? = null
        var serviceStartAt: Date? = null
        var addBestFriendOnly: Boolean? = null
        // Keys may come in any order. A repeated key overwrites the earlier value, so with two
        // "nick" entries the second one is kept.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key, which it
            // leaves unconsumed.
            when (reader.selectName(options)) {
                // Required fields are checked right after reading, so {"id": null} throws
                // unexpectedNull here instead of reaching the missingProperty check at
                // construction.
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id",
                            "id",
                            reader)
                    }
                }

                1 -> {
                    adminName = stringAdapter.fromJson(reader)
                    if (adminName == null) {
                        throw Util.unexpectedNull("adminName",
                            "adminName",
                            reader)
                    }
                }

                2 -> {
                    nameOverseas = translationTypeDataModelAdapter.fromJson(reader)
                    if (nameOverseas == null) {
                        throw Util.unexpectedNull("nameOverseas",
                            "nameOverseas",
                            reader)
                    }
                }

                // Nullable fields skip the check, so {"nick": null} and an absent nick both end
                // with nick as null.
                3 -> {
                    nick = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    profileUrl = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    profileUrlThumbnail = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    backgroundUrl = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    defaultBackgroundUrl = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    representativeProfileUrl = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    storeUrl = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    statusMessage = nullableStringAdapter.fromJson(reader)
                }

                // group and keywords reject null but accept an empty array.
                11 -> {
                    group = listOfStarGroupTypeDataModelAdapter.fromJson(reader)
                    if (group == null) {
                        throw Util.unexpectedNull("group",
                            "group",
                            reader)
                    }
                }

                12 -> {
                    keywords = listOfStringAdapter.fromJson(reader)
                    if (keywords == null) {
                        throw Util.unexpectedNull("keywords",
                            "keywords",
                            reader)
                    }
                }

                13 -> {
                    serviceStartAt = dateAdapter.fromJson(reader)
                    if (serviceStartAt == null) {
                        throw Util.unexpectedNull("serviceStartAt",
                            "serviceStartAt",
                            reader)
                    }
                }

                14 -> {
                    addBestFriendOnly = booleanAdapter.fromJson(reader)
                    if (addBestFriendOnly == null) {
                        throw Util.unexpectedNull("addBestFriendOnly",
                            "addBestFriendOnly",
                            reader)
                    }
                }

                -1 -> {
                    // An unknown key is ignored. Its name and its whole value, nested or not, are
                    // skipped so that the next hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before building, which leaves the reader past this object
        // even if construction then throws.
        reader.endObject()
        // Missing required keys are reported in constructor order. An object holding only "id"
        // fails on adminName, even though nameOverseas and the later required keys are absent too.
        return StarDataModel(
            id = id ?: throw Util.missingProperty(
                "id",
                "id",
                reader
            ),
            adminName = adminName ?: throw Util.missingProperty(
                "adminName",
                "adminName",
                reader
            ),
            nameOverseas = nameOverseas ?: throw Util.missingProperty(
                "nameOverseas",
                "nameOverseas",
                reader
            ),
            nick = nick,
            profileUrl = profileUrl,
            profileUrlThumbnail = profileUrlThumbnail,
            backgroundUrl = backgroundUrl,
            defaultBackgroundUrl = defaultBackgroundUrl,
            representativeProfileUrl = representativeProfileUrl,
            storeUrl = storeUrl,
            statusMessage = statusMessage,
            group = group ?: throw Util.missingProperty(
                "group",
                "group",
                reader
            ),
            keywords = keywords ?: throw Util.missingProperty(
                "keywords",
                "keywords",
                reader
            ),
            serviceStartAt = serviceStartAt ?: throw Util.missingProperty(
                "serviceStartAt",
                "serviceStartAt",
                reader
            ),
            addBestFriendOnly = addBestFriendOnly ?: throw Util.missingProperty(
                "addBestFriendOnly",
                "addBestFriendOnly",
                reader
            )
        )
    }

    /**
     * Writes every property, including the nullable ones, in the same order as the options list,
     * using the same adapters that fromJson reads with.
     */
    override fun toJson(writer: JsonWriter, value_: StarDataModel?) {
        // Accepts only non-null models; the message points to nullSafe() for callers that need to
        // write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer,
            value_.id)
        writer.name("adminName")
        stringAdapter.toJson(writer,
            value_.adminName)
        writer.name("nameOverseas")
        translationTypeDataModelAdapter.toJson(writer,
            value_.nameOverseas)
        writer.name("nick")
        nullableStringAdapter.toJson(writer,
            value_.nick)
        writer.name("profileUrl")
        nullableStringAdapter.toJson(writer,
            value_.profileUrl)
        writer.name("profileUrlThumbnail")
        nullableStringAdapter.toJson(writer,
            value_.profileUrlThumbnail)
        writer.name("backgroundUrl")
        nullableStringAdapter.toJson(writer,
            value_.backgroundUrl)
        writer.name("defaultBackgroundUrl")
        nullableStringAdapter.toJson(writer,
            value_.defaultBackgroundUrl)
        writer.name("representativeProfileUrl")
        nullableStringAdapter.toJson(writer,
            value_.representativeProfileUrl)
        writer.name("storeUrl")
        nullableStringAdapter.toJson(writer,
            value_.storeUrl)
        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer,
            value_.statusMessage)
        writer.name("group")
        listOfStarGroupTypeDataModelAdapter.toJson(writer,
            value_.group)
        writer.name("keywords")
        listOfStringAdapter.toJson(writer,
            value_.keywords)
        writer.name("serviceStartAt")
        dateAdapter.toJson(writer,
            value_.serviceStartAt)
        writer.name("addBestFriendOnly")
        booleanAdapter.toJson(writer,
            value_.addBestFriendOnly)
        writer.endObject()
    }

    /**
     * Label returned when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(StarDataModel)"
}
