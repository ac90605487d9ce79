/*
 * Wraps UpdatePushTokenError's companion so that its convert can be called as a plain two-argument
 * function.
 */
package com.mimeza.fromm.data.repositories.arti

import com.mimeza.fromm.data.datasource.network.body.UpdatePushTokenError

internal class UpdatePushTokenErrorConverter(
    private val receiver: UpdatePushTokenError.Companion
) : (String, Map<*, *>) -> Any? {
    /**
     * The unchecked cast checks only that p2 is a Map, not its key or value types.
     */
    override fun invoke(p1: String, p2: Map<*, *>): Any? =
        @Suppress("UNCHECKED_CAST") receiver.convert(p1, p2 as Map<String, Any>)
}
