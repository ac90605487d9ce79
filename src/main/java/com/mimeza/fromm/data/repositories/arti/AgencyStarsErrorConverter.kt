/*
 * Wraps AgencyStarsError's companion as a two-argument function, passing the string and map to its
 * convert and returning that result.
 */
package com.mimeza.fromm.data.repositories.arti

import com.mimeza.fromm.data.datasource.network.body.AgencyStarsError

internal class AgencyStarsErrorConverter(
    private val receiver: AgencyStarsError.Companion
) : (String, Map<*, *>) -> Any? {
    /**
     * Under erasure, the unchecked cast succeeds for any Map, whatever its key and value types.
     */
    override fun invoke(p1: String, p2: Map<*, *>): Any? =
        @Suppress("UNCHECKED_CAST") receiver.convert(p1, p2 as Map<String, Any>)
}
