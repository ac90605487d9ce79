/*
 * Wraps one PlaybackViewModel in a final field set at construction; the constructor accepts any
 * value, null included.
 */
package com.mimeza.fromm.feature.live.screen.playback;

public final class PlaybackViewModelHolder {
    public final PlaybackViewModel viewModel;
    public PlaybackViewModelHolder(PlaybackViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
