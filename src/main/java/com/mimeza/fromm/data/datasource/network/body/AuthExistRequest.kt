/*
 * Request body with one field, username, serialised by Moshi.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class AuthExistRequest(
    val username: String
)
