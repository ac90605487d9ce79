/*
 * Bundles several unrelated roles into one class. The constructor picks the role, records it in
 * flexibleHolderType, and reuses the four loose fields first, second, third and startTime in a
 * different way for each role. The roles are: DRM license and provisioning callbacks that call a
 * license server and follow up to five 307/308 redirects; a serial task queue that runs one task
 * at a time on its own thread under a 10-second timeout; disk-cache editors; an event relay with a
 * fallback source; a Spatializer query; a lazily cached string preference; and a name{key=value}
 * string builder. Each method casts the shared fields to the types its own role's constructor
 * stored, so calling it on an instance built for another role fails with a ClassCastException or
 * NullPointerException.
 */
package com.ixvotor

import upstream.HttpSourceFactory
import upstream.RequestSpec
import upstream.SourceInputStream
import upstream.StatsSource

import mediautil.ChatRoomUseCase
import mediautil.Checks
import mediautil.MediaUtil

import render.RenderListener
import render.RenderSource
import render.RenderState

import drm.KeyRequest
import drm.LicenseCallback
import drm.ProvisionRequest

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.Spatializer
import android.net.Uri
import android.opengl.Matrix
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.google.android.exoplayer2.drm.MediaDrmCallbackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.z_2
import com.google.android.gms.common.internal.J_2
import com.google.common.collect.ImmutableMap

import media3util.Media3Checks
import media3util.Media3Util

import io.reactivex.internal.disposables.SequentialDisposable

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import java.util.Objects
import java.util.UUID

import kotlin.math.sqrt

import app.remote.CoreConfig
import datasource.RemoteSourceFactory
import datasource.SourceSpec
import datasource.TrackedSource
import drmsession.LicenseKeyRequest
import drmsession.LicenseProvisionRequest
import common.MediaConstants
import common.StreamAttributes
import common.TrackFormat
import audio.PlaybackAttributes
import cache.CacheEntry
import cache.LruDiskCache
import files.FilePath
import transport.TransportFactory
import reactive.EventObserver
import reactive.EventSource
import handles.Cancelable

class FlexibleHolder : LicenseCallback, EventObserver {
    companion object {
        @JvmField
        var instance: FlexibleHolder? = null

        /**
         * Turns the input 4x4 matrix into a rotation about the Y axis only. It uses the X and Z
         * parts of the input's third column, which are indices 8 and 10 in Android's column-major
         * layout, and leaves every other entry at the identity values from setIdentityM.
         */
        @JvmStatic
        fun buildRotationMatrixCopy(
            rotationMatrix: FloatArray, rotation: FloatArray
        ) {
            Matrix.setIdentityM(rotationMatrix, 0)
            // If both input values are zero this length is zero, and the float divisions below
            // produce NaN.
            val magnitudeXZ = sqrt((rotation[8] * rotation[8] + rotation[10] * rotation[10]).toDouble())
                .toFloat()
            // Example: rotation[8]=3 and rotation[10]=4 give a length of 5, so elements 0 and 10
            // become 0.8, element 2 becomes 0.6 and element 8 becomes -0.6.
            rotationMatrix[0] = rotation[10] / magnitudeXZ
            rotationMatrix[2] = rotation[8] / magnitudeXZ
            rotationMatrix[8] = -rotation[8] / magnitudeXZ
            rotationMatrix[10] = rotation[10] / magnitudeXZ
        }

        /**
         * Same computation as buildRotationMatrixCopy: a yaw-only rotation built from elements 8
         * and 10 of the input.
         */
        @JvmStatic
        fun buildRotationMatrix(
            rotationMatrix: FloatArray, rotation: FloatArray
        ) {
            Matrix.setIdentityM(rotationMatrix, 0)
            val magnitudeXZ = sqrt((rotation[8] * rotation[8] + rotation[10] * rotation[10]).toDouble())
                .toFloat()
            rotationMatrix[0] = rotation[10] / magnitudeXZ
            rotationMatrix[2] = rotation[8] / magnitudeXZ
            rotationMatrix[8] = -rotation[8] / magnitudeXZ
            rotationMatrix[10] = rotation[10] / magnitudeXZ
        }

        /**
         * Sends data and requestProperties to licenseUrl and returns the whole response body. The
         * data source is wrapped in StatsSource, whose lastOpenedUri, response headers and
         * bytesRead are used to build the failure exception.
         */
        @JvmStatic
        @Throws(MediaDrmCallbackException::class)
        fun fetchLicenseWithRedirects(
            dataSourceFactory: HttpSourceFactory,
            licenseUrl: String,
            data: ByteArray?,
            requestProperties: Map<String, String>
        ): ByteArray {
            val dataSource = StatsSource(
                dataSourceFactory.createDataSource()
            )
            Collections.emptyMap<String, String>()
            val uri = Uri.parse(licenseUrl)
            Checks.checkNotNull(uri, "The uri must be set.")
            val dataSpec = RequestSpec(
                uri,
                0L,
                2,
                data,
                requestProperties,
                0L,
                -1L,
                null,
                1,
                null
            )
            // currentDataSpec moves to each redirect target, while dataSpec keeps the first
            // request for error reporting.
            var currentDataSpec = dataSpec
            var redirectCount = 0
            val maxRedirects = 5

            try {
                while (true) {
                    // Each attempt opens a fresh stream on the same data source, and the finally
                    // block closes it before the next redirect is tried.
                    val dataSourceStream = SourceInputStream(dataSource, currentDataSpec)
                    try {
                        return MediaUtil.readToEnd(dataSourceStream)
                    } catch (e: HttpDataSource.InvalidResponseCodeException) {
                        var redirectUrl: String? = null
                        // Only 307 and 308 are followed; by the HTTP standard these codes keep the
                        // method and body. The count is checked before it is incremented, so five
                        // redirects are followed. A sixth 307/308, any other status, or a missing
                        // or empty Location header rethrows the original exception.
                        if ((e.responseCode == 307 || e.responseCode == 308) && redirectCount < maxRedirects) {
                            val headerFields = e.headerFields
                            if (headerFields != null) {
                                val locationList = headerFields["Location"]
                                if (locationList != null && !locationList.isEmpty()) {
                                    redirectUrl = locationList[0]
                                }
                            }
                        }
                        if (redirectUrl != null) {
                            redirectCount++
                            // Create a new DataSpec with the redirect URL
                            val builder = currentDataSpec.buildUpon()
                            // Only the uri changes on the builder taken from the current spec, and
                            // only the first Location value is used.
                            builder.uri = Uri.parse(redirectUrl)
                            currentDataSpec = builder.build()
                            // Loop will continue with the new DataSpec
                        } else {
                            throw e
                        }
                    } finally {
                        MediaUtil.closeQuietly(dataSourceStream)
                    }
                }
            } catch (e: Exception) {
                // Every failure, including a rethrown response-code exception, is reported against
                // the original dataSpec rather than the last redirect target.
                throw MediaDrmCallbackException(
                    dataSpec,
                    Objects.requireNonNull(dataSource.lastOpenedUri),
                    dataSource.upstream.getResponseHeaders(),
                    dataSource.bytesRead,  /* cause= */
                    e
                )
            }
        }

        /**
         * Media3 counterpart of fetchLicenseWithRedirects. It has the same redirect limit and
         * error wrapping, but uses TrackedSource and SourceSpec and copies the body by hand.
         */
        @JvmStatic
        @Throws(androidx.media3.exoplayer.drm.MediaDrmCallbackException::class)
        fun fetchLicenseWithRedirectsMedia3(
            dataSourceFactory: RemoteSourceFactory,
            licenseUrl: String,
            data: ByteArray?,
            requestProperties: Map<String, String>
        ): ByteArray {
            var data = data
            val dataSource = TrackedSource(
                dataSourceFactory.createDataSource()
            )
            Collections.emptyMap<String, String>()
            val uri = Uri.parse(licenseUrl)
            Media3Checks.checkNotNull(uri, "The uri must be set.")
            val dataSpec = SourceSpec(
                uri,
                0L,
                2,
                data,
                requestProperties,
                0L,
                -1L,
                null,
                1,
                null
            )
            var currentDataSpec = dataSpec
            var redirectCount = 0
            val maxRedirects = 5

            try {
                while (true) {
                    val dataSourceStream = SourceInputStream(dataSource, currentDataSpec)
                    try {
                        // The body is read in 4096-byte chunks until read returns -1, and the
                        // whole response is held in memory.
                        val buffer = ByteArray(4096)
                        val outputStream = ByteArrayOutputStream()
                        var bytesRead: Int
                        while ((dataSourceStream.read(buffer).also { bytesRead = it }) != -1) {
                            outputStream.write(buffer, 0, bytesRead)
                        }
                        data = outputStream.toByteArray()
                        return data
                    } catch (e: androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException) {
                        var redirectUrl: String? = null
                        if ((e.responseCode == 307 || e.responseCode == 308) && redirectCount < maxRedirects) {
                            val headerFields = e.headerFields
                            if (headerFields != null) {
                                val locationList = headerFields["Location"]
                                if (locationList != null && !locationList.isEmpty()) {
                                    redirectUrl = locationList[0]
                                }
                            }
                        }
                        if (redirectUrl != null) {
                            redirectCount++
                            // Create a new DataSpec with the redirect URL
                            val builder = currentDataSpec.buildUpon()
                            builder.uri = Uri.parse(redirectUrl)
                            currentDataSpec = builder.buildSourceSpec()
                            // Loop will continue with the new DataSpec
                        } else {
                            throw e
                        }
                    } finally {
                        // Close errors are ignored so they cannot replace the returned body or the
                        // exception being handled.
                        try {
                            dataSourceStream.close()
                        } catch (e: IOException) { // Ignore.
                        }
                    }
                }
            } catch (e: Exception) {
                throw androidx.media3.exoplayer.drm.MediaDrmCallbackException(
                    dataSpec,
                    Objects.requireNonNull(dataSource.lastOpenedUri),
                    dataSource.upstream.getResponseHeaders(),
                    dataSource.bytesRead,  /* cause= */
                    e
                )
            }
        }
    }

    // Selects which role this instance plays; set by the constructor used.
    @JvmField
    val flexibleHolderType: Int
    /**
     * Role object: the preference key (11), downstream observer (8), a 16-float array (3, 13), the
     * task queue (other int types), the Spatializer, the data source factory (9, 4), Context (12),
     * display name (7), cache entry (5, 6) or listener (2).
     */
    @JvmField
    val first: Any?
    @JvmField
    var third = false
    @JvmField
    var second: Any? = null
    @JvmField
    var startTime: Any? = null

    /**
     * Preference role: the key is fixed here, and the value is only read on the first access of
     * preference.
     */
    constructor(baseConfig: CoreConfig, key: String) {
        flexibleHolderType = 11
        startTime = baseConfig
        J_2.e(key)
        first = key
    }

    /**
     * Relay role: events from the first source go to ob. third starts true, so if that source
     * completes without any onNext, the relay subscribes to ob2 instead.
     */
    constructor(ob: EventObserver, ob2: EventSource) {
        flexibleHolderType = 8
        first = ob
        second = ob2
        third = true
        startTime = SequentialDisposable()
    }

    /**
     * Types 3 and 13 differ only in the ChatRoomUseCase argument. Every other number gets the
     * task-queue fields: an empty queue, not running, and a Handler on the main looper.
     */
    constructor(type: Int) {
        flexibleHolderType = type
        when (type) {
            3 -> {
                first = FloatArray(16)
                second = FloatArray(16)
                startTime = ChatRoomUseCase(0)
            }

            13 -> {
                first = FloatArray(16)
                second = FloatArray(16)
                startTime = ChatRoomUseCase(1)
            }

            else -> {
                first = LinkedList<Any>()
                third = false
                second = Handler(Looper.getMainLooper())
            }
        }
    }

    constructor(spatializer: Spatializer, type: Int) {
        flexibleHolderType = type
        first = spatializer
        // Immersive support is sampled once here and is not updated afterwards.
        third = spatializer.getImmersiveAudioLevel() != Spatializer.SPATIALIZER_IMMERSIVE_LEVEL_NONE
    }

    constructor(licenseUrl: String?, defaultsToOptional: Boolean, dataSourceFactory: TransportFactory?) {
        flexibleHolderType = 9
        // A true flag with a null or empty URL is rejected, because that flag makes
        // executeMediaKeyRequest ignore the request's own URL.
        Media3Checks.checkArgument(!defaultsToOptional || !TextUtils.isEmpty(licenseUrl))
        first = dataSourceFactory
        second = licenseUrl
        third = defaultsToOptional
        startTime = HashMap<String, String>()
    }

    constructor(context: Context) {
        flexibleHolderType = 12
        first = context
    }

    constructor(licenseUrl: String?, defaultsToOptional: Boolean, dataSourceFactory: HttpSourceFactory?) {
        flexibleHolderType = 4
        // Same rule as the Media3 constructor, for the ExoPlayer types used by executeKeyRequest.
        Checks.checkArgument(!defaultsToOptional || !TextUtils.isEmpty(licenseUrl))
        first = dataSourceFactory
        second = licenseUrl
        third = defaultsToOptional
        startTime = HashMap<String, String>()
    }

    constructor(dataSource: String) {
        flexibleHolderType = 7
        // The first object is both second and startTime: second stays at the head for toString,
        // while startTime advances as entries are appended. The head itself is never printed.
        startTime = coil.network.e_2(3)
        second = startTime
        third = false
        first = dataSource
    }

    constructor(diskLruCache: LruDiskCache, `val`: CacheEntry) {
        flexibleHolderType = 5
        startTime = diskLruCache
        first = `val`
        // One flag per cache value, created only for an entry that is not yet readable; getFile
        // relies on that pairing.
        second = if (`val`.readable) null else BooleanArray(diskLruCache.valueCount)
    }

    constructor(diskCache: coil.disk.e_2, `val`: coil.disk.b_2) {
        flexibleHolderType = 6
        startTime = diskCache
        first = `val`
        // Two flags, so openSource accepts only index 0 or 1.
        second = BooleanArray(2)
    }

    constructor(source: RenderSource, listener: RenderListener) {
        // Only the listener is kept, and third starts true.
        flexibleHolderType = 2
        first = listener
        ArrayDeque<Any>()
        ArrayDeque<Any>()
        third = true
        val state = RenderState.EMPTY
    }

    @Throws(IOException::class)
    fun abort() {
        // Ends this edit through completeEdit with false, using the LruDiskCache stored in
        // startTime.
        LruDiskCache.completeEdit(startTime as LruDiskCache, this, false)
    }

    override fun onNext(value: Any) {
        // Any item means the first source was not empty, so clearing third stops onComplete from
        // switching to the fallback.
        if (third) {
            third = false
        }

        (first as EventObserver).onNext(value)
    }

    fun addLongEntry(number: Long, value: String?) {
        // The string argument becomes the key and the number's decimal text the value:
        // addLongEntry(42, "size") appends size=42.
        addEntry(value, number.toString())
    }

    fun appendEntry(value: Any?, name: String?) {
        // The new object is linked from the current tail's d field and becomes the tail. b holds
        // the value unconverted and c holds the name, which is what toString reads.
        val s = coil.network.e_2(3)
        (startTime as coil.network.e_2).d = s
        startTime = s
        s.b = value
        s.c = name
    }

    fun addBooleanEntry(flag: String?, value: Boolean) {
        // The first argument is the key, and the value is printed as "true" or "false".
        addEntry(flag, value.toString())
    }

    @Throws(MediaDrmCallbackException::class)
    override fun executeKeyRequest(uuid: UUID, request: KeyRequest): ByteArray {
        // Uses the request's own URL unless third is set or that URL is empty; in either case the
        // configured URL in second is used instead.
        var baseUrl: String? = request.licenseServerUrl
        if (third || TextUtils.isEmpty(baseUrl)) {
            baseUrl = second as String?
        }
        if (!TextUtils.isEmpty(baseUrl)) {
            val headers: MutableMap<String, String> = HashMap()
            // Content-Type depends on the scheme UUID: text/xml for e_2.e, application/json for
            // e_2.c, and application/octet-stream otherwise.
            headers["Content-Type"] =
                if (com.google.android.exoplayer2.e_2.e == uuid
                ) "text/xml"
                else if (com.google.android.exoplayer2.e_2.c == uuid
                ) "application/json"
                else "application/octet-stream"
            if (com.google.android.exoplayer2.e_2.e == uuid
            ) {
                headers["SOAPAction"] =
                    "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense"
            }
            // Entries from the shared header map are copied under its lock and override the
            // defaults above, so a stored Content-Type replaces the chosen one.
            synchronized(startTime as HashMap<String, String>) {
                headers.putAll(startTime as HashMap<String, String>)
            }
            return fetchLicenseWithRedirects(
                first as HttpSourceFactory,
                baseUrl!!,
                request.data,
                headers
            )
        } else {
            // With no usable URL the call fails without any network access: it throws the callback
            // exception with an empty spec, zero bytes loaded and an IllegalStateException cause.
            val emptyHeaders = Collections.emptyMap<String, String>()
            val uri = Uri.EMPTY
            Checks.checkNotNull(uri, "The uri must be set.")
            val emptySpec = RequestSpec(uri, 0L, 1, null, emptyHeaders, 0L, -1L, null, 0, null)
            throw MediaDrmCallbackException(
                emptySpec,
                uri,
                ImmutableMap.of(),  /* bytesLoaded= */
                0L,
                IllegalStateException("No license URL")
            )
        }
    }

    @Throws(MediaDrmCallbackException::class)
    override fun executeProvisionRequest(uuid: UUID, request: ProvisionRequest): ByteArray {
        // The payload is decoded as UTF-8 and appended with '&', so defaultUrl is expected to
        // carry a query string already. No body and no extra headers are sent.
        val url = request.defaultUrl + "&signedRequest=" + MediaUtil.fromUtf8Bytes(request.data)
        val headers = Collections.emptyMap<String, String>()
        return fetchLicenseWithRedirects(first as HttpSourceFactory, url, null, headers)
    }

    fun enqueueTask(task: SdkTask) {
        // Only appends to the queue; nothing here starts the task. onTaskCompleted polls it after
        // the running task ends.
        synchronized(this) {
            (first as LinkedList<Any>).add(task)
            LanguageManager.log(
                "Task added to queue: " + task.name + ". Queue size after adding: " + (first as LinkedList<Any>).size
            )
        }
    }

    // Appends an entry that is printed even when its value is null.
    fun addEntry(key: String?, value: String?) {
        // Same linking as appendEntry, with the value already converted to text by the caller.
        val e = com.google.common.base.h_2(3)
        (startTime as coil.network.e_2).d = e
        startTime = e
        e.b = value
        e.c = key
    }

    /**
     * Builds the same 16-bit PCM query as canSpatializeAudioFormat, taking its inputs from the z_2
     * format object.
     */
    fun canSpatializeAudio(audioAttributes: PlaybackAttributes, format: z_2): Boolean {
        var channelCount = format.b0
        // E-AC3-JOC with 16 channels is checked as 12 channels.
        if ("audio/eac3-joc" == format.O && channelCount == 16) {
            channelCount = 12
        }
        val audioFormatBuilder =
            AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(MediaUtil.getAudioTrackChannelConfig(channelCount))
        if (format.c0 != -1) {
            audioFormatBuilder.setSampleRate(format.c0)
        }
        return (first as Spatializer).canBeSpatialized(
            audioAttributes.getPlatformAttributes().audioAttributes as AudioAttributes,
            audioFormatBuilder.build()
        )
    }

    /**
     * Only the channel layout and sample rate come from format; the encoding is always 16-bit PCM.
     * Example: EAC3-JOC with 16 channels at 48000 Hz is checked as a 12-channel mask at 48000 Hz.
     * A sampleRate of -1 leaves the rate unset on the builder.
     */
    fun canSpatializeAudioFormat(audioAttributes: StreamAttributes, format: TrackFormat): Boolean {
        var channelCount = format.channelCount
        // E-AC3-JOC with 16 channels is checked as 12 channels.
        if ("audio/eac3-joc" == format.sampleMimeType && channelCount == 16) {
            channelCount = 12
        }
        val audioFormatBuilder =
            AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(Media3Util.getAudioTrackChannelConfig(channelCount))
        if (format.sampleRate != -1) {
            audioFormatBuilder.setSampleRate(format.sampleRate)
        }
        return (first as Spatializer).canBeSpatialized(
            audioAttributes.getPlatformAttributes().audioAttributes as AudioAttributes,
            audioFormatBuilder.build()
        )
    }

    fun finishEdit(mod: Boolean) {
        // Under the cache lock, a second call throws "editor is closed". The static b call runs
        // only while the entry's g field still refers to this editor, but the editor is marked
        // closed either way.
        val cache = startTime as coil.disk.e_2
        synchronized(cache) {
            check(!third) { "editor is closed" }
            if ((first as coil.disk.b_2).g == this) {
                coil.disk.e_2.b(cache, this, mod)
            }
            third = true
        }
    }

    @Synchronized
    fun onTaskCompleted() {
        val timeoutRunnable = startTime as TaskRunnable?
        if (timeoutRunnable != null) {
            (second as Handler).removeCallbacks(timeoutRunnable)
            startTime = null
        }
        third = false
        LanguageManager.log("Task completed. Queue size after completion: " + (first as LinkedList<Any>).size)

        synchronized(this) {
            if ((first as LinkedList<Any>).isEmpty()) {
                third = false
                LanguageManager.log("No more tasks in queue. Queue is empty.")
            } else {
                // poll removes the head, so the logged size already excludes the task being
                // started. With an empty queue the holder stays idle until executeTask is called
                // again.
                val nextTask = (first as LinkedList<Any>).poll() as SdkTask
                LanguageManager.log(
                    "Processing next task: " + nextTask.name + ". Queue size before processing: " + (first as LinkedList<Any>).size
                )
                executeTask(nextTask)
            }
        }
    }

    @Throws(androidx.media3.exoplayer.drm.MediaDrmCallbackException::class)
    fun executeMediaKeyRequest(uuid: UUID, mediaRequest: LicenseKeyRequest): ByteArray {
        // Media3 variant of executeKeyRequest. PlayReady gets text/xml plus SOAPAction, ClearKey
        // gets application/json and any other scheme gets octet-stream, and the map in startTime
        // can override all of them.
        var baseUrl: String? = mediaRequest.licenseServerUrl
        if (third || TextUtils.isEmpty(baseUrl)) {
            baseUrl = second as String?
        }
        if (!TextUtils.isEmpty(baseUrl)) {
            val headers: MutableMap<String, String> = HashMap()
            headers["Content-Type"] =
                if (MediaConstants.PLAYREADY_UUID == uuid
                ) "text/xml"
                else if (MediaConstants.CLEARKEY_UUID == uuid
                ) "application/json"
                else "application/octet-stream"
            if (MediaConstants.PLAYREADY_UUID == uuid
            ) {
                headers["SOAPAction"] =
                    "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense"
            }
            synchronized(startTime as HashMap<String, String>) {
                headers.putAll(startTime as HashMap<String, String>)
            }
            return fetchLicenseWithRedirectsMedia3(
                first as RemoteSourceFactory,
                baseUrl!!,
                mediaRequest.data,
                headers
            )
        } else {
            val emptyHeaders = Collections.emptyMap<String, String>()
            val uri = Uri.EMPTY
            Media3Checks.checkNotNull(uri, "The uri must be set.")
            val emptySpec = SourceSpec(uri, 0L, 1, null, emptyHeaders, 0L, -1L, null, 0, null)
            throw androidx.media3.exoplayer.drm.MediaDrmCallbackException(
                emptySpec,
                uri,
                ImmutableMap.of(),  /* bytesLoaded= */
                0L,
                IllegalStateException("No license URL")
            )
        }
    }

    override fun onComplete() {
        // third still true means the first source emitted nothing, so the flag is cleared and the
        // fallback is subscribed with this relay. Example: an empty first source followed by a
        // fallback emitting 1 gives 1, then onComplete, downstream.
        if (third) {
            third = false
            (second as EventSource).subscribe(this)
        } else {
            (first as EventObserver).onComplete()
        }
    }

    @Throws(androidx.media3.exoplayer.drm.MediaDrmCallbackException::class)
    fun executeProvisionRequestMedia3(provisionRequest: LicenseProvisionRequest): ByteArray {
        // Same query construction as executeProvisionRequest, using the Media3 factory stored in
        // first.
        val url = provisionRequest.defaultUrl + "&signedRequest=" + Media3Util.fromUtf8Bytes(provisionRequest.data)
        val headers = Collections.emptyMap<String, String>()
        return fetchLicenseWithRedirectsMedia3(first as RemoteSourceFactory, url, null, headers)
    }

    /**
     * Errors from either source go straight downstream; an error does not trigger the fallback.
     */
    override fun onError(e: Throwable) {
        (first as EventObserver).onError(e)
    }

    /**
     * Handles from the first source and, later, from the fallback are both passed to the
     * disposable held in startTime.
     */
    override fun onSubscribe(disposable: Cancelable) {
        (startTime as SequentialDisposable).b(disposable)
    }


    @Synchronized
    fun executeTask(task: SdkTask) {
        // While a task is running the call returns at once, and the given task is not added to the
        // queue.
        if (third) {
            return
        }
        third = true
        LanguageManager.log("Executing task: " + task.name + ". Queue size before execution: " + (first as LinkedList<Any>).size)

        // The runnable built with 0 is posted for 10000 ms and kept in startTime so
        // onTaskCompleted can remove it; the one built with 1 runs on a new thread.
        val timeoutRunnable = TaskRunnable(
            this, task, 0
        )
        startTime = timeoutRunnable
        (second as Handler).postDelayed(timeoutRunnable, 10000)

        // The callback is set before the thread starts, so the task finds it however quickly it
        // runs. Invoking it calls onTaskCompleted on whatever thread invokes it.
        task.callback = { _: String? ->
            onTaskCompleted()
            null
        }

        // Run the task on a new thread.
        val thread = Thread(TaskRunnable(this, task, 1))
        thread.start()
    }

    fun openSource(index: Int): FilePath {
        // Under the cache lock: throws once the editor is closed, records index in the written
        // flags, and returns the entry's path from d at that index. An index outside 0..1 throws
        // ArrayIndexOutOfBoundsException.
        val cache = startTime as coil.disk.e_2
        synchronized(cache) {
            check(!third) { "editor is closed" }
            (second as BooleanArray)[index] = true
            val dirty = (first as coil.disk.b_2).d[index] as FilePath
            val fileSystem = cache.S
            if (!fileSystem.g(dirty)) {
                coil.util.f_2.a(fileSystem.m(dirty))
            }
            return dirty
        }
    }

    fun getFile(): File {
        // Only this entry's current editor may call this; any other caller gets an
        // IllegalStateException.
        synchronized(startTime as LruDiskCache) {
            val `val` = first as CacheEntry
            if (`val`.currentEditor != this) {
                throw IllegalStateException()
            }
            // The flags array exists exactly when the entry was unreadable at construction, so
            // slot 0 is marked only in that case.
            if (!`val`.readable) {
                (second as BooleanArray?)!![0] = true
            }
            // Always slot 0. The cache directory is created if it is missing so the caller can
            // write the file.
            val dirtyFile = `val`.dirtyFiles[0]
            if (!(startTime as LruDiskCache).directory.exists()) {
                (startTime as LruDiskCache).directory.mkdirs()
            }
            return dirtyFile
        }
    }

    override fun toString(): String {
        when (this.flexibleHolderType) {
            // Prints the display name followed by the chained entries in insertion order. Example:
            // name "Req" with entries a=1 and b=null gives Req{a=1, b=null}; an entry with a null
            // key prints only its value.
            7 -> {
                val includeLeaves = this.third
                val builder: StringBuilder = StringBuilder(32)
                builder.append(this.first as String)
                builder.append('{')
                var separator = ""
                var data = (second as coil.network.e_2).d as coil.network.e_2?
                while (data != null) {
                    val value = data!!.b
                    // When third is true, null values are skipped unless the object is an h_2; the
                    // type 7 constructor leaves third false, so every entry is printed.
                    if (data is com.google.common.base.h_2
                        || value != null
                        || !includeLeaves
                    ) {
                        builder.append(separator)
                        separator = ", "

                        val key = data!!.c as String?
                        if (key != null) {
                            builder.append(key).append('=')
                        }

                        // An array is wrapped in a one-element array so deepToString formats its
                        // contents, and the outer brackets are then cut off. For example,
                        // intArrayOf(1, 2) gives "[[1, 2]]", which prints as [1, 2].
                        if (value != null && value.javaClass.isArray) {
                            val array = arrayOf<Any?>(value)
                            val arrayString = Arrays.deepToString(array)
                            builder.append(arrayString, 1, arrayString.length - 1)
                        } else {
                            builder.append(value)
                        }
                    }
                    data = data.d as coil.network.e_2?
                }
                builder.append('}')
                return builder.toString()
            }

            else -> return super.toString()
        }
    }

    val preference: String?
        /**
         * Returns a String containing the value for the saved preference.
         * Can return null if value not found.
         */

        get() {
            // The value is read only once. A missing value stays cached as null with third set, so
            // later calls do not read the store again.
            if (!third) {
                third = true
                second = (startTime as CoreConfig).preferences()
                    .getString(first as String, null)
            }
            return second as String?
        }

    /**
     * Sets the String value for the preference.
     */
    fun setPreference(value: String) {
        // second is updated after the write is applied, so the getter returns the new value
        // without reading the store.
        val edit = (startTime as CoreConfig).preferences().edit()
        edit.putString(first as String, value)
        edit.apply()
        second = value
    }
}
