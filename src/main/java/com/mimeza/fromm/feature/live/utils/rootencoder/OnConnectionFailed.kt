package com.mimeza.fromm.feature.live.utils.rootencoder

/**
 * Event carrying the failure reason as text.
 */
data class OnConnectionFailed(val reason: String): RootEncoderEvent
