package com.mimeza.fromm.core.platform.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.linkedin.android.litr.exception.MediaSourceException
import com.linkedin.android.litr.exception.MediaTargetException
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Future
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.roundToInt
import kotlinx.coroutines.suspendCancellableCoroutine
import transcode.VideoTransformListener

/**
 * LiTr 기반 비디오 트랜스코더 래퍼.
 *
 * - 입력 비디오 MediaMetadataRetriever 로 메타데이터 읽기
 * - 긴 변 최대 1080 으로 축소 (16 배수)
 * - H.264 + AAC 로 재인코딩
 * - 썸네일을 PNG 로 저장 — embedded cover art 가 있으면 그것 사용, 없으면 중간 프레임
 */
internal class VideoCompressor(
    private val context: Context,
    private val transcoderProxy: com.google.firebase.auth.internal.h_2,
) {

    /** 압축 실패. */
    class VideoCompressException : Exception()

    /** 재생 시간 또는 예상 출력 크기 초과. */
    class VideoCompressDurationExceed : Exception()

    /**
     * 트랜스코딩 진행 중 취소.
     */
    fun cancel() {
        val transformer = transcoderProxy.b as D8.c_2?
        if (transformer != null) {
            // The key must match the id the transform runs under. An already finished or cancelled
            // future is left alone.
            val future = transformer.d["fromm_video_transfrom"] as Future<*>?
            if (future != null && !future.isCancelled && !future.isDone) {
                future.cancel(true)
            }
        }
        transcoderProxy.z()
    }

    fun compressWithCallback(
        videoUri: Uri,
        onProgress: (Float) -> Unit,
        onDone: (Compressed?, Throwable?) -> Unit,
    ) {
        // Any failure while reading metadata, including the duration limit, is reported once
        // through onDone, and nothing is transcoded.
        val info = try {
            readTargetInfo(videoUri)
        } catch (e: Throwable) {
            onDone(null, e)
            return
        }

        // 이전 트랜스포머 정리 후 새로 생성
        val previous = transcoderProxy.b as D8.c_2?
        if (previous != null) {
            previous.b.shutdownNow()
        }
        transcoderProxy.b = D8.c_2(context)
        // Each call writes a new file in the cache directory, named by the current time in
        // milliseconds.
        val outputPath = Uri.fromFile(
            File(context.cacheDir, "/${System.currentTimeMillis()}_fromm.mp4")
        )

        val videoOut = MediaFormat.createVideoFormat(
            MediaFormat.MIMETYPE_VIDEO_AVC,
            info.toBeWidth, info.toBeHeight,
        ).apply {
            setInteger(MediaFormat.KEY_BIT_RATE, info.bitrate)
            // The key-frame interval is in seconds, here 50, at 30 frames per second.
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 50)
            setInteger(MediaFormat.KEY_FRAME_RATE, 30)
        }
        // Audio is always re-encoded as 48 kHz stereo AAC at 192 kbps.
        val audioOut = MediaFormat.createAudioFormat(
            MediaFormat.MIMETYPE_AUDIO_AAC,
            48000, 2
        ).apply {
            setInteger(
                MediaFormat.KEY_BIT_RATE,
                192000
            )
        }

        // 예상 출력 크기가 100MB 를 넘으면 변환하지 않음. 추정 실패 시 -1.
        val estimator = transcoderProxy.b as D8.c_2?
        val expectedSize: Long
        if (estimator != null) {
            val range = fb.d_2(22)
            expectedSize = try {
                a.a_2.z(I8.a_2(estimator.a, videoUri, range), videoOut, audioOut)
            } catch (e: MediaSourceException) {
                -1L
            }
        } else {
            expectedSize = 0L
        }
        // The limit is 100 * 1024 * 1024 = 104,857,600 bytes. The -1 from a failed estimate and
        // the 0 from a missing estimator never exceed it, so both cases go on to transcoding.
        if (expectedSize > 100L * 1024 * 1024) {
            onDone(null, VideoCompressDurationExceed())
            return
        }

        val transformer = transcoderProxy.b as D8.c_2?
        if (transformer != null) {
            val listener = VideoTransformListener(onProgress, onDone, outputPath, info, transcoderProxy, 11)
            val range = fb.d_2(22)
            try {
                val source = I8.a_2(transformer.a, videoUri, range)
                val extractor: MediaExtractor = source.a
                var outputTrackCount = 0
                // This first pass counts the tracks that will be written, so the target is created
                // with that exact count. A count of zero raises NO_OUTPUT_TRACKS.
                for (index in 0 until extractor.trackCount) {
                    val trackFormat = extractor.getTrackFormat(index)
                    val trackMime = if (trackFormat.containsKey(MediaFormat.KEY_MIME)) {
                        trackFormat.getString(MediaFormat.KEY_MIME)
                    } else {
                        null
                    }
                    if (D8.c_2.b(trackMime, true)) {
                        outputTrackCount++
                    }
                }
                // VP8/VP9 이면 WebM(1), 아니면 MP4(0)
                val outputFormat = if (videoOut.containsKey(MediaFormat.KEY_MIME) &&
                    (TextUtils.equals(videoOut.getString(MediaFormat.KEY_MIME), "video/x-vnd.on2.vp9") ||
                        TextUtils.equals(videoOut.getString(MediaFormat.KEY_MIME), "video/x-vnd.on2.vp8"))
                ) {
                    1
                } else {
                    0
                }
                if (outputTrackCount <= 0) {
                    throw MediaTargetException(
                        MediaTargetException.Error.NO_OUTPUT_TRACKS, outputPath, outputFormat,
                        IllegalArgumentException("No output tracks left")
                    )
                }
                val target = I8.b_2(transformer.a, outputPath, outputTrackCount, source.c, outputFormat)
                val trackCount = extractor.trackCount
                val trackTransforms = ArrayList<D8.d_2>(trackCount)
                for (index in 0 until trackCount) {
                    val trackFormat = extractor.getTrackFormat(index)
                    val mime = if (trackFormat.containsKey(MediaFormat.KEY_MIME)) {
                        trackFormat.getString(MediaFormat.KEY_MIME)
                    } else {
                        null
                    }
                    if (D8.c_2.b(mime, true)) {
                        // This is the position among the written tracks, so skipped tracks leave
                        // no gaps in the target numbering.
                        val targetTrack = trackTransforms.size
                        val decoder: F8.d_2?
                        val encoder: F8.e_2?
                        val renderer: J8.f_2?
                        val targetFormat: MediaFormat?
                        if (mime!!.startsWith("video")) {
                            decoder = F8.d_2()
                            val videoRenderer = J8.e_2()
                            encoder = F8.e_2()
                            targetFormat = videoOut
                            renderer = videoRenderer
                        } else if (mime.startsWith("audio")) {
                            encoder = F8.e_2()
                            decoder = F8.d_2()
                            renderer = J8.c_2(encoder, null)
                            targetFormat = audioOut
                        } else {
                            decoder = null
                            encoder = null
                            renderer = null
                            targetFormat = null
                        }
                        trackTransforms.add(
                            D8.d_2(index, targetTrack, decoder, encoder, source, target, renderer, targetFormat)
                        )
                    }
                }
                transformer.c(trackTransforms, listener)
                // On success, results and progress come only through the listener. Returning here
                // keeps the error reporting below from running.
                return
            } catch (e: MediaSourceException) {
                // Source and target failures are reported through the listener under the same id
                // that cancel() looks up.
                listener.onError("fromm_video_transfrom")
            } catch (e: MediaTargetException) {
                listener.onError("fromm_video_transfrom")
            }
        }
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
            if (throwable != null) {
                // An error from onDone becomes an exception thrown from compress(). Otherwise the
                // result, possibly null, is returned.
                cont.resumeWithException(throwable)
            } else {
                cont.resume(result)
            }
        }
    }

    /**
     * 원본 uri 에서 output 크기·썸네일·재생시간 파싱.
     */
    private fun readTargetInfo(videoUri: Uri): TargetVideoInfo {
        val retriever = MediaMetadataRetriever()

        val duration: Long
        val rotation: Int
        val bitrate: Int
        val scaledWidth: Double
        val scaledHeight: Double
        try {
            retriever.setDataSource(context, videoUri)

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

            val validDurationLimit = 301_000L
            // 301,000 ms is 301 seconds. A missing duration reads as 0 and always passes.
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
            // The width check runs first. For 1920x1080, height becomes 1080 * 1080 / 1920 = 607.5
            // and width becomes 1080, so the height check below does nothing. For 1080x1920, only
            // the height check fires and gives a width of 607.5.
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
            // This rounds to the nearest multiple of 16, not down. 607.5 becomes 608, and 1080 /
            // 16 = 67.5 rounds to 68, which gives 1088.
            scaledHeight = ((height / 16).roundToInt() * 16).toDouble()
        } catch (e: Throwable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                retriever.release()
            }
            throw e
        }

        val targetWidth = scaledWidth.toInt()
        val targetHeight = scaledHeight.toInt()

        // 세로 영상 rotation 반영
        var imageWidth: Int
        var imageHeight: Int
        // For 90 and 270 only the thumbnail size is swapped. The encoder target size stays
        // unswapped.
        if (rotation == 90 || rotation == 270) {
            imageWidth = targetHeight
            imageHeight = targetWidth
        } else {
            imageWidth = targetWidth
            imageHeight = targetHeight
        }

        val embeddedPicture = retriever.embeddedPicture
        val thumbnailPath: String
        if (embeddedPicture != null) {
            val options = BitmapFactory.Options()
            options.outHeight = targetHeight
            options.outWidth = targetWidth
            thumbnailPath = saveBitmapToFile(
                BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.size, options),
                context
            ).path ?: ""
            // Cover art resets the image size to the unswapped target size, whatever the rotation.
            imageWidth = targetWidth
            imageHeight = targetHeight
        } else {
            // 영상 중간 프레임을 thumbnail 로 사용
            val frameAtTime = retriever.getFrameAtTime(1000 * duration / 2)
            retriever.release()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                retriever.release()
            }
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
        internal fun saveBitmapToFile(bitmap: Bitmap?, context: Context): File {
            // A failed decode arrives here as null. Any failure while writing is also turned into
            // VideoCompressException.
            if (bitmap == null) throw VideoCompressException()
            try {
                val file = File(context.cacheDir, "${System.currentTimeMillis()}_fromm.png")
                val fos = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 70, fos)
                fos.flush()
                fos.close()
                return file
            } catch (e: Throwable) {
                throw VideoCompressException()
            }
        }
    }
}
