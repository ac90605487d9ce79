/*
 * A RootEncoderEvent that carries a failure reason as plain text.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder

data class ConnectionFailed(val reason: String): RootEncoderEvent
