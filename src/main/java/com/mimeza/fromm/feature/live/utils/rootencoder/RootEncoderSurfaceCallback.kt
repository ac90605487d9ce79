/*
 * Builds and starts the RTMP camera stream once the preview SurfaceView's surface exists. On the
 * first surfaceCreated for a controller without a stream, it creates the camera source and
 * RtmpCameraStream, picks a camera size closest to 16:9, derives a bitrate, and prepares video and
 * audio by writing straight into the stream's members. Each surfaceCreated then starts preview on
 * the current surface unless h is already set. surfaceDestroyed only calls f, so the stream object
 * outlives the surface and the next surface just reattaches preview.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder

import android.content.Context
import android.opengl.Matrix
import android.util.Size
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.pedro.encoder.input.video.CameraHelper
import com.pedro.encoder.video.FormatVideoEncoder
import com.pedro.library.rtmp.RtmpCameraStream
import com.pedro.library.view.OrientationForced
import com.pedro.rtmp.flv.audio.AudioSize
import flvpacket.FixedAudioPacket
import flvpacket.SampledAudioPacket
import render.PreviewRenderer
import kotlin.math.max

/**
 * Holds the controller it reads from and writes to; the context is used for the camera source and
 * the stream.
 */
class RootEncoderSurfaceCallback(
    val controller: RootEncoderCameraController,
    val context: Context,
    val surfaceView: SurfaceView,
) : SurfaceHolder.Callback {

    /**
     * Size changes are ignored; the GL size fields are only written when a surface is created.
     */
    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int,
    ) = Unit

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The build runs only while the controller has no stream; later surfaces skip straight to
        // starting preview.
        if (controller.rtmpStream == null) {
            val sf = holder.surfaceFrame
            controller.createCameraSource(context)
            sf.width()
            // Only the frame height is used, as the lower bound of the width limit below.
            val h = sf.height()

            if (controller.rtmpStream == null) {
                val stream = RtmpCameraStream(
                    context,
                    RootEncoderConnectChecker(controller),
                    controller.cameraSource!!,
                    controller.audioConfig,
                )
                // stream 옵션
                stream.d.P = OrientationForced.PORTRAIT
                stream.rtmpClient.h.k = false

                // Stored before the prepare steps, which read it back through the controller; a
                // failed prepare clears it again.
                controller.rtmpStream = stream

                // fetch supported resolutions
                val facing = controller.cameraSource!!.facing

                // Despite its name, this holds the list of supported sizes for the source's
                // facing.
                val width = if (facing == CameraHelper.Facing.BACK) {
                    controller.cameraSource!!.cameraManager.getSupportedSizes(CameraHelper.Facing.BACK)
                } else {
                    controller.cameraSource!!.cameraManager.getSupportedSizes(CameraHelper.Facing.FRONT)
                }

                // 너비를 max(surface 높이, 1920) 이하로 제한
                val limit = h.coerceAtLeast(1920)

                val filteredSizes = width.filter { it.width <= limit }
                // Sorted by area, largest first; because only a strictly smaller ratio gap
                // replaces the pick, ties go to the larger size.
                val sortedSizes = filteredSizes.sortedWith(compareByDescending<Size> { it.width * it.height })

                // 16:9 비율에 가장 가까운 크기 선택 (같으면 앞쪽 우선)
                var selectedSize: Size? = null
                val targetRatio = 16f / 9f
                var bestRatioDiff = Float.MAX_VALUE

                // For example, 1920x1080 has gap 0 and is kept, while 1440x1080 (ratio 1.333, gap
                // 0.444) is not; an empty list falls back to 1920x1080.
                for (size in sortedSizes) {
                    val currentRatio = size.width.toFloat() / size.height
                    val ratioDiff = Math.abs(currentRatio - targetRatio)
                    if (selectedSize == null || ratioDiff < bestRatioDiff) {
                        bestRatioDiff = ratioDiff
                        selectedSize = size
                    }
                }

                val res = selectedSize ?: Size(1920, 1080)

                val calculatedSize = Size(res.width, res.height)

                // Stored transposed as a portrait pair, so 1920x1080 becomes (1080, 1920), the
                // same as the controller's default.
                controller.previewSize = calculatedSize.height to calculatedSize.width
                // select Bitrate by resolution
                val biggerDimension = max(calculatedSize.width, calculatedSize.height)
                // The longer side picks the tier: 640x480 gives 2,500,000, 960x540 gives
                // 4,000,000, and 1280x720 or 1920x1080 give 8,000,000.
                controller.videoBitrate = when {
                    biggerDimension < 720 -> 2_500_000
                    biggerDimension < 1080 -> 4_000_000
                    else -> 8_000_000
                }

                // 비디오 인코더 준비
                val videoStream = controller.rtmpStream
                val videoPrepared = if (videoStream != null) {
                    val videoWidth = calculatedSize.width
                    val videoHeight = calculatedSize.height
                    // Preparation requires g, c() and h all to be clear, otherwise it throws.
                    if (videoStream.g || videoStream.c() || videoStream.h) {
                        throw IllegalStateException("Stream, record and preview must be stopped before prepareVideo")
                    }
                    val videoSource = videoStream.i
                    videoSource.width = videoWidth
                    videoSource.height = videoHeight
                    videoSource.fps = 30
                    // The 30 fps and rotation 90 match the values passed to the encoder below.
                    videoSource.rotation = 90
                    videoSource.create(videoWidth, videoHeight)
                    videoSource.created = true
                    val glInterface = videoStream.d
                    // K and L receive the size transposed, height first.
                    glInterface.K = videoHeight
                    glInterface.L = videoWidth
                    glInterface.O = true
                    val renderer = glInterface.s.b as PreviewRenderer
                    // With a zero angle, rotateM leaves rotationMatrix as the identity, so
                    // mvpMatrix ends up equal to scaleMatrix.
                    Matrix.setIdentityM(renderer.rotationMatrix, 0)
                    Matrix.rotateM(renderer.rotationMatrix, 0, 0f, 0f, 0f, -1f)
                    Matrix.setIdentityM(renderer.mvpMatrix, 0)
                    Matrix.multiplyMM(renderer.mvpMatrix, 0, renderer.scaleMatrix, 0, renderer.mvpMatrix, 0)
                    Matrix.multiplyMM(renderer.mvpMatrix, 0, renderer.rotationMatrix, 0, renderer.mvpMatrix, 0)
                    // Its result becomes videoPrepared, which only fails the build when it is
                    // false.
                    videoStream.b().r(
                        videoWidth,
                        videoHeight,
                        30,
                        controller.videoBitrate,
                        90,
                        2,
                        FormatVideoEncoder.SURFACE,
                        -1,
                        -1,
                    )
                } else {
                    null
                }

                // 오디오 인코더 준비
                val audioStream = controller.rtmpStream
                val audioPrepared = if (audioStream != null) {
                    if (audioStream.g || audioStream.c()) {
                        throw IllegalStateException("Stream and record must be stopped before prepareAudio")
                    }
                    val audioSource = audioStream.j
                    // 32 kHz stereo without echo cancelling or noise suppression; the same rate
                    // and stereo flag go to the command manager and the FLV packet so they agree.
                    audioSource.sampleRate = 32_000
                    audioSource.isStereo = true
                    audioSource.echoCanceler = false
                    audioSource.noiseSuppressor = false
                    if (!audioSource.microphoneManager.createMicrophone(32_000, true, false, false)) {
                        throw IllegalArgumentException("Some parameters specified are not valid")
                    }
                    audioSource.created = true
                    val rtmpClient = audioStream.rtmpClient
                    val commandsManager = rtmpClient.g
                    commandsManager.t = 32_000
                    commandsManager.u = true
                    val sender = rtmpClient.h
                    val senderCommands = sender.b
                    // The audio packet type follows the ordinal of w: 0 uses a fixed 16-bit
                    // packet, 1 a sampled packet with the rate and stereo flag, and 2 throws.
                    when (senderCommands.w.ordinal) {
                        0 -> {
                            val packet = FixedAudioPacket()
                            sender.c = packet
                            packet.audioSize = AudioSize.SND_16_BIT
                        }

                        1 -> {
                            val packet = SampledAudioPacket()
                            sender.c = packet
                            packet.sampleRate = 32_000
                            packet.isStereo = true
                            packet.audioSize = AudioSize.SND_16_BIT
                        }

                        2 -> throw IllegalArgumentException("Unsupported codec: ${senderCommands.w.name}")
                    }
                    // Prepared at 128,000 bit/s and 32,000 Hz, with the buffer size taken from the
                    // microphone that was just created.
                    audioStream.c.value.prepareAudioEncoder(
                        true,
                        128_000,
                        32_000,
                        audioStream.j.microphoneManager.maxInputSize,
                    )
                } else {
                    null
                }

                // Only an explicit false fails; the stream gets e(), the controller's reference is
                // cleared so the next surface rebuilds from scratch, and the exception leaves
                // surfaceCreated.
                if (videoPrepared == false || audioPrepared == false) {
                    controller.rtmpStream?.e()
                    controller.rtmpStream = null
                    throw IllegalStateException("Failed to prepare video or audio")
                }
            }
        }

        // 프리뷰 시작
        val previewStream = controller.rtmpStream
        // Runs on every surfaceCreated, including after a rebuild, and is skipped while h is set.
        if (previewStream != null && !previewStream.h) {
            val surface = surfaceView.holder.surface
            val width = surfaceView.width
            val height = surfaceView.height
            if (!surface.isValid) {
                throw IllegalArgumentException("Make sure the Surface is valid")
            }
            if (previewStream.h) {
                throw IllegalStateException("Preview already started, stopPreview before startPreview again")
            }
            // h is set before the GL work, and surfaceDestroyed checks it before calling f.
            previewStream.h = true
            val glInterface = previewStream.d
            if (!glInterface.b.get()) {
                glInterface.f()
            }
            if (!previewStream.i.isRunning()) {
                val videoSource = previewStream.i
                val surfaceTexture = (glInterface.s.b as PreviewRenderer).surfaceTexture
                videoSource.start(surfaceTexture)
            }
            // The new surface and the view's current width and height are given to the GL
            // interface after the video source has been started.
            glInterface.b(surface)
            glInterface.M = width
            glInterface.N = height
        }
    }

    /**
     * The stream is kept; only f is called, and only when h is set.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        controller.rtmpStream?.let { stream ->
            if (stream.h) {
                stream.f()
            }
        }
    }
}
