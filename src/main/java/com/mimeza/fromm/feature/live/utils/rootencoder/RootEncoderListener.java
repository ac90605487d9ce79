package com.mimeza.fromm.feature.live.utils.rootencoder;

/**
 * Receives streaming connection events.
 */
public interface RootEncoderListener {
    /**
     * Receives every event type; implementations ignore the types they don't handle.
     */
    void onEvent(RootEncoderEvent event);
}
