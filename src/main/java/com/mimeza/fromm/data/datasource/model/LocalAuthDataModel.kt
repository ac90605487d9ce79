/*
 * Holds the locally stored auth state: a user's token pair with two timing numbers, and a
 * resource's signature, policy, public key and domain.
 */
package com.mimeza.fromm.data.datasource.model

import com.squareup.moshi.JsonClass

/**
 * Every field is non-null, so JSON lacking any of them, at either nesting level, cannot be turned
 * into this model.
 */
@JsonClass(generateAdapter = true)
internal data class LocalAuthDataModel(
    val user: User,
    val resource: Resource,
) {
    @JsonClass(generateAdapter = true)
    data class User(
        val accessToken: String,
        val refreshToken: String,
        val expiresIn: Long,
        val setUpTime: Long,
    )

    @JsonClass(generateAdapter = true)
    data class Resource(
        val signature: String,
        val policy: String,
        val publicKey: String,
        val domain: String,
    )
}
