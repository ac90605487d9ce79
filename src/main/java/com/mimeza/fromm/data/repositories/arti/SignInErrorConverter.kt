/*
 * Exposes SignInError's companion as a (String, Map) function whose invoke simply delegates to
 * convert and returns the result.
 */
package com.mimeza.fromm.data.repositories.arti

import com.mimeza.fromm.data.datasource.network.body.SignInError

internal class SignInErrorConverter(
    private val receiver: SignInError.Companion
) : (String, Map<*, *>) -> Any? {
    /**
     * Key and value types are not verified when p2 is cast.
     */
    override fun invoke(p1: String, p2: Map<*, *>): Any? =
        @Suppress("UNCHECKED_CAST") receiver.convert(p1, p2 as Map<String, Any>)
}
