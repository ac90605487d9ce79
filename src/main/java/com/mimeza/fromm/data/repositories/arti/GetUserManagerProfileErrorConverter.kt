/*
 * Presents ManagerProfileError's companion as a function value; invoke forwards its string and map
 * arguments to convert and returns the result.
 */
package com.mimeza.fromm.data.repositories.arti

import com.mimeza.fromm.data.datasource.network.body.ManagerProfileError

internal class GetUserManagerProfileErrorConverter(
    private val receiver: ManagerProfileError.Companion
) : (String, Map<*, *>) -> Any? {
    /**
     * Erasure means this cast accepts any Map instance.
     */
    override fun invoke(p1: String, p2: Map<*, *>): Any? =
        @Suppress("UNCHECKED_CAST") receiver.convert(p1, p2 as Map<String, Any>)
}
