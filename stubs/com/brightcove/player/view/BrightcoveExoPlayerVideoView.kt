// Stand-in for the Brightcove player SDK (not served): a video view that plays its videos' URLs with media3 and emits the player events.
package com.brightcove.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.widget.FrameLayout
import android.widget.MediaController
import androidx.media3.common.MediaItem
import com.brightcove.player.analytics.Analytics
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.model.Video
import com.brightcove.player.playback.ExoMediaPlayback

open class BrightcoveExoPlayerVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val analytics = Analytics()
    val eventEmitter = EventEmitter()
    val playback = ExoMediaPlayback(context)
    private val surface = SurfaceView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private val videos = mutableListOf<Video>()
    private var mediaController: MediaController? = null

    val isPlaying: Boolean get() = playback.player?.playWhenReady == true

    /** The index of the current video in the added list; -1 with none added. */
    val currentIndex: Int get() = if (videos.isEmpty()) -1 else (playback.player?.currentMediaItemIndex ?: 0)

    fun setMediaController(controller: MediaController?) {
        mediaController = controller
    }

    fun add(video: Video) {
        videos.add(video)
        eventEmitter.emit("didSetVideo", mapOf("video" to video))
    }

    fun clear() {
        playback.player?.clearMediaItems()
        videos.clear()
        eventEmitter.emit("didRemoveVideo")
    }

    /** Plays the added videos in order. */
    fun start() {
        if (videos.isEmpty()) return
        val player = playback.getOrCreatePlayer()
        player.setVideoSurfaceView(surface)
        player.setMediaItems(videos.map { MediaItem.fromUri(it.url) })
        player.prepare()
        player.playWhenReady = true
        eventEmitter.emit("play", mapOf("video" to videos.first()))
    }

    fun stopPlayback() {
        playback.player?.stop()
        playback.player?.playWhenReady = false
        eventEmitter.emit("stop")
    }
}
