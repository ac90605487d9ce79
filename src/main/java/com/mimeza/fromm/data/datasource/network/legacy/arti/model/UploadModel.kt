/*
 * Carries an upload key plus a sub key that is empty when omitted.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadModel(
        val key: String,
        val subKey: String = ""
)
