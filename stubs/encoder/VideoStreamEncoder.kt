// Stand-in for RootEncoder's video encoder (not served; no real encoding): records the prepared size, fps and bitrate and the running state.
package encoder

import android.os.Bundle
import android.view.Surface

class VideoStreamEncoder {
    /** Width, height and fps as prepared. */
    var Z = 0
    var a0 = 0
    var b0 = 30
    @JvmField var bitrate = 0
    @JvmField var running = false
    /** True while the encoder is paused. */
    var s = false
    @JvmField val tag = "VideoEncoder"
    var inputSurface: Surface? = null
    @JvmField val codec = Codec()

    /** Prepares the encoder; false for a size or bitrate it can't take. */
    fun r(width: Int, height: Int, fps: Int, bitrate: Int, rotation: Int, iFrameInterval: Int, format: Any, avcProfile: Int, avcLevel: Int): Boolean {
        if (width <= 0 || height <= 0 || bitrate <= 0) return false
        Z = width
        a0 = height
        b0 = fps
        this.bitrate = bitrate
        return true
    }

    /** Starts encoding. */
    fun l() {
        running = true
        s = false
    }

    /** Resumes a paused encoder. */
    fun s() {
        s = false
    }

    fun stop() {
        running = false
    }

    class Codec {
        var lastParameters = Bundle()

        fun setParameters(bundle: Bundle) {
            lastParameters = bundle
        }
    }
}

/** Stand-in for RootEncoder's audio encoder. */
class AudioStreamEncoder {
    var running = false
    var bitrate = 0

    fun prepareAudioEncoder(isStereo: Boolean, bitrate: Int, sampleRate: Int, maxInputSize: Int): Boolean {
        this.bitrate = bitrate
        return sampleRate > 0
    }

    fun start() {
        running = true
    }

    fun stop() {
        running = false
    }
}
