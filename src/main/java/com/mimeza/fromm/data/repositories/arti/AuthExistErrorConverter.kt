/*
 * Exposes AuthExistError's companion as a function value that forwards the string and map to
 * convert and returns its result.
 */
package com.mimeza.fromm.data.repositories.arti

import com.mimeza.fromm.data.datasource.network.body.AuthExistError

internal class AuthExistErrorConverter(
    private val receiver: AuthExistError.Companion
) : (String, Map<*, *>) -> Any? {
    /**
     * Map keys and values are not type-checked here; only the Map type itself is checked.
     */
    override fun invoke(p1: String, p2: Map<*, *>): Any? =
        @Suppress("UNCHECKED_CAST") receiver.convert(p1, p2 as Map<String, Any>)
}
