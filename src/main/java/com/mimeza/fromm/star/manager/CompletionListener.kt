/*
 * Reports the finished player's duration in milliseconds to the callback when playback completes.
 */
package com.mimeza.fromm.star.manager

import android.media.MediaPlayer

class CompletionListener(
    val onCompleted: (Long) -> Unit
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mPlayer: MediaPlayer) {
        onCompleted.invoke(mPlayer.duration.toLong())
    }
}
