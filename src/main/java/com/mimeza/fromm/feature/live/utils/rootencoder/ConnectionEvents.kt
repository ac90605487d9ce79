package com.mimeza.fromm.feature.live.utils.rootencoder

/** The connection was accepted. */
object ConnectionSuccess : RootEncoderEvent

/** The server refused the stream's user and password. */
object AuthError : RootEncoderEvent

/** The server accepted the stream's user and password. */
object AuthSuccess : RootEncoderEvent

/** The connection was closed. */
object ConnectionClosed : RootEncoderEvent
