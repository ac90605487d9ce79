package state

/** The recording screen's state: idle (ready, recorded or paused), recording, playing or uploading. */
sealed interface ChatRecordingState

sealed interface IdleState : ChatRecordingState {
    /** Nothing recorded yet. */
    data object Ready : IdleState
    /** A recording is there and not playing. */
    data object Recorded : IdleState
    /** Playback of the recording is paused. */
    data object Paused : IdleState
}

data object RecordingState : ChatRecordingState

data object PlayingState : ChatRecordingState

data object UploadingState : ChatRecordingState
