/*
 * Adapts AgencyStarError's companion into a plain function object: the string and map go to its
 * convert, whose result is returned unchanged.
 */
package com.mimeza.fromm.data.repositories.arti

import com.mimeza.fromm.data.datasource.network.body.AgencyStarError

internal class AgencyStarErrorConverter(
    private val receiver: AgencyStarError.Companion
) : (String, Map<*, *>) -> Any? {
    /**
     * The cast checks only that p2 is a Map, because generic key and value types are erased at
     * runtime.
     */
    override fun invoke(p1: String, p2: Map<*, *>): Any? =
        @Suppress("UNCHECKED_CAST") receiver.convert(p1, p2 as Map<String, Any>)
}
