/*
 * Exception that carries a numeric API error code along with its message.
 */
package com.mimeza.fromm.core.network

class ApiException(
    val code: Long,
    message: String
) : Exception(message)
