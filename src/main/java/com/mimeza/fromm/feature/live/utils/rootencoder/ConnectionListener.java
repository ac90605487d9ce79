/*
 * Waits on a single connection attempt for a suspended caller. On success it puts fresh
 * adaptive-bitrate state on the controller, swaps itself for the controller's BitrateListener in
 * pendingStartCallbacks and resumes the continuation. On AuthError or ConnectionFailed it removes
 * both listeners and cancels the continuation, putting the event in the message. Any other event
 * leaves the continuation pending.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder;

import java.util.ArrayList;

import bitrate.BitrateState;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Resumes or cancels the waiting continuation once the connection succeeds or fails,
 * then unregisters itself from the controller's listener list.
 */
public final class ConnectionListener implements RootEncoderListener {
    public final RootEncoderCameraController controller;
    public final CancellableContinuation continuation;

    public ConnectionListener(RootEncoderCameraController controller, CancellableContinuation continuation) {
        this.controller = controller;
        this.continuation = continuation;
    }

    @Override
    public final void onEvent(RootEncoderEvent event) {
        boolean connected = event instanceof ConnectionSuccess;
        CancellableContinuation continuation = this.continuation;
        RootEncoderCameraController controller = this.controller;
        if (connected) {
            // Reset adaptive bitrate state before handing events off to the bitrate listener
            BitrateState state = new BitrateState(3);
            state.adjustHandler = controller;
            state.bitrateReadingAccum = 0;
            state.samplesInMeasuringWindow = 0;
            controller.stateHolder = state;
            // The target and the current setting both start at the controller's video bitrate, so
            // BitrateListener caps every later change at that value.
            state.newBitrate = state.targetBitrate = controller.getVideoBitrate();
            state.bitrateReadingAccum = 0;
            state.samplesInMeasuringWindow = 0;
            ArrayList callbacks = controller.pendingStartCallbacks;
            callbacks.remove(this);
            BitrateListener errorForwarder = controller.errorForwarder;
            // Removing before adding stops an entry that is already present from being doubled.
            callbacks.remove(errorForwarder);
            callbacks.add(errorForwarder);
            continuation.resumeWith(Unit.INSTANCE);
        } else if (event instanceof AuthError || event instanceof ConnectionFailed) {
            controller.pendingStartCallbacks.remove(this);
            controller.pendingStartCallbacks.remove(controller.errorForwarder);
            String message = "Connection failed : " + event;
            // The message is the fixed prefix followed by the event's toString text.
            continuation.cancel(new Throwable(message));
        }
    }
}
