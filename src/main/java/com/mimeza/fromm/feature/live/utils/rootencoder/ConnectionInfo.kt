package com.mimeza.fromm.feature.live.utils.rootencoder

/**
 * Keeps the RTMP address together with its username and password.
 */
internal data class ConnectionInfo(
    val rtmp: String,
    val username: String,
    val password: String
)
