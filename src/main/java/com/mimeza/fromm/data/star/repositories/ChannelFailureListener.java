package com.mimeza.fromm.data.star.repositories;

import com.google.android.gms.tasks.OnFailureListener;

import kotlinx.coroutines.channels.SendChannel;

// Callbacks
public final class ChannelFailureListener implements OnFailureListener {
    public final int kind;
    public final SendChannel channel;

    public ChannelFailureListener(SendChannel channel, int kind) {
        this.kind = kind;
        this.channel = channel;
    }

    // Every kind hands the failure to the channel the same way.
    @Override
    public final void onFailure(Exception e) {
        // Any kind value, out-of-range ones included, reaches the same call.
        switch (kind) {
            case 0:
                {
                    channel.close(e);
                    return;
                }
            case 1:
                {
                    channel.close(e);
                    return;
                }
            default:
                {
                    channel.close(e);
                    return;
                }
        }
    }
}
