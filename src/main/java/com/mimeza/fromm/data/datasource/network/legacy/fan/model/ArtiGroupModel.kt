/*
 * Holds a group's id and name, both required non-null strings.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArtiGroupModel(
        val id: String,
        val name: String
)
