/*
 * Sign-in request body with five required fields, read and written as JSON by
 * SignInRequestJsonAdapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInRequest(
    val username: String,
    val password: String,
    val deviceId: String,
    val from: String,
    val allowUpdateDeviceId: Boolean
)
