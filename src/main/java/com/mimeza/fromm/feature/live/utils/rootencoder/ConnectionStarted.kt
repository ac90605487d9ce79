/*
 * A RootEncoderEvent that carries the URL a connection started with.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder

data class ConnectionStarted(val url: String): RootEncoderEvent
