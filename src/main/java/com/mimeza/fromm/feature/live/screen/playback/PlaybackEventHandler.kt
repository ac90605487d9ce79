package com.mimeza.fromm.feature.live.screen.playback

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Rational
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.mimeza.fromm.feature.live.utils.brightcoveplayer.PlayerView2
import player.PipHelper
import player.PlayerViewController
import stream.LiveManageStream
import app.chat.model.LiveStream

/**
 * [handlePlaybackEvent] handles a single [PlaybackEvent]: it turns stream updates into
 * [PlaybackAction]s for the view model, scrolls the message list, drives the player and copies
 * text to the clipboard.
 * @param event the event to process.
 * @param viewModel the viewModel to process action.
 * @param lazyListState scroll state of the message list.
 * @param playerViewController player view controller to enter picture-in-picture mode, release and play.
 * @param context context used to reach the clipboard.
 * @param stateDelegate the current screen state.
 */
internal suspend fun handlePlaybackEvent(
    event: PlaybackEvent,
    viewModel: PlaybackViewModel,
    lazyListState: LazyListState,
    playerViewController: PlayerViewController,
    context: Context,
    stateDelegate: State<PlaybackState>
) {
    when (event) {
        is PlaybackEvent.ConsumeStream -> {
            val stream = event.liveStream
            when (stream) {
                is LiveStream.LikesChanged -> viewModel.processAction(PlaybackAction.OnLikedChanged(stream.count))
                is LiveStream.Chat -> {
                   // Chat messages whose userId equals the room's userId are skipped and never
                   // reach the view model.
                   val user = stateDelegate.value.liveRoom.liveMeta.userId
                    if(stream.message.userId != user) viewModel.processAction(PlaybackAction.OnMessageReceived(stream.message))
                }
                is LiveStream.LiveStateChanged -> viewModel.processAction(PlaybackAction.OnLiveStateChanged(stream.liveState))
                is LiveStream.DurationEvent -> viewModel.processAction(PlaybackAction.OnMessageDeleted(stream.messageId))
                is LiveStream.ParticipantsEvent -> Unit
            }
        }
        // Scroll to the last message, if there is one.
        PlaybackEvent.ScrollToBottom -> {
            // An empty list has lastIndex -1, which is no valid scroll target. Return leaves the
            // whole function, which is fine because this branch is last in its path.
            if(stateDelegate.value.messages.lastIndex < 0) return
            lazyListState.animateScrollToItem(
                stateDelegate.value.messages.lastIndex
            )
        }
        // These player branches cast to PlayerView2; any other PlayerViewController implementation
        // throws ClassCastException here.
        PlaybackEvent.ReleasePlayer -> { (playerViewController as PlayerView2).releasePlayer() }
        PlaybackEvent.EnterPip -> (playerViewController as PlayerView2).run {
            // When get() returns null or there is no videoView, nothing happens and
            // picture-in-picture is not entered.
            val activity = activityReference.get()
            if (activity != null) {
                videoView?.let { view ->
                    val pip = PipHelper.instance
                    pip.register(activity, view)
                    // Portrait picture-in-picture window.
                    pip.aspectRatio = Rational(9, 16)
                    pip.enter()
                }
            }
        }
        is PlaybackEvent.CopyMessage -> {
            // as? gives null when the service is not a ClipboardManager; the copy is then skipped
            // without error.
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("label", event.content)
            clipboard?.setPrimaryClip(clip)
        }
        is PlaybackEvent.ConsumeManageStream -> {
            when (event.liveManageStream) {
                LiveManageStream.TrueEvent -> viewModel.processAction(PlaybackAction.ManageOn)
                LiveManageStream.EnabledEvent -> viewModel.processAction(PlaybackAction.ManageEnabled)
                LiveManageStream.DisabledEvent -> viewModel.processAction(PlaybackAction.ManageOff)
                LiveManageStream.ActivatedEvent -> viewModel.processAction(PlaybackAction.ManageActivated)
            }
        }
        is PlaybackEvent.Retry -> { viewModel.processAction(PlaybackAction.RestartPlayback()) }
        PlaybackEvent.ResumePlayback -> (playerViewController as PlayerView2).run {
            // Restarts only when the player is not playing, not ready and a video id is known; a
            // null videoView counts as not playing.
            if((videoView?.isPlaying != true) && !ready && videoId.isNotEmpty()) {
                ready = false
                // Stop the current playback before playVideo starts the same id again.
                videoView?.stopPlayback()
                playVideo(videoId)
            }
        }
        is PlaybackEvent.Play ->  (playerViewController as PlayerView2).run {
            // Without a video view yet, remember that playback was requested.
            if(videoView == null) pendingPlay = true else playVideo(event.playbackUrl)
        }
    }
}
