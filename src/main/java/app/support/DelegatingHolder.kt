package app.support

import app.chunk.BundledExtractor
import app.channel.ChannelRequest
import app.dispatch3.AlreadyThisChannelResult
import app.extractor.Cursor2
import app.extractor.Extractor
import app.extractor.MessageCarrier
import app.graphics.InsetValues
import app.handler.MessageCallback
import app.jpeg.JpegExtractor
import app.log.AppLogger
import app.media.EventCallback
import app.media.MimeTypes
import app.mkv.MatroskaExtractor
import app.mp4.FragmentedExtractor
import app.padding.ViewPadding
import app.reflect.TypeRef
import app.resource.CreateLiveRoomSuccess
import app.subtitle.SubtitleExtractor
import app.subtitle.SubtitleParserFactory
import app.subtitle.TranscodingExtractor
import app.text.DirectionAlgorithm
import app.transport.DeframerListener
import app.transport.MessageProducer
import app.transport.TransportUtil
import app.widget.InsetsListener
import app.widget.ViewUtil
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.G0_2
import androidx.paging.P_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.internal.metadata.QueueFile.ElementReader
import com.mimeza.fromm.domain.star.usecase.usecase.ObjectDispatcher
import com.sendbird.android.internal.caching.l_2
import com.sendbird.android.message.f_2
import media.image.PngExtractor
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.ArrayList
import java.util.EnumMap
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.logging.Level

/**
 * Plays one of several roles chosen by its constructor; each method casts target to the type its
 * role needs, so calling a method meant for another role fails with a cast exception.
 */
class DelegatingHolder : InsetsListener, DeframerListener, ElementReader,
    com.sendbird.android.internal.caching.a_2 {
    /**
     * Role tag set by the constructors (3, 4, 6, 7, 10, or a caller-supplied value); only toString
     * reads it, for kinds 0 and 5.
     */
    var kind: Int
    var target: Any? = null
    /**
     * Its meaning depends on the role: the close mode after a listener event, the
     * subtitle/extractor choice, the unsafe fallback, the re-entrancy guard in runOrPost, or the
     * first-item marker in read.
     */
    var flag: Boolean = false

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, target: Any?, skipMetaData: Boolean) {
        this.kind = kind
        this.target = target
        this.flag = skipMetaData
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Role 4: flag becomes the argument passed to request.u in n, and target receives the grouped
     * messages.
     */
    constructor(showFirstCoverFrame: Boolean, extractorWrapper: l_2) {
        kind = 4
        flag = showFirstCoverFrame
        target = extractorWrapper
    }

    /**
     * Role 6: runOrPost posts to this main-looper Handler whenever it cannot run the runnable
     * inline.
     */
    constructor() {
        kind = 6
        target = Handler(Looper.getMainLooper(), MessageCallback(2))
    }

    /**
     * Delegates to the (target, kind) constructor with kind 10, so target is the
     * DirectionAlgorithm consulted by matchesSequence.
     */
    constructor(factory: DirectionAlgorithm?, skipMetaData: Boolean) : this(factory, 10) {
        flag = skipMetaData
    }

    constructor(formatHolders: MutableList<*>, isDrmSession: Boolean) {
        kind = 7
        target = formatHolders
        flag = isDrmSession
    }

    /**
     * Role 3: flag starts true so the first value written by read gets no leading separator.
     */
    constructor(output: StringBuilder) {
        kind = 3
        target = output
        flag = true
    }

    /**
     * After onLoadingChanged or onError has set flag, the producer is closed here directly instead
     * of being forwarded; a non-Closeable producer is then left alone, and an IOException is only
     * logged.
     */
    override fun close(switchPlan: MessageProducer) {
        if (flag) {
            if (switchPlan is Closeable) {
                try {
                    switchPlan.close()
                } catch (e: IOException) {
                    TransportUtil.logger.log(Level.WARNING, "exception caught in closeQuietly", e)
                }
            }
        } else {
            (target as DeframerListener).close(switchPlan)
        }
    }

    /**
     * Picks an extractor from the format's MIME type, optionally wraps it, and bundles it with the
     * track type; returns null for text formats when flag is false.
     */
    fun createRenderer(
        trackType: Int,
        format: EventCallback,
        isLastVideo: Boolean,
        variant: ArrayList<*>,
        subtitleParser: Cursor2
    ): BundledExtractor? {
        val mimeType = format.mimeType
        var extractor: Extractor =
            if (MimeTypes.isText(mimeType)) {
                if (!flag) {
                    return null
                }
                SubtitleExtractor((target as SubtitleParserFactory).create(format), format)
            } else if (mimeType != null && (mimeType.startsWith(
                    "video/webm"
                ) || mimeType.startsWith("audio/webm") || mimeType.startsWith(
                    "application/webm"
                ) || mimeType.startsWith("video/x-matroska") || mimeType.startsWith(
                    "audio/x-matroska"
                ) || mimeType.startsWith(
                    "application/x-matroska"
                ))
            ) {
                // Example: with flag false, 1 or 3 gives 3; with flag true the value stays 1.
                var mkvFlags = 1
                if (!flag) {
                    mkvFlags = mkvFlags or 3
                }
                MatroskaExtractor(mkvFlags, target as SubtitleParserFactory)
            } else if (mimeType == "image/jpeg") {
                JpegExtractor(1)
            } else if (mimeType == "image/png") {
                PngExtractor(1)
            } else {
                // Default behaviour for all other formats.
                var defaultFlags = 0
                // Example: last video with flag false gives 4 or 0x20 = 0x24 (36); flag true and
                // not last video gives 0.
                if (isLastVideo) {
                    defaultFlags = defaultFlags or 4
                }
                if (!flag) {
                    defaultFlags =
                        defaultFlags or (0x20)
                }
                FragmentedExtractor(target as SubtitleParserFactory, defaultFlags, variant, subtitleParser)
            }
        // With flag set, only JPEG and PNG reach this wrap, because text formats are excluded and
        // the other branches build fragmented or Matroska extractors.
        if (flag && !MimeTypes.isText(mimeType) && extractor.underlying() !is FragmentedExtractor && extractor.underlying() !is MatroskaExtractor) {
            extractor = TranscodingExtractor(extractor, target as SubtitleParserFactory)
        }
        return BundledExtractor(extractor, trackType, format)
    }

    override fun applyWindowInsets(
        child: View,
        insets: G0_2,
        initialPadding: ViewPadding
    ): G0_2 {
        // Reads insets.a once and takes two inset sets from it with masks 7 and 32.
        val insetsCompat = insets.a
        val systemBarInsets: InsetValues = insetsCompat.f(7)
        val imeInsets: InsetValues = insetsCompat.f(32)
        val behavior = target as BottomSheetBehavior<*>
        // The system-bar top inset is stored on the behavior on every call, before any of its
        // switches are checked.
        behavior.w = systemBarInsets.top
        // In RTL the start and end paddings are swapped below so that left and right stay on the
        // physical sides.
        val layoutDirection = ViewUtil.isRtl(child)
        var paddingLeft = child.getPaddingLeft()
        var paddingTop = child.getPaddingTop()
        var paddingRight = child.getPaddingRight()
        var paddingBottom = child.getPaddingBottom()
        // Only when o is set is the bottom padding replaced, using the value from insets.a() plus
        // the initial bottom padding; top padding is never changed.
        if (behavior.o) {
            behavior.v = insets.a()
            paddingBottom = behavior.v + initialPadding.bottom
        }
        if (behavior.p) {
            // Example: initial start 16, system-bar left 24, LTR gives 40; in RTL the initial end
            // padding is used in place of 16.
            paddingLeft =
                (if (layoutDirection) initialPadding.end else initialPadding.start) + systemBarInsets.left
        }
        if (behavior.q) {
            paddingRight =
                (if (layoutDirection) initialPadding.start else initialPadding.end) + systemBarInsets.right
        }
        val layoutParams = child.getLayoutParams() as ViewGroup.MarginLayoutParams
        var layoutValuesChanged = false
        // Each margin is written only if it differs, and setLayoutParams runs once at most, so
        // unchanged insets cause no layout-params update.
        if (behavior.s && layoutParams.leftMargin != systemBarInsets.left) {
            layoutParams.leftMargin = systemBarInsets.left
            layoutValuesChanged = true
        }
        if (behavior.t && layoutParams.rightMargin != systemBarInsets.right) {
            layoutParams.rightMargin = systemBarInsets.right
            layoutValuesChanged = true
        }
        if (behavior.u && layoutParams.topMargin != systemBarInsets.top) {
            layoutParams.topMargin = systemBarInsets.top
            layoutValuesChanged = true
        }
        if (layoutValuesChanged) {
            child.setLayoutParams(layoutParams)
        }
        child.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        if (flag) {
            behavior.m = imeInsets.bottom
        }
        // Q() runs only when the bottom padding or the IME inset value was just updated.
        if (behavior.o || flag) {
            behavior.Q()
        }
        return insets
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // Set before forwarding so any later close call closes the producer itself.
        flag = true
        (target as DeframerListener).onLoadingChanged(isLoading)
    }

    fun isFlagSet(): Boolean {
        return flag
    }

    override fun notifyProgress(progress: Int) {
        (target as DeframerListener).notifyProgress(progress)
    }

    override fun onError(e: Throwable) {
        flag = true
        (target as DeframerListener).onError(e)
    }

    /**
     * Builds the object used to instantiate typeToken's class, trying in order: the constructor
     * with no parameters, a collection or map choice, then the flag-gated fallback, else a holder
     * carrying an error message.
     */
    fun newObjectConstructor(typeToken: TypeRef<*>): com.sendbird.android.shadow.com.google.gson.internal.i {
        val type = typeToken.type
        val rawType = typeToken.rawType

        // first try an instance creator

        val instanceCreators = target as Map<*, *>
        // Both the full type and its raw class are looked up in the map held in target.
        androidx.privacysandbox.ads.adservices.java.internal.a_2.x(instanceCreators[type])
        androidx.privacysandbox.ads.adservices.java.internal.a_2.x(instanceCreators[rawType])

        // Interfaces count as abstract too, so the constructor with no parameters is tried only
        // for concrete classes; a concrete class without one falls through to the checks below.
        val isInterface = Modifier.isAbstract(rawType.modifiers)

        if (!isInterface) {
            val defaultConstructor = getDeclaredConstructor(rawType)
            if (defaultConstructor != null) return defaultConstructor
        }

        // handle cases where we know the interface to implement
        if (Collection::class.java.isAssignableFrom(rawType)) {
            // Subtypes are tested before their supertypes: SortedSet and EnumSet before Set; any
            // other Collection, such as a List, reaches the last branch.
            if (SortedSet::class.java.isAssignableFrom(rawType)) {
                return P_2(19)
            } else if (EnumSet::class.java.isAssignableFrom(rawType)) {
                return com.google.gson.internal.c_2(2, type)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                return androidx.sqlite.db.framework.h_2(19)
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                return P_2(20)
            } else {
                return androidx.sqlite.db.framework.h_2(20)
            }
        }
        if (Map::class.java.isAssignableFrom(rawType)) {
            // EnumMap must match exactly; a subclass goes on to the later checks.
            if (rawType == EnumMap::class.java) {
                return com.google.gson.internal.c_2(1, type)
            }
            // ConcurrentNavigableMap is also a ConcurrentMap and a SortedMap, so it must be
            // checked first.
            if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                return androidx.sqlite.db.framework.h_2(16)
            }
            if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                return P_2(17)
            }
            if (SortedMap::class.java.isAssignableFrom(rawType)) {
                return androidx.sqlite.db.framework.h_2(17)
            }
            // A parameterized map whose first type argument is not a String gets P_2(18); raw maps
            // and String-keyed maps get h_2(18).
            if (type is ParameterizedType && !String::class.java.isAssignableFrom(
                    TypeRef<Any>(
                        (type).actualTypeArguments[0]
                    ).rawType
                )
            ) {
                return P_2(18)
            }
            return androidx.sqlite.db.framework.h_2(18)
        }

        // finally try unsafe
        if (flag) {
            return com.ixvotor.h_2(rawType)
        }

        return MessageCarrier(
            ("Unable to create instance of " + rawType + "; usage of JDK Unsafe is disabled. Registering an InstanceCreator"
                    + " or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of"
                    + " JDK Unsafe may fix this problem."),
            5
        )
    }

    /**
     * Returns null only when the class declares no constructor with no parameters; if making it
     * accessible fails, a result carrying the message is returned instead, so newObjectConstructor
     * stops there too.
     */
    private fun getDeclaredConstructor(rawType: Class<*>): com.sendbird.android.shadow.com.google.gson.internal.i? {
        val constructor: Constructor<*>
        try {
            constructor = rawType.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            return null
        }

        var exceptionMessage: String?
        try {
            constructor.setAccessible(true)
            exceptionMessage =
                null
        } catch (e: Exception) {
            exceptionMessage =
                ("Failed making constructor '" + getConstructorName(constructor) + "' accessible;"
                        + " either change its visibility or write a custom InstanceCreator or TypeAdapter"
                        + " for its declaring type: " + e.message)
        }

        return if (exceptionMessage == null) ObjectDispatcher(constructor, 6)
        else AlreadyThisChannelResult(exceptionMessage, 4)
    }

    /**
     * Example: a constructor of a.b.Point taking (int, int) gives "a.b.Point#Point(int, int)".
     */
    private fun getConstructorName(constructor: Constructor<*>): String {
        StringBuilder().apply {
            append(constructor.declaringClass.name)
            append('#')
            append(constructor.declaringClass.simpleName)
            append('(')

            val parameters = constructor.parameterTypes
            for (j in parameters.indices) {
                if (j > 0) append(", ")
                append(parameters[j].simpleName)
            }
            append(')')
            return toString()
        }
    }

    fun matchesSequence(startIndex: Int, text: CharSequence?): Boolean {
        // startIndex may equal text.length; only a larger index, a negative one or null text
        // throws.
        if (text == null || startIndex < 0 || text.length - startIndex < 0) {
            throw IllegalArgumentException()
        }
        // With no algorithm, or a check result other than 0 or 1, the answer falls back to flag.
        val condition = target as DirectionAlgorithm? ?: return isFlagSet()
        return when (condition.check(startIndex, text)) {
            0 -> true
            1 -> false
            else -> isFlagSet()
        }
    }

    /**
     * flag marks an inline run in progress, so a nested call made from recycle is posted to the
     * Handler as message 1 instead of running inside the first.
     */
    @Synchronized
    fun runOrPost(runnable: CreateLiveRoomSuccess, forcePost: Boolean) {
        if (!flag && !forcePost) {
            flag = true
            runnable.recycle()
            flag = false
        } else {
            (target as Handler).obtainMessage(1, runnable).sendToTarget()
        }
    }

    /**
     * Groups pending messages into target's e map and failed ones into its f map, keyed by each
     * message's p, creating a list on first use; duplicates are appended, not merged.
     */
    override fun n(request: ChannelRequest): Any? {
        val request = request as com.sendbird.android.internal.message.i
        val nonCachedPendingMessages = request.u(flag) as Iterable<*>
        nonCachedPendingMessages.forEach { item ->
            val message = item as f_2
            with(target as l_2) {
                e.getOrPut(message.p, ::mutableListOf).add(message)
            }
        }

        val nonCachedFailedMessages = request.x() as ArrayList<*>
        nonCachedFailedMessages.forEach { item ->
            val message = item as f_2
            with(target as l_2) {
                f.getOrPut(message.p, ::mutableListOf).add(message)
            }
        }

        AppLogger.dev("load all local messages finished()")
        return null
    }

    /**
     * Joins values with ", ", ignoring the stream; example: 3, 7, 9 give "3, 7, 9".
     */
    override fun read(data: InputStream, value: Int) {
        val builder = target as StringBuilder
        if (flag) {
            flag = false
        } else {
            builder.append(", ")
        }
        builder.append(value)
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 0 prints the target's own text, which is "null" when target is null.
            0 -> if (flag) "FALL_THROUGH" else (target).toString()
            5 -> (target as Map<*, *>).toString()
            else -> super.toString()
        }
    }
}
