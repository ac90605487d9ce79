/*
 * Turns connection events into live encoder bitrate changes. Each NewBitrateEvent is folded into
 * the controller's BitrateState, and every fifth sample in a window picks a new bitrate, pushes it
 * to the running VideoStreamEncoder and opens a new window. ConnectionListener creates that state
 * on success, so bitrate events before then are dropped. A ConnectionFailed event calls h() on the
 * controller's stream, when there is one, and then the controller's connection-error callback.
 * Every other event changes nothing.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder;

import android.os.Bundle;
import android.util.Log;

import bitrate.BitrateState;
import encoder.VideoStreamEncoder;

/**
 * Averages reported bitrates and, every five samples, adapts the video encoder bitrate
 * towards the average, bounded by the target bitrate.
 * Stops the stream and reports the error when the connection fails.
 */
public final class BitrateListener implements RootEncoderListener {
    /**
     * Supplies the state, the stream used on failure and the error callback. The encoder update
     * goes through the state's adjustHandler instead, which ConnectionListener sets to this same
     * controller.
     */
    public final RootEncoderCameraController controller;

    public BitrateListener(RootEncoderCameraController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(RootEncoderEvent event) {
        RootEncoderCameraController controller = this.controller;
        // Events that need no handling here
        if (event.equals(AuthError.INSTANCE)
                || event.equals(AuthSuccess.INSTANCE)
                || event instanceof ConnectionStarted
                || event.equals(ConnectionSuccess.INSTANCE)) {
            return;
        }
        if (event instanceof NewBitrateEvent) {
            BitrateState stateHolder = controller.stateHolder;
            if (stateHolder != null) {
                long bitrate = ((NewBitrateEvent) event).bitrate;
                // Average with the previous reading to smooth out bursty bitrate changes
                int average = (int) (stateHolder.bitrateReadingAccum + bitrate) / 2;
                stateHolder.bitrateReadingAccum = average;
                // The counter and the accumulator are reset only inside the adjustment branch
                // below. With no adjuster, or with a target of 0, the counter stays at 5 or more
                // and every later reading tries again.
                if (++stateHolder.samplesInMeasuringWindow >= 5) {
                    RootEncoderCameraController adjuster =
                            (RootEncoderCameraController) stateHolder.adjustHandler;
                    if (adjuster != null) {
                        int targetBitrate = stateHolder.targetBitrate;
                        if (targetBitrate != 0) {
                            if (average >= targetBitrate) {
                                stateHolder.newBitrate = targetBitrate;
                            } else {
                                float averageValue = average;
                                // When the average is below the target, a window at or under 90%
                                // of the last setting drops to 80% of the average. Otherwise the
                                // setting rises to 120% of the average, capped at the target.
                                // Example with target and setting both 2,000,000: an average of
                                // 1,500,000 is at or under 1,800,000, so the setting becomes
                                // 1,200,000. A next average of 1,150,000 is above 1,080,000, so
                                // the setting becomes 1,380,000.
                                if (averageValue <= stateHolder.newBitrate * 0.9F) {
                                    stateHolder.newBitrate = (int) (averageValue * 0.8F);
                                } else if ((stateHolder.newBitrate = (int) (averageValue * 1.2F)) > targetBitrate) {
                                    stateHolder.newBitrate = targetBitrate;
                                }
                            }
                            int newBitrate = stateHolder.newBitrate;
                            com.pedro.library.rtmp.RtmpCameraStream stream = adjuster.rtmpStream;
                            if (stream != null) {
                                VideoStreamEncoder videoEncoder = stream.b();
                                // Only a running encoder gets the new value, but the window below
                                // is reset either way.
                                if (videoEncoder.running) {
                                    videoEncoder.bitrate = newBitrate;
                                    Bundle bundle = new Bundle();
                                    // "video-bitrate" is the value of
                                    // MediaCodec.PARAMETER_KEY_VIDEO_BITRATE. If applying it
                                    // throws IllegalStateException, the error is only logged.
                                    bundle.putInt("video-bitrate", newBitrate);
                                    try {
                                        videoEncoder.codec.setParameters(bundle);
                                    } catch (IllegalStateException e) {
                                        Log.e(videoEncoder.tag, "encoder need be running", e);
                                    }
                                }
                            }
                            stateHolder.bitrateReadingAccum = 0;
                            stateHolder.samplesInMeasuringWindow = 0;
                        }
                    }
                }
            }
        } else if (event instanceof ConnectionFailed) {
            com.pedro.library.rtmp.RtmpCameraStream stream = controller.rtmpStream;
            if (stream != null) {
                stream.h();
            }
            controller.getConnectionError().invoke();
        } else {
            // Nothing to do when the connection closes
            event.equals(ConnectionClosed.INSTANCE);
        }
    }
}
