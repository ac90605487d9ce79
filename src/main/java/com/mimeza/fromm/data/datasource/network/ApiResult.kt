/*
 * Outcome of a call: a payload that may be null on success, or a typed error value.
 */
package com.mimeza.fromm.data.datasource.network

sealed class ApiResult<T, S> {
    data class Success<T, S>(val data: T?): ApiResult<T, S>()
    data class Failure<T, S>(val error: S): ApiResult<T, S>()
}
