/*
 * Bundles many unrelated roles into one class: the `type` code fixed at construction picks a role,
 * and `value` holds the object that role delegates to, such as a SQL dialect, an executor, a
 * Bundle, a scratch byte reader or a session handle. Nearly every method casts `value` to the type
 * it needs, so a method only works on an instance built for the matching role and otherwise fails
 * at the cast. The companion's name builder, cacheDirectory, findCachedFile and writeToCache share
 * one cache folder taken from a CacheDirProvider in `value`. The remaining overrides either return
 * fixed numbers or forward straight to the delegate.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.MediaMetadataCompat
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.widget.EditText
import androidx.core.view.Z_2
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.dispatch5.ByteArrayReader
import app.dispatch5.Logger
import app.dispatch5.Util
import app.keyevent.Dimension
import app.lifecycle.MixpanelTracker
import app.lifecycle.TrackingTask
import app.transport.EmptyValueSource
import app.transport.ValueConsumer
import app.transport.ValueProvider
import app.transport.ValueSource
import app.transport.ValueSourceUtils
import app.util.Environment
import audio.AudioAttributesApi29
import audio.AudioAttributesApi32
import audio.AudioAttributesConfig
import audio.AudioRenderer
import audio.EventDispatchRunnable
import behavior.Sortable
import boundary.BoundaryInterfaceReflectionUtil
import cache.CacheDirProvider
import com.airbnb.lottie.network.FileExtension
import com.google.android.material.behavior.SwipeDismissBehavior
import dash.DashManifestCallback
import dash.DashMediaSourceHolder
import dialect.ChatDeletedFanMessageBinding
import dialect.DerbyDialect
import dialect.HsqldbDialect
import dialect.NumberedDialect
import dialect.OracleDialect
import dialect.PostgresDialect
import dialect.SqliteDialect
import drm.DrmEventListener
import drm.DrmSessionHolder
import extractor.ExtractorInput
import extras.CreationExtrasHolder
import id3.FrameFactory
import id3.Id3Decoder
import io.requery.PersistenceException
import io.requery.sql.B_2
import io.requery.sql.C_2
import io.requery.sql.F_2
import io.requery.sql.H_2
import io.requery.sql.S_2
import io.requery.sql.w_2
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URLConnection
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.sql.Connection
import java.sql.SQLException
import java.util.ConcurrentModificationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicLong
import loader.LoadErrorAction
import loader.LoadEventInfo
import loader.LoadEventListener
import loader.Loader
import mediasource.MediaPeriodId
import meta.Attribute
import metadata.Id3Metadata
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import query.QueryBuilder
import query.StatementWriter
import remote.ConnectionOptions
import seek.SeekMap
import segment.SegmentIndex
import session.DebugSessionHandle
import session.ReleaseSessionHandle
import session.SessionHandle
import upload.ResourceRepository
import webkit.ProviderFactory

class TypedHolder : DashManifestCallback, F_2, C_2, ProviderFactory, SegmentIndex, Sortable, SessionHandle,
    LoadEventListener, DrmEventListener, ValueProvider, ValueConsumer {

    /** Selects the role of this holder; [value] holds the delegate for that role. */
    @JvmField
    val type: Int

    /**
     * Most constructors assign this; the (type, flag) constructor leaves it null, so any method
     * that casts it needs it assigned before use.
     */
    @JvmField
    var value: Any? = null

    /**
     * Stores only the type and leaves `value` null.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(value: Any?, type: Int) {
        this.type = type
        this.value = value
    }

    constructor(uploadRepository: ResourceRepository) {
        type = 18
        value = uploadRepository
    }

    /**
     * Picks the SQL dialect from the database product name, and the first substring match in the
     * order below wins; for example a name containing "Microsoft SQL Server" gets
     * NumberedDialect(2), and a name matching nothing gets ChatDeletedFanMessageBinding(0). A
     * failure to read the metadata surfaces as a PersistenceException wrapping the SQLException.
     */
    constructor(connection: Connection) {
        type = 6
        val databaseProductName: String
        try {
            databaseProductName = connection.metaData.databaseProductName
        } catch (e: SQLException) {
            throw PersistenceException(e)
        }
        value =
            when {
                databaseProductName.contains("PostgreSQL") -> PostgresDialect()
                databaseProductName.contains("SQLite") -> SqliteDialect()
                databaseProductName.contains("MySQL") -> NumberedDialect(1)
                databaseProductName.contains("H2") -> NumberedDialect(0)
                databaseProductName.contains("HSQL Database Engine") -> HsqldbDialect(0)
                databaseProductName.contains("Apache Derby") -> DerbyDialect(0)
                databaseProductName.contains("Oracle") -> OracleDialect()
                databaseProductName.contains("Microsoft SQL Server") -> NumberedDialect(2)
                else -> ChatDeletedFanMessageBinding(0)
            }
    }

    /**
     * Adds settings only where the running API level supports them: on API 30 the capture policy
     * is set but the spatialization behavior is not, and from API 32 both are set.
     */
    constructor(audioAttributesConfig: AudioAttributesConfig) {
        type = 19
        var audioAttributesBuilder = AudioAttributes.Builder()
            .setContentType(audioAttributesConfig.contentType)
            .setFlags(audioAttributesConfig.flags)
            .setUsage(audioAttributesConfig.usage)
        if (Util.sdkInt >= 29) {
            AudioAttributesApi29.setCapturePolicy(
                audioAttributesBuilder,
                audioAttributesConfig.allowedCapturePolicy
            )
        }
        if (Util.sdkInt >= 32) {
            AudioAttributesApi32.setSpatializationBehavior(
                audioAttributesBuilder,
                audioAttributesConfig.spatializationBehavior
            )
        }
        value = audioAttributesBuilder.build() as AudioAttributes
    }

    /**
     * Codes 12, 21, 24, 25, 28 and 29 get a sparse array, a single-thread executor, a counter, the
     * shared empty value source, a 10-byte scratch reader for ID3 headers and a metadata Bundle.
     * Every other code gets a session handle, debug or release according to the environment flag.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            12 -> value = SparseArray<Any?>()
            21 -> value = Executors.newSingleThreadExecutor()
            24 -> value = AtomicLong()
            25 -> value = EmptyValueSource.instance
            28 -> value = ByteArrayReader(10)
            29 -> value = Bundle()
            else -> value = if (Environment.instance.isDebug) DebugSessionHandle() else ReleaseSessionHandle()
        }
    }

    constructor(text: EditText) {
        type = 10
        Dimension.checkNotNull(text, "editText cannot be null")
        value = ChatActionListener(text)
    }

    /**
     * Takes any object but casts it to InputContentInfo, so another type fails here at
     * construction, while null is accepted.
     */
    constructor(inputContentInfo: Any?) {
        type = 1
        value = inputContentInfo as InputContentInfo?
    }

    companion object {
        private const val ID3_HEADER_LENGTH = 10

        /** "ID3" read as an unsigned 24-bit integer. */
        private const val ID3_TAG = 4801587

        /**
         * Strips every non-word character from the key, and if the rest is longer than 242 minus
         * the extension length, replaces it with its lowercase hex MD5, which is 32 characters.
         * Temp names put ".temp" before the extension. For example, key "a/b?c" strips to "abc"
         * and is short enough to use as it is. If MD5 is unavailable, the stripped key is cut to
         * the limit instead.
         */
        @JvmStatic
        fun buildCacheFileName(
            cacheKey: String,
            extension: FileExtension,
            isTemp: Boolean
        ): String {
            val fileExtension: String = if (isTemp) ".temp" + extension.extension else extension.extension
            val strippedKey: String = cacheKey.replace("\\W+".toRegex(), "")
            val prefix = "lottie_cache_"
            val maxFileName = 242 - fileExtension.length
            var file: String = strippedKey

            if (file.length > maxFileName) {
                val messageDigest: MessageDigest
                try {
                    messageDigest = MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    file = file.substring(0, maxFileName)
                    return a_2.C(prefix, file, fileExtension)
                }
                val digest: ByteArray = messageDigest.digest(file.toByteArray(Charset.defaultCharset()))
                val sb = StringBuilder()
                // "%02x" gives two hex digits per byte, negative bytes included, so the 16-byte
                // digest becomes 32 characters.
                for (digestByte in digest) {
                    sb.append(String.format("%02x", digestByte))
                }
                file = sb.toString()
            }

            return a_2.C(prefix, file, fileExtension)
        }
    }

    /**
     * Reads through ValueSourceUtils from the source held in `value`, such as the empty instance
     * set up for type 25.
     */
    override fun getValue(): Any? {
        return ValueSourceUtils.read(value as ValueSource<Any>)
    }

    override fun getSupportedFeatures2(): Array<String> {
        return (value as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Expects each element to be a map entry keyed by an Attribute and stores the pair in the
     * QueryBuilder held in `value`; an element that is not an entry fails the cast.
     */
    override fun C(binding: H_2?, element: Any?) {
        val entry = element as Map.Entry<*, *>
        val attribute = entry.key as Attribute<*, *>?
        val v = entry.value
        val queryBuilders = value as QueryBuilder
        queryBuilders.put(attribute, v)
    }

    /**
     * These dialect methods forward to the dialect chosen by the Connection constructor, so they
     * need a type 6 instance.
     */
    override fun D(): Boolean {
        return (value as ChatDeletedFanMessageBinding).D()
    }

    override fun E(): StatementWriter {
        return (value as ChatDeletedFanMessageBinding).E()
    }

    override fun F(b_: B_2) {
        (value as ChatDeletedFanMessageBinding).F(b_)
    }

    override fun G(): StatementWriter {
        return (value as ChatDeletedFanMessageBinding).G()
    }

    override fun isReady(): Boolean {
        return (value as SessionHandle).isReady()
    }

    override fun I(): Boolean {
        return (value as ChatDeletedFanMessageBinding).I()
    }

    override fun setValue(newValue: Any?) {
        ValueSourceUtils.write(value as ValueSource<Any>, newValue)
    }

    /**
     * An IOException from getting or closing the stream is swallowed.
     */
    fun closeQuietly() {
        try {
            (value as URLConnection).inputStream.close()
        } catch (ignored: IOException) {
        }
    }

    /**
     * Tries the non-temp name for JSON, then ZIP, then GZIP, and returns the first file that
     * exists, or null if none does. Files from writeToCache carry ".temp" names and are not
     * matched. Each lookup calls cacheDirectory again.
     */
    fun findCachedFile(cacheKey: String): File? {
        val file = File(cacheDirectory(), buildCacheFileName(cacheKey, FileExtension.JSON, false))
        if (file.exists()) {
            return file
        }
        val zipFile = File(cacheDirectory(), buildCacheFileName(cacheKey, FileExtension.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }
        val gzipFile = File(cacheDirectory(), buildCacheFileName(cacheKey, FileExtension.GZIP, false))
        if (gzipFile.exists()) {
            return gzipFile
        }
        return null
    }

    /**
     * Only HTTP connections have a status code, so any other URLConnection, or a null value,
     * yields 0. Reading the code can throw IOException.
     */
    @Throws(IOException::class)
    fun getResponseCode2(): Int {
        val connection = value as URLConnection?
        return if (connection is HttpURLConnection) {
            connection.responseCode
        } else 0
    }

    /**
     * True only when the held CreationExtrasHolder is null; a value of any other type fails the
     * cast.
     */
    fun isNull(): Boolean {
        return value as CreationExtrasHolder? == null
    }

    /**
     * With the single-thread executor from type 21, submitted tasks run one at a time in
     * submission order. The returned future lets callers wait for the task or cancel it.
     */
    fun submitTask(context: Context, addr: String, mixpanel: MixpanelTracker): FutureTask<*> {
        val callable = TrackingTask(context, addr, mixpanel)

        val future = FutureTask(callable)

        (value as ExecutorService).execute(future)

        return future
    }

    /**
     * The error is always logged, but it is dispatched as an event only when the renderer's
     * dispatcher has a handler.
     */
    fun onAudioSinkError(audioSinkError: Exception) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", audioSinkError)
        val eventDispatcher = (value as AudioRenderer).eventDispatcher
        val audioSink: Handler? = eventDispatcher.handler
        if (audioSink != null) {
            audioSink.post(EventDispatchRunnable(eventDispatcher, audioSinkError, 1))
        }
    }

    /**
     * Deletes any plain file that occupies the folder name and creates the folder if it is absent,
     * so callers always get the directory path back.
     */
    fun cacheDirectory(): File {
        val provider = value as CacheDirProvider
        val androidContextProvider = provider
        val file: File
        file = File((androidContextProvider.context as Context).getCacheDir(), "lottie_network_cache")
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * Reads consecutive ID3 tags at the start of [bytes], decodes the first one and leaves the
     * peek position just after the last tag.
     */
    @Throws(IOException::class)
    fun parseId3Metadata(
        bytes: ExtractorInput,
        frameFactory: FrameFactory?
    ): Id3Metadata? {
        // The scratch reader must hold the full 10-byte header, which the type 28 constructor
        // provides.
        val scratch = value as ByteArrayReader

        var id3Metadata: Id3Metadata? = null

        var totalSize = 0

        // Scans back-to-back tags; reaching the end of input while reading a header, or a header
        // without the ID3 marker, ends the scan.
        while (true) {
            try {
                // Read a 10 byte header
                bytes.readFully(scratch.bytesData, 0, ID3_HEADER_LENGTH, false)
            } catch (eofException: EOFException) {
                break
            }
            scratch.setPosition(0)
            val metadata = scratch.readUnsignedInt24()

            if (metadata != ID3_TAG) {
                break
            }
            scratch.skipBytes(3) // Skip major version, minor version and flags.
            // The synchsafe size counts only the frames, so the 10-byte header is added: a frames
            // size of 1000 gives a tagSize of 1010.
            val framesSize = scratch.readSynchSafeInt()
            val tagSize: Int = ID3_HEADER_LENGTH + framesSize
            // Only the first tag is copied, header included, and decoded; later tags are skipped
            // but still added to totalSize.
            if (id3Metadata == null) {
                val id3Data = ByteArray(tagSize)
                System.arraycopy(scratch.bytesData, 0, id3Data, 0, ID3_HEADER_LENGTH)
                bytes.readFully(
                    id3Data, ID3_HEADER_LENGTH,
                    framesSize, false
                )
                id3Metadata = Id3Decoder(frameFactory).decode(tagSize, id3Data)
            } else {
                bytes.skip(framesSize, false)
            }
            totalSize += tagSize
        }
        // For example, after tags of 1010 and 20 bytes, the input is rewound and then advanced by
        // 1030.
        bytes.peekPosition = 0
        bytes.skip(totalSize, false)

        return id3Metadata
    }

    /**
     * Each put checks MediaMetadataCompat's key type table: a known key must be registered as 2
     * for bitmaps, 0 for longs or 1 for strings, or require throws IllegalArgumentException. Keys
     * missing from the table accept any type. Values go into the Bundle created for type 29.
     */
    fun putBitmap(key: String?, value: Bitmap?) {
        val keyTypes = MediaMetadataCompat.c
        require(!(keyTypes.containsKey(key) && (keyTypes.get(key) as Int) != 2)) {
            a_2.C("The ", key, " key cannot be used to put a Bitmap")
        }
        (this.value as Bundle).putParcelable(key, value)
    }

    fun putLong2(value: Long, key: String?) {
        val keyTypes = MediaMetadataCompat.c
        require(!(keyTypes.containsKey(key) && (keyTypes.get(key) as Int) != 0)) {
            a_2.C("The ", key, " key cannot be used to put a long")
        }
        (this.value as Bundle).putLong(key, value)
    }

    fun putString(key: String?, value: String?) {
        val keyTypes = MediaMetadataCompat.c
        require(!(keyTypes.containsKey(key) && (keyTypes.get(key) as Int) != 1)) {
            a_2.C("The ", key, " key cannot be used to put a String")
        }
        (this.value as Bundle).putCharSequence(key, value)
    }

    /**
     * Works only on the type 1 instance wrapping InputContentInfo.
     */
    fun requestInputPermission() {
        (value as InputContentInfo).requestPermission()
    }

    /**
     * Writes [inputStream] to a temporary cache file for [cacheKey] and extension, overwriting
     * any existing file, and closes the stream.
     */
    @Throws(IOException::class)
    fun writeToCache(
        cacheKey: String,
        inputStream: InputStream,
        extension: FileExtension
    ): File {
        val file = File(
            cacheDirectory(), buildCacheFileName(cacheKey, extension, true)
        )
        // Copies in 1 KB chunks. `use` closes the output stream and `finally` closes the input
        // even when writing throws, so a partly written file can remain.
        try {
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                var read: Int
                while (inputStream.read(buffer).also { read = it } != -1) {
                    output.write(
                        buffer,
                        0,
                        read
                    )
                }

                output.flush()
            }
        } finally {
            inputStream.close()
        }
        return file
    }

    /**
     * getTimeUs, adjustPosition and the zero, unset, position, skip and available-count overrides
     * return constants or the given offset without reading `value`.
     */
    override fun getTimeUs(index: Long): Long {
        return 0L
    }

    /**
     * These session methods forward to the handle created by the fallback branch of the single-int
     * constructor.
     */
    override fun readByte(index: Int): Byte {
        return (value as SessionHandle).readByte(index)
    }

    override fun isSeekable(timeUs: Int): Boolean {
        return (value as SessionHandle).isSeekable(timeUs)
    }

    override fun adjustPosition(positionUs: Long, offsetUs: Long): Long {
        return offsetUs
    }

    override fun isBufferAvailable(attr: Int): Boolean {
        return (value as SessionHandle).isBufferAvailable(attr)
    }

    /**
     * When the check passes, the child moves one full width left or right, chosen by layout
     * direction and swipe direction, becomes fully transparent, and the behavior's dismiss listener
     * is told.
     */
    override fun onSwipeDismiss(child: View): Boolean {
        var ignoreEvents = false
        val bake = value as SwipeDismissBehavior<*>
        if (bake.w(child)) {
            @Suppress("UNUSED_VARIABLE")
            val viewMap = Z_2.a
            // For example, in a left-to-right layout with swipe direction END_TO_START, a
            // 300-pixel-wide child is offset by -300; any other direction offsets it by +300.
            ignoreEvents =
                if (child.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    bake.d == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END
                } else {
                    bake.d == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START
                }
            child.offsetLeftAndRight(if (ignoreEvents) -child.width else child.width)
            child.alpha = 0.0f
            bake.listener?.onDismiss(child)
            return true
        }
        return false
    }

    override fun getZeroOffset(positionUs: Long, offsetUs: Long): Long {
        return 0L
    }

    /**
     * Both getters convert the provider factory's objects into support-library boundary interfaces
     * through reflection-based casting.
     */
    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (value as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (value as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    override fun getUnsetTimestamp(positionUs: Long, offsetUs: Long) = -9223372036854775807L

    override fun getSeekMap(timeUs: Long): SeekMap {
        return value as SeekMap
    }

    override fun isConnected(): Boolean {
        return (value as SessionHandle).isConnected()
    }

    override fun prepare() {
        (value as SessionHandle).prepare()
    }

    /**
     * k and y return true for every dialect except SQLite, p for every dialect except Oracle, and
     * q only for PostgreSQL.
     */
    override fun k(): Boolean {
        val dialect = value as ChatDeletedFanMessageBinding
        return dialect !is SqliteDialect
    }

    override fun release() {
        (value as SessionHandle).release()
    }

    /**
     * The increment is atomic, so each concurrent call on the type 24 counter adds exactly one.
     */
    override fun increment() {
        (value as AtomicLong).getAndAdd(1)
    }

    override fun connect(
        domain: String,
        userName: String,
        port: Int,
        connectTimeout: Int,
        sessionCallbacks: ConnectionOptions,
        compressed: Boolean
    ): Boolean {
        return (value as SessionHandle).connect(domain, userName, port, connectTimeout, sessionCallbacks, compressed)
    }

    override fun getZeroTimestamp(positionUs: Long, offsetUs: Long): Long {
        return 0L
    }

    /**
     * Every DRM callback, whether success or error, opens the same condition variable, so a thread
     * blocked on it resumes whatever the outcome.
     */
    override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        (value as DrmSessionHolder).conditionVariable.open()
    }

    override fun onDrmKeysRemoved(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        (value as DrmSessionHolder).conditionVariable.open()
    }

    override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        (value as DrmSessionHolder).conditionVariable.open()
    }

    override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: MediaPeriodId?, error: Exception) {
        (value as DrmSessionHolder).conditionVariable.open()
    }

    override fun onLoadCanceled(
        loadEventInfo: LoadEventInfo,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        released: Boolean
    ) {
    }

    override fun onLoadCompleted(
        loadEventInfo: LoadEventInfo,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long
    ) {
        // With a null holder nothing happens. The offset counts as resolved only when
        // Logger.initialized, read under Logger.lock, is true; otherwise the failure is logged and
        // the manifest is refreshed as in onLoadError.
        val holder = value as DashMediaSourceHolder?
        if (holder != null) {
            val initialized = synchronized(Logger.lock) {
                Logger.initialized
            }
            if (!initialized) {
                val error = IOException(ConcurrentModificationException())
                val source = holder.source
                Logger.error("DashMediaSource", "Failed to resolve time offset.", error)
                source.updateManifest(true)
            } else {
                holder.onResolved()
            }
        }
    }

    override fun onLoadError(
        loadEventInfo: LoadEventInfo,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): LoadErrorAction {
        // The failure is logged, the manifest refreshed, and DONT_RETRY returned, even when the
        // holder is null.
        val holder = value as DashMediaSourceHolder?
        if (holder != null) {
            val source = holder.source
            Logger.error("DashMediaSource", "Failed to resolve time offset.", error)
            source.updateManifest(true)
        }
        return Loader.DONT_RETRY
    }

    override fun p(): Boolean {
        val dialect = value as ChatDeletedFanMessageBinding
        return dialect !is OracleDialect
    }

    override fun q(): Boolean {
        val dialect = value as ChatDeletedFanMessageBinding
        return dialect is PostgresDialect
    }

    override fun r(): w_2 {
        return (value as ChatDeletedFanMessageBinding).r()
    }

    override fun s(): StatementWriter {
        return (value as ChatDeletedFanMessageBinding).s()
    }

    override fun isExplicit(): Boolean {
        return true
    }

    /**
     * For type 6 the string names the detected dialect; other types use the default object string.
     */
    override fun toString(): String {
        return when (type) {
            6 -> (value as ChatDeletedFanMessageBinding).toString()
            else -> super.toString()
        }
    }

    override fun initializeContext(context: Context) {
        (value as SessionHandle).initializeContext(context)
    }

    override fun getPositionValue() = 0L

    override fun skipValue(bytesToSkip: Long) = 1L

    override fun getAvailableCount(positionUs: Long, offsetUs: Long): Long {
        return 1L
    }

    override fun y(): Boolean {
        val dialect = value as ChatDeletedFanMessageBinding
        return dialect !is SqliteDialect
    }

    override fun z(): S_2 {
        return (value as ChatDeletedFanMessageBinding).z()
    }
}
