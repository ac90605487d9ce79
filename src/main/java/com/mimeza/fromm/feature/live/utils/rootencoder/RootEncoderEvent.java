package com.mimeza.fromm.feature.live.utils.rootencoder;

/**
 * Event reported by the streaming connection.
 */
public interface RootEncoderEvent {}
