package app.chat.model

/** The broadcast's camera, microphone and camera facing. */
data class MediaOption(
    val isCameraOn: Boolean,
    val isAudioOn: Boolean,
    val isFrontCamera: Boolean
)
