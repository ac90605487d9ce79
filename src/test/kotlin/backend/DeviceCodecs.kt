package backend

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.view.Surface
import java.io.File
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowSurface
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The device's video codecs and GPU for a test (`@Config(shadows = [DeviceCodecs::class])`), over Robolectric's
 * ShadowMediaCodec: a decoder that releases a frame with render=true shows it on its output surface (whose
 * SurfaceTexture hears of it) and the frame reaches the encoder that made the input surface drawn to; that encoder
 * ends its stream on signalEndOfInputStream. [video] makes a video file the device can read.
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

        /**
         * A video file as the device reads it: its duration and middle frame (MediaMetadataRetriever), one AVC track
         * of [samples] (MediaExtractor), an AVC decoder and encoder whose frames pass unchanged, and free disk space.
         */
        fun video(context: Context, durationMs: Long, samples: ByteArray): Uri {
            val uri = Uri.fromFile(File(context.cacheDir, "picked.mp4").apply { writeBytes(ByteArray(64)) })
            val source = DataSource.toDataSource(context, uri)
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "$durationMs")
            ShadowMediaMetadataRetriever.addFrame(source, durationMs * 500, Bitmap.createBitmap(36, 36, Bitmap.Config.ARGB_8888))
            val mime = MediaFormat.MIMETYPE_VIDEO_AVC
            ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat(mime, 360, 360)
                .apply { setLong(MediaFormat.KEY_DURATION, durationMs * 1000) }, samples)
            for (encoder in listOf(false, true)) {
                if (encoder) addEncoder(mime, passThrough) else addDecoder(mime, passThrough)
                val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(encoder)
                    .setMediaFormat(MediaFormat.createVideoFormat(mime, 1920, 1920)).setProfileLevels(arrayOf())
                    .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)).build()
                ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(mime).setIsEncoder(encoder).setCapabilities(capabilities).build())
            }
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 20, 1 shl 20, 1 shl 20)
            return uri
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
