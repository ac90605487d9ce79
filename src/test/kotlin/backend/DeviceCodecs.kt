package backend

import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.view.Surface
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowSurface
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The device's video codecs and GPU for a test (`@Config(shadows = [DeviceCodecs::class])`), over Robolectric's
 * ShadowMediaCodec: a decoder that releases a frame with render=true shows it on its output surface (whose
 * SurfaceTexture hears of it) and the frame reaches the encoder that made the input surface drawn to; that encoder
 * ends its stream on signalEndOfInputStream. [install] lists a decoder and an encoder of a type whose frames pass
 * unchanged.
 */
@Implements(MediaCodec::class)
class DeviceCodecs : ShadowMediaCodec() {
    @RealObject private lateinit var codec: MediaCodec

    @Implementation
    protected fun createInputSurface(): Surface {
        encoder = codec
        return Surface(SurfaceTexture(0))
    }

    @Implementation
    protected fun signalEndOfInputStream() = feed(codec, ByteArray(0), MediaCodec.BUFFER_FLAG_END_OF_STREAM)

    @Implementation
    override fun releaseOutputBuffer(index: Int, render: Boolean) {
        val frame = codec.getOutputBuffer(index)!!.let { ByteArray(it.remaining()).also { bytes -> it.get(bytes) } }
        super.releaseOutputBuffer(index, render)
        if (!render) return
        feed(encoder!!, frame, 0)
        val texture = Shadow.extract<ShadowSurface>(output).surfaceTexture
        ReflectionHelpers.callStaticMethod<Any>(SurfaceTexture::class.java, "postEventFromNative",
            ClassParameter.from(WeakReference::class.java, WeakReference(texture)))
    }

    companion object {
        private var encoder: MediaCodec? = null
        private var output: Surface? = null

        fun install(mime: String) {
            for (encoder in listOf(false, true)) {
                if (encoder) addEncoder(mime, passThrough) else addDecoder(mime, passThrough)
                val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(encoder)
                    .setMediaFormat(MediaFormat.createVideoFormat(mime, 1920, 1920)).setProfileLevels(arrayOf())
                    .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)).build()
                ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(mime).setIsEncoder(encoder).setCapabilities(capabilities).build())
            }
        }

        private val passThrough = CodecConfig(4096, 4096, object : CodecConfig.Codec {
            override fun process(input: ByteBuffer, output: ByteBuffer) { output.put(input) }
            override fun onConfigured(format: MediaFormat?, surface: Surface?, crypto: android.media.MediaCrypto?, flags: Int) {
                if (surface != null) output = surface
            }
        })

        private fun feed(codec: MediaCodec, bytes: ByteArray, flags: Int) {
            val index = codec.dequeueInputBuffer(-1)
            codec.getInputBuffer(index)!!.put(bytes)
            codec.queueInputBuffer(index, 0, bytes.size, 0, flags)
        }
    }
}
