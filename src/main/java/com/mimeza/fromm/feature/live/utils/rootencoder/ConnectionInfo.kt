/*
 * Groups the RTMP URL with its username and password as one immutable value.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder

data class ConnectionInfo(
    val rtmpUrl: String,
    val username: String,
    val password: String
)
