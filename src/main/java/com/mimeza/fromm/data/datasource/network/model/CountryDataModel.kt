/*
 * Country record read from and written to JSON by Moshi, with an id, a name and two phone country
 * code strings.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryDataModel(
    val id: Long,
    val name: String,
    val phoneCountryCode: String,
    val phoneCountryCodeNumber: String
)
