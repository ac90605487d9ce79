/*
 * Declares one callback taking a listener type, an int position, a PlayingState and a long
 * currentPosition.
 */
package com.mimeza.fromm.star.manager;

import com.mimeza.fromm.star.model.ChatMessage$SendAudio$PlayingState;

public interface AudioPlaybackListener {
    void onPlayingStateChanged(ChatManager$AudioDataChangedListener$Type type, int position,
                               ChatMessage$SendAudio$PlayingState state,
                               long currentPosition);
}
