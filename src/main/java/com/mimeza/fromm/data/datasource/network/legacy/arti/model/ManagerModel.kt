/*
 * Holds a manager's id, name and agencyName, all of them required. Moshi reads and writes it
 * through ManagerModelJsonAdapter.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManagerModel(
    val id: String,
    val name: String,
    val agencyName: String
)
