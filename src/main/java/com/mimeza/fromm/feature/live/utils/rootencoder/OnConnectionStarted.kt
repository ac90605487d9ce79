package com.mimeza.fromm.feature.live.utils.rootencoder

/**
 * Event carrying the url the connection started with.
 */
data class OnConnectionStarted(val url: String): RootEncoderEvent
