/*
 * Wraps StarProfileError's companion for the get-profile path, forwarding the string and map to
 * its convert and returning the result.
 */
package com.mimeza.fromm.data.repositories.arti

import com.mimeza.fromm.data.datasource.network.body.StarProfileError

internal class GetUserStarProfileErrorConverter(
    private val receiver: StarProfileError.Companion
) : (String, Map<*, *>) -> Any? {
    /**
     * Only the Map type is checked at runtime here, not the key and value types.
     */
    override fun invoke(p1: String, p2: Map<*, *>): Any? =
        @Suppress("UNCHECKED_CAST") receiver.convert(p1, p2 as Map<String, Any>)
}
