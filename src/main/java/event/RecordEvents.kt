package event

/** Leave the recording screen. */
data object CancelEvent

/** Upload the recording at filePath. */
data class SendEvent(val filePath: String)

/** Start recording into filePath. */
data class StartRecordEvent(val filePath: String)

/** Stop recording. */
data object StopRecordEvent
