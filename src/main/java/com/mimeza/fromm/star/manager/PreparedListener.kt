/*
 * Once preparation finishes, reports the duration, seeks to startPosition truncated to Int
 * milliseconds, then starts playback.
 */
package com.mimeza.fromm.star.manager

import android.media.MediaPlayer

class PreparedListener(
    val onPrepared: (Long) -> Unit,
    val player: MediaPlayer,
    val startPosition: Long
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mPlayer: MediaPlayer) {
        onPrepared.invoke(mPlayer.duration.toLong())
        player.seekTo(startPosition.toInt())
        player.start()
    }
}
