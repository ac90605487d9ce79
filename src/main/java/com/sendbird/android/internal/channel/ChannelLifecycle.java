/*
 * Declares a start and stop callback pair for implementers.
 */
package com.sendbird.android.internal.channel;

public interface ChannelLifecycle {
    void onStart();
    void onStop();
}
