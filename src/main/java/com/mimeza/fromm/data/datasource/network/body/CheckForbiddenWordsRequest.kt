/*
 * A request body holding one content string, serialised to JSON by Moshi.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckForbiddenWordsRequest(val content: String)
