/*
 * Holds one star group from JSON: a required id and an optional name.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StarGroupTypeDataModel(
    val id: String,
    val name: String?
)
