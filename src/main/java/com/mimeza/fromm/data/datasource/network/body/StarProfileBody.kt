/*
 * Wraps exactly one non-null profile, so JSON without it cannot be parsed.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.StarProfileDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StarProfileBody (
    val profile: StarProfileDataModel,
)
