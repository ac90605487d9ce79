/*
 * Carries the list of countries that CountriesBodyJsonAdapter maps to and from JSON.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.CountryDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountriesBody (
    val countries: List<CountryDataModel>
)
