/*
 * Holds a manager's id, username and optional push token read from JSON.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManagerProfileDataModel(
    val id: String,
    val username: String,
    val pushToken: String?,
)
