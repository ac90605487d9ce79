/*
 * Creates a new m9.a_2 from the stream's clientOptions on every call.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder

internal fun RootEncoderRtmpStream.createRtmpStreamClient(): m9.a_2 {
    return m9.a_2(clientOptions)
}
