/*
 * Country record with a numeric id, name, code and phone country code.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryModel(
    val id: Long,
    val name: String,
    val code: String,
    val phoneCountryCode: String
)
