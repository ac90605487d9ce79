/*
 * Holds Korean, English and Japanese variants of one text. It picks the variant for the device
 * language and exports all three as a map, with English as the fallback.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class TranslationTypeDataModel(
    val ko: String?,
    val en: String?,
    val ja: String?,
) {
    val value: String
        get() {
            // For example, language "ko" with ko = "" and en = "Hi" gives "Hi"; any other language
            // such as "fr" gives en; a null en ends as "".
            return when (Locale.getDefault().language) {
                "ko" -> {
                    if (!ko.isNullOrEmpty()) ko
                    else en
                }

                "ja" -> {
                    if (!ja.isNullOrEmpty()) ja
                    else en
                }

                else -> {
                    en
                }
            } ?: ""
        }
    /**
     * All three keys are always present. A null or empty ko or ja falls back to en and then to "",
     * while en is only null-checked.
     */
    fun toMap(): Map<String, String> {
        return mapOf(
            "ko" to if (!ko.isNullOrEmpty()) ko else en ?: "",
            "en" to (en ?: ""),
            "ja" to if (!ja.isNullOrEmpty()) ja else en ?: "",
        )
    }
}
