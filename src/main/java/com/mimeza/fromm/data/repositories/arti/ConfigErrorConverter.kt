/*
 * Turns ConfigError's companion into a (String, Map) function value whose result is whatever the
 * companion's convert returns.
 */
package com.mimeza.fromm.data.repositories.arti

import com.mimeza.fromm.data.datasource.network.body.ConfigError

internal class ConfigErrorConverter(
    private val receiver: ConfigError.Companion
) : (String, Map<*, *>) -> Any? {
    /**
     * The unchecked cast succeeds for any Map, since generic types are erased.
     */
    override fun invoke(p1: String, p2: Map<*, *>): Any? =
        @Suppress("UNCHECKED_CAST") receiver.convert(p1, p2 as Map<String, Any>)
}
