/*
 * Converts decoded audio frames to the output channel count and sample rate and queues the
 * results. configure reads both MediaFormats, picks a converter and derives the rate ratio and
 * per-sample duration. start configures, clears released and starts the worker, and processInput
 * fills a pooled buffer through the converter and appends a Frame to outputBuffers. release stops
 * further input and resets the format fields to -1, so the next configure builds a new converter.
 */
package app.media.audio

import codec.Frame
import codec.FrameEncoder
import codec.FrameSink
import util.MathUtils
import android.media.MediaCodec
import android.media.MediaFormat
import android.view.Surface
import app.query.SqlWriter
import mapping.KeyMapper
import com.linkedin.android.litr.render.OboeAudioProcessor
import pool.BufferPool
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

class AudioEncoderPipeline(encoder: FrameEncoder, processors: List<*>?) :
    ChannelActionListener {

    val encoder: FrameSink = encoder
    /**
     * A null list becomes empty, so hasProcessors returns false.
     */
    val processors: List<*> = processors ?: listOf<Any>()
    /**
     * -1 means not configured; configure compares against these values and release resets them.
     */
    var inputChannels = -1
    var outputChannels = -1
    var inputSampleRate = -1
    var outputSampleRate = -1
    var sampleRateRatio = 1.0
    val bufferPool = BufferPool(14)
    val tracker = KeyMapper(23)
    /**
     * An AtomicBoolean, so a release on one thread is seen by processInput on another.
     */
    val released = AtomicBoolean(false)
    val outputBuffers = LinkedBlockingDeque<Frame>()
    val worker = PipelineWorker(this, 0)
    var resampler: Closeable2? = null
    var microsecondsPerSample = 0.0

    override fun hasProcessors(): Boolean = processors.isNotEmpty()

    override fun configure(
        inputFormat: MediaFormat?,
        outputFormat: MediaFormat?
    ) {
        // A missing format yields -1 for its channel count and sample rate.
        val otherInputChannels: Number =
            inputFormat?.let { MathUtils.getNumber(it, "channel-count") } ?: -1
        val otherOutputChannels: Number =
            outputFormat?.let { MathUtils.getNumber(it, "channel-count") } ?: -1
        val otherInputSampleRate: Number = inputFormat?.let { MathUtils.getNumber(it, "sample-rate") } ?: -1
        val otherOutputSampleRate: Number =
            outputFormat?.let { MathUtils.getNumber(it, "sample-rate") } ?: -1
        // If the formats match the last call, for example a second call with identical 44100 Hz
        // stereo formats, the current converter is kept.
        if (inputChannels == otherInputChannels
            && outputChannels == otherOutputChannels
            && inputSampleRate == otherInputSampleRate
            && outputSampleRate == otherOutputSampleRate
        ) {
            return
        }

        resampler?.release()

        // OboeAudioProcessor is used only when both formats carry a sample rate and channel count
        // and they differ in either one. For example, 48000 to 44100 Hz stereo takes this branch,
        // while equal formats or a missing key take the other.
        resampler = if (inputFormat != null
            && outputFormat != null
            && inputFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)
            && outputFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)
            && inputFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)
            && outputFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)
            && (inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE) != outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE) || inputFormat
                .getInteger(MediaFormat.KEY_CHANNEL_COUNT) != outputFormat.getInteger(
                MediaFormat.KEY_CHANNEL_COUNT
            ))
        ) {
            OboeAudioProcessor(
                inputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT),
                inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE),
                outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT),
                outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE),
            )
        }else{
            SqlWriter(23)
        }
        inputChannels = otherInputChannels.toInt()
        outputChannels = otherOutputChannels.toInt()
        inputSampleRate = otherInputSampleRate.toInt()
        outputSampleRate = otherOutputSampleRate.toInt()
        // With 48000 Hz in and 44100 Hz out, microsecondsPerSample is about 22.68 and
        // sampleRateRatio is 0.91875.
        microsecondsPerSample = 1_000_000.0 / otherOutputSampleRate.toDouble()
        sampleRateRatio = otherOutputSampleRate.toDouble() / otherInputSampleRate.toDouble()
    }

    override fun start(
        surface: Surface?,
        inputFormat: MediaFormat?,
        outputFormat: MediaFormat?
    ) {
        configure(inputFormat, outputFormat)
        released.set(false)
        worker.start()
        for (processor in processors) {
            // No processor type is available, so any processor fails here.
            throw NullPointerException()
        }
    }

    override fun processInput(input: Frame, presentationTimeUs: Long) {
        if (released.get()) {
            return
        }
        // Bytes become frames at 2 bytes per sample, are scaled by the rate ratio and turned back
        // into bytes: a 4096-byte stereo input gives 4096 / 4 = 1024, times 0.91875 is 940.8,
        // ceiling 941, and times 4 is 3764 bytes.
        val maxSize: Int = Math.ceil(input.bufferInfo.size / (inputChannels * 2) * sampleRateRatio).toInt() * outputChannels * 2
        // A pooled buffer is reused only if it holds at least maxSize; otherwise a new one of that
        // size is allocated.
        var buffer = (bufferPool.queue as LinkedBlockingQueue<*>).poll() as ByteBuffer?
        if (buffer == null || buffer.capacity() < maxSize) {
            buffer = bufferPool.allocate(maxSize)
        }
        val bufferInfo = MediaCodec.BufferInfo()
        // The output frame keeps the input's index but gets a fresh BufferInfo.
        val outputFrame = Frame(input.index, buffer, bufferInfo)
        resampler?.process(input, outputFrame)
        for (processor in processors) {
            // No processor type is available, so any processor fails here.
            throw NullPointerException()
        }
        outputBuffers.add(outputFrame)
    }

    override fun release() {
        // released is set first, so processInput calls that start after this return early.
        released.set(true)
        resampler?.release()
        resampler = null
        inputChannels = -1
        outputChannels = -1
        inputSampleRate = -1
        outputSampleRate = -1
        (bufferPool.queue as LinkedBlockingQueue<*>).clear()
        for (processor in processors) {
            // No processor type is available, so any processor fails here.
            throw NullPointerException()
        }
    }

}
