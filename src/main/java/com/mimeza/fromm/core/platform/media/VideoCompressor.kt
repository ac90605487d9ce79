package com.mimeza.fromm.core.platform.media

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class VideoCompressor {

    // Resumes the continuation once with the compressed video or the failure, if it is still active.
    class CompressCallback(
        private val compressor: VideoCompressor,
        private val continuation: CancellableContinuation<CompressedVideo>,
    ) : (CompressedVideo?, Throwable?) -> Unit {
        override fun invoke(result: CompressedVideo?, throwable: Throwable?) {
            if (throwable != null) {
                // Resume only while active, because resuming a cancelled or already resumed
                // continuation throws.
                if (continuation.isActive) {
                    continuation.resumeWithException(throwable)
                }
            } else if (result == null) {
                if (continuation.isActive) {
                    continuation.resumeWithException(VideoCompressException())
                }
            } else {
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
        }
    }

    class VideoCompressException : Exception("video compress fail")
    /**
     * All three share one message, so tell them apart by type.
     */
    class VideoCompressCanceled : Exception("video compress fail")
    class VideoCompressDurationExceed : Exception("video compress fail")
}
