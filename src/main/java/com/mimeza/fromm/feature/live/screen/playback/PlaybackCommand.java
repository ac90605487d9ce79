/*
 * Empty marker interface; it declares no members and extends nothing.
 */
package com.mimeza.fromm.feature.live.screen.playback;

public interface PlaybackCommand {
}
