package app.chat.listeners

import app.chat.model3.SendAudio

/** What a sent audio's row reports: playback (resume, finish, reset), delete, cancel (share), retry. */
interface TimerEventListener {
    fun onAudioRetried(item: SendAudio)
    fun onAudioShared(item: SendAudio)
    fun onTimerResumed(item: SendAudio)
    fun onTimerFinished(item: SendAudio)
    fun onTimerReset(item: SendAudio)
    fun onAudioDeleted(item: SendAudio)
}
