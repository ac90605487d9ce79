/*
 * Runs a live camera-to-RTMP stream for a Compose screen. Preview copies the requested facing,
 * camera state, mute flag and error callbacks into fields, reacts to changes in each through
 * LaunchedEffect, and hosts a SurfaceView whose RootEncoderSurfaceCallback builds the
 * RtmpCameraStream from those fields. startStream saves the target, points the client at the
 * "/alive" endpoint, copies encoder size and fps into it and starts the sources. restart replays
 * the saved ConnectionInfo after rebuilding the video input and, when needed, the microphone
 * source. release drops the stream and sources, so the next surface creation builds everything
 * again.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Size
import android.view.SurfaceView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import audio.MicrophoneAudioSource
import com.mimeza.fromm.feature.live.R
import com.mimeza.fromm.feature.live.utils.CameraController
import com.pedro.encoder.input.video.CameraHelper
import com.pedro.library.rtmp.CameraSource
import com.pedro.library.rtmp.RtmpCameraStream
import kotlinx.coroutines.suspendCancellableCoroutine
import render.PreviewRenderer
import bitrate.BitrateState
import java.lang.ref.WeakReference

/**
 * Holds the state shared with RootEncoderSurfaceCallback, which reads facing, audioConfig and
 * cameraSource and writes rtmpStream, previewSize and videoBitrate.
 */
class RootEncoderCameraController : CameraController {

    /**
     * Stays null until the surface callback builds a stream; every Preview effect and restart
     * returns early while it is null, and startStream then starts nothing.
     */
    @JvmField var rtmpStream: RtmpCameraStream? = null
    /**
     * Built lazily by createCameraSource, which only creates one while this is null; the facing
     * effect clears it first to force a new source.
     */
    var cameraSource: CameraSource? = null
    /**
     * Passed to the RtmpCameraStream constructor by the surface callback; restart can swap in a
     * new MicrophoneAudioSource, and the mute effect writes to whichever object is current.
     */
    var audioConfig: MicrophoneAudioSource = MicrophoneAudioSource()
    /**
     * Built once by prepareOverlays and handed to the stream whenever the camera state is OFF.
     */
    var overlayBitmaps: RootEncoderBitmapSource? = null

    /**
     * Every startStream call appends a ConnectionListener wrapping its continuation; restart
     * removes errorForwarder from here before starting again.
     */
    @JvmField val pendingStartCallbacks = ArrayList<Any>()

    // 현재 프리뷰 파라미터 (렌더 대기하는 surface callback에서 사용을 위해)
    var facing = CameraController.Facing.FRONT
    /**
     * Read by the facing effect and by restart to decide whether the camera or the overlay bitmaps
     * feed the stream.
     */
    var cameraState = CameraController.CameraState.ON
    var muted = false

    // 플레이어 해상도
    var previewSize: Pair<Int, Int> = Pair(1080, 1920)

    // 스트림 재시작용
    var streamTarget: ConnectionInfo? = null
    /**
     * Filled by the surface callback from the chosen resolution; it stays 0 until a surface has
     * been created.
     */
    var videoBitrate: Int = 0

    /**
     * Weak so this controller does not keep the composition's context reachable; the facing effect
     * and restart return early once it has been cleared.
     */
    var contextRef: WeakReference<Context> = WeakReference(null)

    @JvmField val errorForwarder = BitrateListener(this)

    /**
     * Reassigned on every composition, so the latest lambda from the caller is the one in use.
     */
    var connectionError: () -> Unit = {}
    var cameraError: () -> Unit = {}

    @JvmField var stateHolder: BitrateState? = null

    @Composable
    override fun Preview(
        modifier: Modifier,
        facing: CameraController.Facing,
        state: CameraController.CameraState,
        muted: Boolean,
        onConnectionError: () -> Unit,
        onCameraError: () -> Unit,
    ) {
        // 파라미터 저장
        this.facing = facing
        // These writes happen on every composition, before the effects below run, so each effect
        // sees the current values.
        this.cameraState = state
        this.muted = muted
        this.connectionError = onConnectionError
        this.cameraError = onCameraError

        val context = LocalContext.current
        contextRef = WeakReference(context)

        // 카메라 전환 동작
        LaunchedEffect(facing) {
            // Runs on first composition and on every facing change, but does nothing until a
            // stream and camera source exist, or when the source already has the requested facing.
            val cameraFacing =
                if (facing == CameraController.Facing.FRONT) {
                    CameraHelper.Facing.FRONT
                } else {
                    CameraHelper.Facing.BACK
                }
            val source = cameraSource ?: return@LaunchedEffect
            if (source.facing == cameraFacing) return@LaunchedEffect
            val stream = rtmpStream ?: return@LaunchedEffect
            val ctx = contextRef.get() ?: return@LaunchedEffect
            // Cleared so createCameraSource builds a source for the updated this.facing instead of
            // keeping the old one.
            cameraSource = null
            createCameraSource(ctx)
            // With the camera OFF, the new source is only stored; the state effect or restart
            // hands it to the stream later.
            if (cameraState == CameraController.CameraState.ON) {
                stream.a(cameraSource!!)
            }
        }

        // 카메라 활성화 상태 변화 동작
        LaunchedEffect(state) {
            // ON reuses an existing camera source if one is already held; OFF switches the stream
            // to the overlay bitmaps, building them on first use.
            val stream = rtmpStream ?: return@LaunchedEffect
            when (state) {
                CameraController.CameraState.ON -> {
                    createCameraSource(context)
                    stream.a(cameraSource!!)
                }

                CameraController.CameraState.OFF -> {
                    prepareOverlays(context)
                    stream.a(overlayBitmaps!!)
                }
            }
        }

        // 음소거 변화 동작
        LaunchedEffect(muted) {
            // After restart replaces audioConfig, this effect does not rerun, so restart reapplies
            // the flag itself.
            audioConfig.microphoneManager.muted = muted
        }

        // 카메라 프리뷰 시작
        AndroidView(
            factory = { viewContext ->
                SurfaceView(viewContext).apply {
                    // Stream creation and preview start are deferred to this callback, so none of
                    // the effects above act until the surface exists.
                    holder.addCallback(
                        RootEncoderSurfaceCallback(this@RootEncoderCameraController, viewContext, this)
                    )
                }
            },
            modifier = modifier,
        )
    }

    override suspend fun startStream(rtmpUrl: String, username: String, password: String) {
        // Saved before suspending so restart can replay the same URL and credentials.
        streamTarget = ConnectionInfo(rtmpUrl, username, password)
        return suspendCancellableCoroutine { callback ->
            val listener = ConnectionListener(this, callback)
            // Nothing in this block resumes the continuation; the call stays suspended until the
            // queued listener is resumed or the coroutine is cancelled.
            pendingStartCallbacks.add(listener)

            // 인증 정보 설정
            if (username.isNotEmpty()) {
                val stream = rtmpStream
                if (stream != null) {
                    val client = stream.streamClient
                    if (client != null) {
                        val commandsManager = client.rtmpClient.g
                        commandsManager.k = username
                        commandsManager.l = password
                    }
                }
            }

            // 스트리밍 시작
            val stream = rtmpStream
            if (stream != null) {
                val endPoint = "$rtmpUrl/alive"
                // Throws inside the suspend block when g is already set, then sets it, so a second
                // call without stopStream fails with the message below.
                if (stream.g) {
                    throw IllegalStateException("Stream already started, stopStream before startStream again")
                }
                stream.g = true
                // Width, height and fps are read from stream.b() and copied into the client's
                // command manager before rtmpClient.c connects to the endpoint.
                val size = Size(stream.b().Z, stream.b().a0)
                val width = size.width
                val height = size.height
                val rtmpClient = stream.rtmpClient
                val commandsManager = rtmpClient.g
                commandsManager.q = width
                commandsManager.r = height
                val fps = stream.b().b0
                rtmpClient.g.s = fps
                rtmpClient.c(endPoint)
                // When stream.c() is false, the GL interface, the video source on the renderer's
                // surface texture, the audio source and the encoders are started, and the
                // encoder's input surface is given to the GL interface last.
                if (!stream.c()) {
                    val glInterface = stream.d
                    // The b flag guards glInterface.f(), so it is not repeated when preview has
                    // already done it.
                    if (!glInterface.b.get()) {
                        glInterface.f()
                    }
                    if (!stream.i.isRunning()) {
                        val videoSource = stream.i
                        val surfaceTexture = (glInterface.s.b as PreviewRenderer).surfaceTexture
                        videoSource.start(surfaceTexture)
                    }
                    stream.j.start(stream.a)
                    stream.b().l()
                    stream.c.value.start()
                    val surface = stream.b().inputSurface
                    glInterface.a(surface)
                } else if (stream.b().s) {
                    stream.b().s()
                }
            }
        }
    }

    /** Stops sending; the preview goes on. */
    fun stopStream() {
        rtmpStream?.h()
    }

    /** Stops the stream and the preview and lets every source go. */
    fun stop() = release()

    /**
     * Returns false without a saved target, a stream or a live context, and true without doing
     * anything when g is already set.
     */
    override suspend fun restart(): Boolean {
        val target = streamTarget ?: return false
        val stream = rtmpStream ?: return false
        val ctx = contextRef.get() ?: return false

        if (stream.g) return true

        // video code
        when (cameraState) {
            CameraController.CameraState.ON -> {
                createCameraSource(ctx)
                stream.a(cameraSource!!)
            }

            CameraController.CameraState.OFF -> {
                prepareOverlays(ctx)
                stream.a(overlayBitmaps!!)
            }
        }

        // audio code
        // 마이크가 동작 중이 아니면 같은 설정으로 새 오디오 소스로 교체
        if (!stream.j.microphoneManager.running) {
            val newAudioSource = MicrophoneAudioSource()
            audioConfig = newAudioSource
            val currentAudioSource = stream.j
            val wasRunning = currentAudioSource.microphoneManager.running
            if (currentAudioSource.created) {
                val sampleRate = currentAudioSource.sampleRate
                val isStereo = currentAudioSource.isStereo
                val echoCanceler = currentAudioSource.echoCanceler
                val noiseSuppressor = currentAudioSource.noiseSuppressor
                newAudioSource.sampleRate = sampleRate
                newAudioSource.isStereo = isStereo
                newAudioSource.echoCanceler = echoCanceler
                newAudioSource.noiseSuppressor = noiseSuppressor
                if (!newAudioSource.microphoneManager.createMicrophone(
                        sampleRate,
                        isStereo,
                        echoCanceler,
                        noiseSuppressor,
                    )
                ) {
                    throw IllegalArgumentException("Some parameters specified are not valid")
                }
                newAudioSource.created = true
            }
            // The old source is stopped before stream.j is replaced, so two microphone sources are
            // never attached at once.
            stream.j.stop()
            if (wasRunning) {
                newAudioSource.start(stream.a)
            }
            stream.j = newAudioSource
        }

        // Needed because audioConfig may now be a fresh object that never saw the mute effect.
        if (muted) {
            audioConfig.microphoneManager.muted = true
        } else {

            audioConfig.microphoneManager.muted = false
        }


        // 이전 포워더 콜백 제거 후 startStream
        pendingStartCallbacks.remove(errorForwarder)
        // Any Throwable from startStream is caught; the stream gets h() and restart reports false.
        return try {
            startStream(target.rtmpUrl, target.username, target.password)

            true
        } catch (e: Throwable) {
            // 시작 실패 시 스트림 정지
            rtmpStream?.h()
            false
        }
    }

    /**
     * No-op when a source already exists; the application context keeps the source from holding
     * the composition's context.
     */
    fun createCameraSource(context: Context) {
        if (cameraSource == null) {
            val cameraFacing =
                if (facing == CameraController.Facing.FRONT) {
                    CameraHelper.Facing.FRONT
                } else {
                    CameraHelper.Facing.BACK
                }
            val source = CameraSource(context.applicationContext, cameraFacing)
            // The lambda reads cameraError when it fires, so a callback replaced by a later
            // Preview is still reached.
            source.listener = { cameraError() }
            cameraSource = source
        }
    }

    /**
     * No-op after the first call; the logo is decoded at native size and the icon is scaled to a
     * square 80 dp wide.
     */
    fun prepareOverlays(context: Context) {
        if (overlayBitmaps == null) {
            // Converts 80 dp to pixels, e.g. density 2.75 gives round(220.0) = 220 px for both
            // sides.
            val widthPx =
                Math.round(80 * context.resources.displayMetrics.density)
            val heightPx = widthPx

            val logo =
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.no_stream,
                )
            val rawIcon =
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.ic_launching_cqm,
                )
            val icon =
                Bitmap
                    .createScaledBitmap(
                        rawIcon,
                        widthPx,
                        heightPx,
                        true,
                    )

            overlayBitmaps =
                RootEncoderBitmapSource(
                    logo,
                    icon,
                )
        }
    }

    /**
     * Calls f, h and e on the stream in that order, then clears it, so the next surfaceCreated
     * builds a new stream; facing, state, mute and callbacks are kept.
     */
    override fun release() {

        rtmpStream?.f()
        rtmpStream?.h()
        rtmpStream?.e()
        rtmpStream = null
        cameraSource = null
        // A fresh source is needed because the surface callback passes audioConfig into the next
        // RtmpCameraStream.
        audioConfig = MicrophoneAudioSource()
        overlayBitmaps = null
        streamTarget = null
    }

}
