package app.chat.listeners

import android.view.View
import app.chat.model3.SendAudio
import com.mimeza.fromm.star.ui.chat.common.ChatSendAudioViewHolder

/**
 * The audio row's buttons, by action code: 0 plays from the start, 1 retries a failed send, 2
 * cancels it, 3 resumes a paused playback and 4 pauses a playing one. host.listener must be a
 * TimerEventListener, or the cast throws ClassCastException.
 */
class ChatItemClickListener(private val host: ChatSendAudioViewHolder, private val item: SendAudio, private val action: Int)
    : View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            0 -> (host.listener as TimerEventListener).onTimerReset(item)
            1 -> (host.listener as TimerEventListener).onAudioRetried(item)
            2 -> (host.listener as TimerEventListener).onAudioShared(item)
            3 -> (host.listener as TimerEventListener).onTimerResumed(item)
            else -> (host.listener as TimerEventListener).onTimerFinished(item)
        }
    }
}
