/*
 * Reads and writes TranslationBody as a JSON object whose only key, translate, is handed to the
 * adapter that the Moshi instance supplies for TranslationDataModel. Unknown keys are skipped on
 * read. A null or absent translate throws rather than yielding a body.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.TranslationDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class TranslationBodyJsonAdapter(moshi: Moshi) : JsonAdapter<TranslationBody>() {
    private val options = JsonReader.Options.of("translate")

    /**
     * Parsing of the nested object is left wholly to this adapter, so its rules for
     * TranslationDataModel apply here unchanged.
     */
    private val translationDataModelAdapter = moshi.adapter<TranslationDataModel>(TranslationDataModel::class.java, emptySet(), "translate")

    override fun toString(): String = "GeneratedJsonAdapter(TranslationBody)"

    override fun toJson(writer: JsonWriter, value: TranslationBody?) {
        // A null body cannot be written; callers that need null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("translate")
        translationDataModelAdapter.toJson(writer, value.translate)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TranslationBody {
        var translate: TranslationDataModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> translate = translationDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("translate", "translate", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An explicit null already failed inside the loop, so reaching a null here means the
        // translate key never appeared.
        return TranslationBody(
            translate = translate ?: throw Util.missingProperty("translate", "translate", reader)
        )
    }
}
