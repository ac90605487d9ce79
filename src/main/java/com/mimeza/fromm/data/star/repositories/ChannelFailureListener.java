package com.mimeza.fromm.data.star.repositories;

import com.google.android.gms.tasks.OnFailureListener;

import kotlinx.coroutines.channels.m_2;

// Callbacks
public final class ChannelFailureListener implements OnFailureListener {
    public final int kind;
    public final m_2 channel;

    public ChannelFailureListener(m_2 channel, int kind) {
        this.kind = kind;
        this.channel = channel;
    }

    // Every kind hands the failure to the channel the same way.
    @Override
    public final void onFailure(Exception e) {
        // Any kind value, out-of-range ones included, reaches the same call; a channel that is not
        // an l_2 throws ClassCastException here.
        switch (kind) {
            case 0:
                {
                    ((kotlinx.coroutines.channels.l_2) channel).k(e);
                    return;
                }
            case 1:
                {
                    ((kotlinx.coroutines.channels.l_2) channel).k(e);
                    return;
                }
            default:
                {
                    ((kotlinx.coroutines.channels.l_2) channel).k(e);
                    return;
                }
        }
    }
}
