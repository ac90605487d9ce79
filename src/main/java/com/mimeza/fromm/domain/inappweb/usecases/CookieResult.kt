/*
 * Holds a list of cookie strings; toString labels it as Result.
 */
package com.mimeza.fromm.domain.inappweb.usecases

data class CookieResult(
    val cookie: List<String>,
) {
    override fun toString(): String = "Result(cookie=$cookie)"
}
