/*
 * Embeds a Brightcove video view in Compose and plays a video by id only when the screen allows
 * it. PlayerView's factory inflates a fresh layout after releasing the old player, and its update
 * step configures the new view once and retries a deferred play request. playVideo and
 * releasePlayer share videoView. playVideo also reads activityRef and viewType, which PlayerView
 * assigns, so PlayerView must have composed and updated before any playVideo call.
 */
package com.mimeza.fromm.feature.live.utils.brightcoveplayer

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.MediaController
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.mimeza.fromm.feature.live.R
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState.ViewType
import app.base.HostActivity
import pip.PipManager
import player.PlayerCompleted
import player.PlayerEnded
import player.PlayerEvent
import player.PlayerPaused
import player.PlayerPlayed
import player.PlayerViewController
import java.lang.ref.WeakReference

class BrightcovePlayerViewController : PlayerViewController {
    var videoView: BrightcoveExoPlayerVideoView? = null
    lateinit var activityRef: WeakReference<Activity>
    private var viewFactory: ((Context) -> View)? = null
    var ready: Boolean = false
    var videoId: String? = null
    var pendingPlay = false
    var viewType: ViewType? = null
    // The playback screen hears the player's events here.
    var onPlayerEvent: (PlayerEvent) -> Unit = {}

    companion object {
        private const val BRIGHTCOVE_ACCOUNT_ID = "YOUR_BRIGHTCOVE_ACCOUNT_ID"
        private const val BRIGHTCOVE_PLAYER_ID = "YOUR_BRIGHTCOVE_PLAYER_ID"
        private const val BRIGHTCOVE_NAME = "sample-android-live"
    }

    @Composable
    fun PlayerView(modifier: Modifier, viewType: ViewType) {
        this.viewType = viewType
        AndroidView(
            modifier = modifier,
            factory = { context ->
                releasePlayer()
                videoView = null
                LayoutInflater.from(context).inflate(R.layout.video_view, null)
            },
            update = {
                if (videoView == null) {
                    videoView = it.findViewById(R.id.brightcove_video_view)
                    // The typed null makes the call resolve to the MediaController overload,
                    // leaving the view without a controller.
                    videoView?.setMediaController(null as MediaController?)
                    videoView?.analytics?.account = BRIGHTCOVE_ACCOUNT_ID
                    videoView?.analytics?.playerID = BRIGHTCOVE_PLAYER_ID
                    videoView?.analytics?.playerName = BRIGHTCOVE_NAME
                    // Listens to every event type but forwards only these four; any other type is
                    // ignored.
                    videoView?.eventEmitter?.on("*") { event ->
                        when (event.type) {
                            "play" -> onPlayerEvent(PlayerPlayed)
                            "pause" -> onPlayerEvent(PlayerPaused)
                            "completed" -> onPlayerEvent(PlayerCompleted)
                            "stop" -> onPlayerEvent(PlayerEnded)
                        }
                    }
                    val context = it.context
                    // The cast throws ClassCastException if the view's context is not an Activity.
                    activityRef = WeakReference(context as Activity)
                    val activity = activityRef.get()
                    if (activity != null) {
                        videoView?.let { videoView ->
                            try {
                                PipManager.register(activity, videoView)
                            } catch (exception: IllegalStateException) {
                                exception.printStackTrace()
                            }
                        }
                    }
                }
                if (pendingPlay) {
                    // videoId must be non-null whenever pendingPlay is true, or the !! throws.
                    playVideo(videoId!!)
                }
            }
        )
    }

    fun playVideo(videoId: String) {
        // Cleared before the guards, so a rejected request is dropped rather than retried on the
        // next update.
        pendingPlay = false
        if (viewType != ViewType.ON_AIR) {
            return
        }
        val activity = activityRef.get()
        if (activity == null || activity.isFinishing) {
            return
        }
        // This also rejects the call when the activity is not a HostActivity, because the as? cast
        // yields null and null != true.
        if ((activityRef.get() as? HostActivity)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) != true) {
            return
        }
        if (videoId.isEmpty()) {
            return
        }
        val videoView = videoView ?: return
        if (videoView.isPlaying) {
            return
        }
        // Stored only once every guard has passed; clear then drops whatever the view held before
        // the new video is added.
        this.videoId = videoId
        videoView.clear()
        val video = Video.createVideo(videoId)
        videoView.analytics.video = video
        video.properties["pubId"] = BRIGHTCOVE_ACCOUNT_ID
        videoView.add(video)
        videoView.start()
    }

    fun releasePlayer() {
        // Reset even when no view exists, so a later pendingPlay retry calls playVideo with an
        // empty id and returns early.
        videoId = ""
        val videoView = videoView ?: return
        videoView.stopPlayback()
        videoView.playback.destroyPlayer()
        videoView.clear()
    }
}
