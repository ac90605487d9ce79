// Stand-in for RootEncoder's RtmpStream, its camera source and RTMP client (com.github.pedroSG94, not served).
// Camera preview, microphone and RTMP server are a device: nothing is captured, encoded or sent. The stand-in
// records preview/stream state and the client settings, and reports the connection through the ConnectChecker:
// an rtmp:// or rtmps:// endpoint with a host connects (auth reported when a user is set), any other fails.
// Member names are the ones the app's stream code calls (RootEncoder's own shipped obfuscated).
package com.pedro.library.rtmp

import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.Size
import android.view.Surface
import audio.MicrophoneAudioSource
import com.pedro.common.ConnectChecker
import com.pedro.encoder.input.video.CameraHelper
import com.pedro.library.view.OrientationForced
import encoder.AudioStreamEncoder
import encoder.VideoStreamEncoder
import render.PreviewRenderer
import java.util.concurrent.atomic.AtomicBoolean

/** A video source: create(a), isRunning(b), start(c), stop(d). */
abstract class VideoSource {
    var width = 0
    var height = 0
    var fps = 30
    var rotation = 0
    var created = false

    abstract fun a(width: Int, height: Int)
    abstract fun b(): Boolean
    abstract fun c(texture: SurfaceTexture)
    abstract fun d()

    fun create(width: Int, height: Int) = a(width, height)
    fun isRunning() = b()
    fun start(texture: SurfaceTexture) = c(texture)
    fun stop() = d()

    val c: Int get() = width
    val d: Int get() = height
    val f: Int get() = rotation
    val frameRate: Int get() = fps
}

/** The device camera as a video source. */
class CameraSource(val context: Context, var facing: CameraHelper.Facing) : VideoSource() {
    var listener: (() -> Unit)? = null
    var surfaceTexture: SurfaceTexture? = null
    private var running = false
    val cameraManager = CameraManager()

    override fun a(width: Int, height: Int) {
        created = true
    }

    override fun b(): Boolean = running

    override fun c(texture: SurfaceTexture) {
        surfaceTexture = texture
        running = true
    }

    override fun d() {
        running = false
    }

    class CameraManager {
        fun getSupportedSizes(facing: CameraHelper.Facing): List<Size> =
            listOf(Size(1920, 1080), Size(1280, 720), Size(640, 480))
    }
}

/** The GL pipeline between the source, the preview surface and the encoder. */
class GlInterface {
    var P: OrientationForced = OrientationForced.NONE
    var K = 0
    var L = 0
    var M = 0
    var N = 0
    var O = false
    /** Running. */
    val b = AtomicBoolean(false)
    val s = RendererHolder()
    var previewSurface: Surface? = null
    var encoderSurface: Surface? = null

    fun f() {
        b.set(true)
    }

    fun a(surface: Surface?) {
        encoderSurface = surface
    }

    fun b(surface: Surface) {
        previewSurface = surface
    }

    fun stop() {
        b.set(false)
        previewSurface = null
        encoderSurface = null
    }

    class RendererHolder {
        val b: Any = PreviewRenderer()
    }
}

class CommandsManager {
    var k: String? = null
    var l: String? = null
    var q = 0
    var r = 0
    var s = 0
    var t = 0
    var u = true
}

enum class AudioCodec { G711, AAC, OPUS }

class RtmpSender {
    var k = true
    val b = SenderCommands()
    var c: Any? = null

    class SenderCommands {
        var w = AudioCodec.AAC
    }
}

/** The RTMP client: c(url) connects and reports through the checker. */
class RtmpClient(private val connectChecker: ConnectChecker) {
    val g = CommandsManager()
    val h = RtmpSender()
    var url: String? = null
    var connected = false

    fun c(url: String) {
        this.url = url
        connectChecker.onConnectionStarted(url)
        val uri = Uri.parse(url)
        if ((uri.scheme != "rtmp" && uri.scheme != "rtmps") || uri.host.isNullOrEmpty()) {
            connectChecker.onConnectionFailed("Endpoint malformed, should be: rtmp://ip:port/appname/streamname")
            return
        }
        if (!g.k.isNullOrEmpty()) {
            if (g.l.isNullOrEmpty()) {
                connectChecker.onAuthError()
                return
            }
            connectChecker.onAuthSuccess()
        }
        connected = true
        connectChecker.onConnectionSuccess()
    }

    fun disconnect() {
        if (connected) {
            connected = false
            connectChecker.onDisconnect()
        }
    }
}

class RtmpStreamClient(val rtmpClient: RtmpClient)

class RtmpCameraStream(
    val context: Context,
    connectChecker: ConnectChecker,
    videoSource: VideoSource,
    audioSource: MicrophoneAudioSource,
) {
    /** Streaming. */
    var g = false
    /** Previewing. */
    var h = false
    val d = GlInterface()
    var i: VideoSource = videoSource
    var j: MicrophoneAudioSource = audioSource
    /** The audio data callback given to the microphone. */
    val a: Any = this
    private val videoEncoder = VideoStreamEncoder()
    val c: Lazy<AudioStreamEncoder> = lazy { AudioStreamEncoder() }
    val rtmpClient = RtmpClient(connectChecker)
    val streamClient: RtmpStreamClient? = RtmpStreamClient(rtmpClient)
    var released = false

    fun b(): VideoStreamEncoder = videoEncoder

    /** Recording (never: the app only streams). */
    fun c(): Boolean = false

    /** Swaps the video source, keeping it running if the old one was. */
    fun a(source: VideoSource) {
        if (source === i) return
        val wasRunning = i.isRunning()
        val texture = (d.s.b as PreviewRenderer).surfaceTexture
        i.stop()
        source.width = i.width
        source.height = i.height
        source.fps = i.fps
        source.rotation = i.rotation
        if (i.created) source.create(i.width, i.height)
        source.created = i.created
        i = source
        if (wasRunning) source.start(texture)
    }

    /** Stops the preview. */
    fun f() {
        h = false
        d.previewSurface = null
        if (!g) {
            i.stop()
            d.stop()
        }
    }

    /** Stops the stream. */
    fun h() {
        g = false
        rtmpClient.disconnect()
        videoEncoder.stop()
        if (c.isInitialized()) c.value.stop()
        j.stop()
        if (!h) {
            i.stop()
            d.stop()
        }
    }

    /** Releases the sources. */
    fun e() {
        i.stop()
        j.stop()
        released = true
    }
}
