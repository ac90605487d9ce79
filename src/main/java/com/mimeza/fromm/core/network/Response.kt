/*
 * Common API reply envelope holding a success flag, code, message and optional payload.
 */
package com.mimeza.fromm.core.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Response<T>(
    val success: Boolean,
    val code: Long = 0,
    val message: String = "",
    val data: T?,
)
