/*
 * Transcodes a video with LiTr into an H.264/AAC MP4 in the cache directory, and also produces a
 * PNG thumbnail and the source duration. readTargetInfo first reads the source and derives the
 * output size, bitrate and thumbnail. compressWithCallback then builds the output formats, refuses
 * oversized estimates, starts the transform and reports through onDone. compress wraps this in a
 * cancellable coroutine. The helper keeps one transformer at a time under a fixed request id,
 * which is also the id cancel targets.
 */
package com.mimeza.fromm.core.platform.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.util.Size
import com.linkedin.android.litr.MediaTransformer
import com.linkedin.android.litr.TransformationListener
import com.linkedin.android.litr.TransformationOptions
import com.linkedin.android.litr.analytics.TrackTransformationInfo
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.roundToInt
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * LiTr 기반 비디오 트랜스코더 래퍼.
 *
 * - 입력 비디오 MediaMetadataRetriever 로 메타데이터 읽기
 * - 긴 변 최대 1080 으로 축소 (16 배수)
 * - H.264 + AAC 로 재인코딩
 * - 썸네일을 PNG 로 저장 — embedded cover art 가 있으면 그것 사용, 없으면 중간 프레임
 */
class VideoCompressor(
    private val context: Context,
) {
    /** The transformer of the running compression; a new one per compression. */
    private var transformer: MediaTransformer? = null

    /** 압축 실패. */
    class VideoCompressException : Exception("video compress fail")

    /** 압축 취소. */
    class VideoCompressCanceled : Exception("video compress fail")

    /** 재생 시간 또는 예상 출력 크기 초과. */
    class VideoCompressDurationExceed : Exception("video compress fail")

    /**
     * 트랜스코딩 진행 중 취소.
     */
    fun cancel() {
        /**
         * Affects only the current transformer, and does nothing if none has been created yet.
         */
        transformer?.cancel(REQUEST_ID)
    }

    fun compressWithCallback(
        videoUri: Uri,
        onProgress: (Float) -> Unit,
        onDone: (Compressed?, Throwable?) -> Unit,
    ) {
        // Metadata errors, including a source over the duration limit, end here with onDone,
        // before any transformer is created.
        val info = try {
            readTargetInfo(videoUri)
        } catch (e: Throwable) {
            onDone(null, e)
            return
        }

        // The previous transformer is released before the field is replaced, so the helper holds
        // one transformer and cancel targets the newest one.
        transformer?.release()
        val mediaTransformer = MediaTransformer(context)
        transformer = mediaTransformer
        val outputFile = File(context.cacheDir, "/${System.currentTimeMillis()}_fromm.mp4")

        val videoOut = MediaFormat.createVideoFormat(
            MediaFormat.MIMETYPE_VIDEO_AVC,
            info.toBeWidth, info.toBeHeight,
        ).apply {
            setInteger(MediaFormat.KEY_BIT_RATE, info.bitrate)
            // Requests a key frame about every 50 seconds at the stated 30 fps.
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 50)
            setInteger(MediaFormat.KEY_FRAME_RATE, 30)
        }
        // Audio is always re-encoded as 48 kHz stereo AAC at 192 kbit/s, whatever the source audio
        // is.
        val audioOut = MediaFormat.createAudioFormat(
            MediaFormat.MIMETYPE_AUDIO_AAC,
            48000, 2
        ).apply {
            setInteger(
                MediaFormat.KEY_BIT_RATE,
                192000
            )
        }

        // An output expected over 100 MB is refused as well.
        val expectedSize = try {
            // If estimating throws, -1 is used, the size check passes, and the transform still
            // runs.
            mediaTransformer.getEstimatedTargetVideoSize(videoUri, videoOut, audioOut)
        } catch (e: Throwable) {
            -1L
        }
        // The limit is 104,857,600 bytes. A size failure reuses the duration-exceeded exception
        // type.
        if (expectedSize > 100L * 1024 * 1024) {
            onDone(null, VideoCompressDurationExceed())
            return
        }

        mediaTransformer.transform(REQUEST_ID, videoUri, outputFile.path, videoOut, audioOut, object : TransformationListener {
            override fun onStarted(id: String) = Unit

            override fun onProgress(id: String, progress: Float) = onProgress(progress)

            override fun onCompleted(id: String, trackTransformationInfos: List<TrackTransformationInfo>?) {
                // The reported size is the unswapped target size, not the thumbnail's imageWidth
                // and imageHeight.
                onDone(Compressed(outputFile.path, info.runningTime, Size(info.toBeWidth, info.toBeHeight), info.thumbnailPath), null)
            }

            override fun onCancelled(id: String, trackTransformationInfos: List<TrackTransformationInfo>?) {
                onDone(null, VideoCompressCanceled())
            }

            override fun onError(id: String, cause: Throwable?, trackTransformationInfos: List<TrackTransformationInfo>?) {
                // A missing cause is replaced by a generic compression exception, so onDone always
                // receives a non-null error here.
                onDone(null, cause ?: VideoCompressException())
            }
        }, TransformationOptions.Builder().build())
    }

    /**
     * 비디오 uri 를 압축 (suspend).
     *
     * @param videoUri 압축 대상 (갤러리 uri / file uri)
     * @param onProgress 진행률 콜백
     * @return [Compressed]. 실패 시 throw.
     */
    suspend fun compress(
        videoUri: Uri,
        onProgress: (Float) -> Unit,
    ): Compressed? = suspendCancellableCoroutine { cont ->
        compressWithCallback(
            videoUri = videoUri,
            onProgress = onProgress,
        ) { result: Compressed?, throwable: Throwable? ->
            if (!cont.isActive) return@compressWithCallback
            // The isActive check above drops any callback that arrives after cancellation or after
            // an earlier resume, so the continuation resumes at most once.
            if (throwable != null) {
                cont.resumeWithException(throwable)
            } else {
                cont.resume(result)
            }
        }
        // Cancelling the coroutine cancels the transform. The onCancelled callback that follows is
        // then ignored by the isActive check.
        cont.invokeOnCancellation { cancel() }
    }

    /**
     * 원본 uri 에서 output 크기·썸네일·재생시간 파싱.
     */
    private fun readTargetInfo(videoUri: Uri): TargetVideoInfo {
        // Reads duration, rotation and bitrate (capped at 4,000,000) and rejects sources longer
        // than the limit. It then scales the stored frame size so neither side exceeds 1080 and
        // rounds each side to a multiple of 16. Example: 1920x1080 becomes 1080x607.5, which
        // rounds to 1088x608. 720x1280 becomes 607.5x1080, which rounds to 608x1088.
        val retriever = MediaMetadataRetriever()

        val duration: Long
        val rotation: Int
        val bitrate: Int
        val scaledWidth: Double
        val scaledHeight: Double
        try {
            retriever.setDataSource(context, videoUri)

            // A missing duration becomes 0, while a non-numeric value throws from toLong.
            duration = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )?.toLong() ?: 0L

            rotation = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
            )?.toIntOrNull() ?: 0

            // 최대 4Mbps
            bitrate = (retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_BITRATE
            )?.toInt() ?: 4_000_000).coerceAtMost(4_000_000)

            // The limit is 301,000 ms, so sources up to 5 minutes and 1 second pass.
            val validDurationLimit = 301_000L
            if (duration > validDurationLimit) {
                throw VideoCompressDurationExceed()
            }

            // A missing or empty width or height falls back to 360.
            var width = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
            )
                ?.takeIf { x -> x.isNotEmpty() }
                ?.toDouble()
                ?: 360.0
            var height = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
            )
                ?.takeIf { x -> x.isNotEmpty() }
                ?.toDouble()
                ?: 360.0
            // 가로·세로 모두 최대 1080 으로 비율 유지 축소
            val limitNumber = 1080.0
            // Width is capped first and height second. After both steps neither side is above 1080
            // and the aspect ratio is kept.
            if (width > limitNumber) {
                height *= limitNumber / width
                width = limitNumber
            }
            if (height > limitNumber) {
                width *= limitNumber / height
                height = limitNumber
            }

            // MediaCodec 호환 위해 16 배수
            scaledWidth = ((width / 16).roundToInt() * 16).toDouble()
            scaledHeight = ((height / 16).roundToInt() * 16).toDouble()
        } catch (e: Throwable) {
            // The retriever is released before any metadata error is rethrown, including the
            // duration-limit exception.
            retriever.release()
            throw e
        }

        val targetWidth = scaledWidth.toInt()
        val targetHeight = scaledHeight.toInt()

        // 세로 영상 rotation 반영
        var imageWidth: Int
        var imageHeight: Int
        // For a rotation of 90 or 270, the frame-based thumbnail is scaled to swapped dimensions.
        // The encoded output keeps the stored target size.
        if (rotation == 90 || rotation == 270) {
            imageWidth = targetHeight
            imageHeight = targetWidth
        } else {
            imageWidth = targetWidth
            imageHeight = targetHeight
        }

        // If cover art is embedded, it is decoded and scaled to the unswapped target size, and the
        // image size is reset to match.
        val embeddedPicture = retriever.embeddedPicture
        val thumbnailPath: String
        if (embeddedPicture != null) {
            val options = BitmapFactory.Options()
            options.outHeight = targetHeight
            options.outWidth = targetWidth
            thumbnailPath = try {
                saveBitmapToFile(
                    BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.size, options)
                        ?.let { Bitmap.createScaledBitmap(it, targetWidth, targetHeight, true) },
                    context
                ).path ?: ""
            } catch (e: Throwable) {
                retriever.release()
                throw e
            }
            imageWidth = targetWidth
            imageHeight = targetHeight
        } else {
            // 영상 중간 프레임을 thumbnail 로 사용
            val frameAtTime = retriever.getFrameAtTime(1000 * duration / 2)
            retriever.release()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                retriever.release()
            }
            // A null frame leaves the thumbnail path empty instead of failing.
            thumbnailPath = if (frameAtTime != null) {
                val bitmap = Bitmap.createScaledBitmap(frameAtTime, imageWidth, imageHeight, true)
                saveBitmapToFile(bitmap, context).path ?: ""
            } else {
                ""
            }
        }
        retriever.release()

        return TargetVideoInfo(
            toBeWidth = targetWidth,
            toBeHeight = targetHeight,
            runningTime = duration,
            thumbnailPath = thumbnailPath,
            rotation = rotation,
            bitrate = bitrate,
            imageWidth = imageWidth,
            imageHeight = imageHeight,
        )
    }

    /** 썸네일 PNG 저장 헬퍼. */
    companion object {
        /**
         * One fixed id is shared by transform and cancel, so only one transform can be addressed
         * at a time.
         */
        private const val REQUEST_ID = "fromm_video_transfrom"

        /**
         * Writes the bitmap as PNG, for which the quality argument is ignored, into a cache file
         * named by the current milliseconds. A null bitmap or any write error becomes
         * VideoCompressException.
         */
        internal fun saveBitmapToFile(bitmap: Bitmap?, context: Context): File {
            if (bitmap == null) throw VideoCompressException()
            try {
                val file = File(context.cacheDir, "${System.currentTimeMillis()}_fromm.png")
                FileOutputStream(file).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 70, fos)
                    fos.flush()
                }
                return file
            } catch (e: Throwable) {
                throw VideoCompressException()
            }
        }
    }
}
