// Stand-in for the Brightcove player SDK (not served): the view's playback, a media3 ExoPlayer made on demand.
package com.brightcove.player.playback

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

class ExoMediaPlayback internal constructor(private val context: Context) {
    var player: ExoPlayer? = null
        private set

    fun getOrCreatePlayer(): ExoPlayer = player ?: ExoPlayer.Builder(context).build().also { player = it }

    fun destroyPlayer() {
        player?.release()
        player = null
    }
}
