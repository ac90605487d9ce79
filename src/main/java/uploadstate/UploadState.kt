package uploadstate

import android.net.Uri

/** The chat room's media upload: idle, running, cancelled, completed, or failed (retry offered). */
sealed interface UploadState

data object Idle : UploadState

/** progress is 0..100 over all total files; cancellable once the files are being uploaded. */
data class UploadInProgress(val progress: Int, val cancellable: Boolean, val total: Int) : UploadState

data object UploadCancelled : UploadState

/** size files were sent. */
data class UploadCompleted(val size: Int) : UploadState

/** A failed upload the screen offers to retry. */
sealed interface MediaUploadState : UploadState

/** The images at payload failed to upload. */
data class MediaUploadFailedEvent(val payload: List<String>) : MediaUploadState

/** The video at payload failed to upload. */
data class MediaUploadRetryEvent(val payload: Uri) : MediaUploadState

/** A retry of the failed upload was asked for. */
data object MediaRetryRequest : UploadState

typealias MediaUploadProgressEvent = UploadInProgress
