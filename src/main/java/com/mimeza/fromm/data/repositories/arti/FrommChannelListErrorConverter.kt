/*
 * Adapts FrommChannelListError's companion so callers can invoke its convert as a plain function
 * with a string and map.
 */
package com.mimeza.fromm.data.repositories.arti

import com.mimeza.fromm.data.datasource.network.body.FrommChannelListError

internal class FrommChannelListErrorConverter(
    private val receiver: FrommChannelListError.Companion
) : (String, Map<*, *>) -> Any? {
    /**
     * The cast verifies only the Map type at runtime and leaves keys and values unchecked.
     */
    override fun invoke(p1: String, p2: Map<*, *>): Any? =
        @Suppress("UNCHECKED_CAST") receiver.convert(p1, p2 as Map<String, Any>)
}
