/*
 * Keeps two untyped slots, context and state, plus an active flag, and reuses them for unrelated
 * roles chosen by the constructor. The roles are: a transport listener that posts work to an
 * EndpointController's sync context, a set of latches awaited with a timeout, a pausable request
 * tracker, a MediaCodec adapter factory, an instance-creator lookup, queued actions with pending
 * focus states, a receiver holder and an input stream source. Each constructor sets kind and fills
 * the slots with the types its role's methods later cast to. Calling a method on an instance built
 * for another role therefore fails with ClassCastException.
 */
package app.dispatch4

import adapter.CodecAdapter
import android.content.Context
import android.media.MediaCodec
import android.os.Handler
import android.os.HandlerThread
import androidx.collection.l_2
import androidx.compose.foundation.text.selection.g_2
import androidx.compose.foundation.text.selection.i
import androidx.compose.foundation.text.selection.n_2
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.input.pointer.m_2
import androidx.compose.ui.input.pointer.p_2
import androidx.media3.exoplayer.w_2
import androidx.paging.P_2
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import codec.InputHandler
import codec.ThreadedInputHandler
import collect.Snapshots
import com.google.android.exoplayer2.o_2
import com.google.gson.JsonIOException
import creators.MessageConstructor
import functions.Action
import io.grpc.ChannelLogger
import media.MimeTypeRules
import prefetch.PrefetchPolicy
import reflection.AccessHelper
import requests.TrackedRequest
import rpc.CallStatus
import rpc.OptionActionListener
import rpc.WithLogId
import stream.QueueHolder
import sync.DirectInputHandler
import transport.ConnectionHandle
import transport.ConnectionListener
import transport.ConnectionUseTask
import transport.DeferredTask
import transport.EndpointController
import transport.ListenerTask
import transport.MessageFeed
import transport.TrackedConnection
import types.TypeHandle
import util.Platform
import util.TraceUtil
import vector.GrowableArray
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

// Shared state holder; what context, state and active mean depends on kind.
class DispatchState : ConnectionListener, MessageFeed, n_2, CodecAdapterFactory {
    /**
     * kind only drives toString formatting. Most constructors fix it; the first constructor and
     * the Byte constructor take it from the caller.
     */
    val kind: Int
    var context: Any? = null
    var state: Any? = null
    /**
     * What active means depends on the role. For example, toString prints it as isPaused for kind
     * 12, and onTerminated requires that shutdown has set it.
     */
    var active: Boolean = false

    constructor(kind: Int, dataHolder: Any?, extra: Any?) {
        this.kind = kind
        this.state = dataHolder
        this.active = false
        this.context = extra
    }

    /**
     * Latch role: state starts as an empty list of CountDownLatch, filled by awaitIdle and drained
     * by flush.
     */
    constructor(context: com.sendbird.android.internal.main.h_2) {
        this.kind = 0
        this.context = context
        this.state = ArrayList<CountDownLatch>()
    }

    constructor(holder: l_2, listener: OptionActionListener) {
        this.kind = 6
        this.context = holder
        this.state = listener
    }

    /**
     * placeholder is unused and only selects this overload. Kind 9 leaves both slots null, and
     * kind 12 sets up request tracking. Any other kind gets a focus-state map and a GrowableArray
     * backed by a 16-slot Action array.
     */
    constructor(kind: Int, placeholder: Byte) {
        this.kind = kind
        when (kind) {
            9 -> return // no-op
            12 -> {
                // The set is backed by a WeakHashMap, so a request referenced only from this set
                // can be garbage collected.
                val ctx = Collections.newSetFromMap(WeakHashMap<TrackedRequest, Boolean>())
                this.context = ctx
                this.state = ArrayList<TrackedRequest>()
            }
            else -> {
                this.context = LinkedHashMap<androidx.compose.ui.focus.o_2, FocusStateImpl>()
                this.state = GrowableArray(arrayOfNulls<Action>(16))
            }
        }
    }

    constructor(context: Context, handler: Handler, listener: w_2) {
        this.kind = 7
        // The application context is stored instead of the given one; unregisterReceiverIfNeeded
        // later unregisters through it.
        this.context = context.applicationContext
        this.state = androidx.media3.exoplayer.a_2(this, handler, listener, 0)
    }

    constructor(context: Context, handler: Handler, listener: o_2) {
        this.kind = 8
        this.context = context.applicationContext
        this.state = androidx.media3.exoplayer.a_2(this, handler, listener, 1)
    }

    constructor(context: Map<*, *>, active: Boolean, dataHolder: List<*>) {
        this.kind = 10
        this.context = context
        this.active = active
        this.state = dataHolder
    }

    constructor(viewportHeightPx: Int) {
        this.kind = 11
        val preloadComposition = PrefetchPolicy(viewportHeightPx, 2)
        val prefetchComposition = PrefetchPolicy(viewportHeightPx, 3)
        this.context = preloadComposition
        this.state = prefetchComposition
        this.active = true
    }

    constructor(isStartHandle: Boolean, info: i, manager: g_2) {
        this.kind = 4
        this.active = isStartHandle
        this.context = info
        this.state = manager
    }

    constructor(layout: Any?) {
        this.kind = 3
        this.context = layout
    }

    /**
     * Like the other transport callbacks here, this work is posted to controller.syncContext
     * instead of being done on the calling thread.
     */
    override fun notifyClosing(closing: Boolean) {
        val transport = context as TrackedConnection
        val controller = state as EndpointController
        val task = ConnectionUseTask(controller, transport, closing)
        controller.syncContext.execute(task)
    }

    override fun shutdown(reason: CallStatus) {
        val o = (this.state as EndpointController).also {
            it.channelLogger.logFormat(
                ChannelLogger.ChannelLogLevel.INFO,
                "{0} SHUTDOWN with {1}",
                (context as ConnectionHandle).logId(),
                EndpointController.describeStatus(reason)
            )
        }
        // active is set before posting, so the check in onTerminated passes when termination
        // follows this shutdown.
        this.active = true
        val command = DeferredTask(18, this, reason)
        o.syncContext.execute(command)
    }

    /**
     * Blocks until flush counts the latch down or a timeout of h_2.q fields d plus e, in seconds,
     * runs out; for example, d = 5 and e = 10 give 15 seconds. It returns at once when not asked
     * to wait or when active is already set.
     */
    fun awaitIdle(shouldAwait: Boolean) {
        if (!shouldAwait) return
        if (this.active) return

        val latch = CountDownLatch(1)

        // The list is guarded by its own monitor, the same one flush uses, so a latch added here
        // is either counted down by a flush that copies it or left for the next flush.
        synchronized(this.state as ArrayList<*>) {
            @Suppress("UNCHECKED_CAST")
            (this.state as ArrayList<CountDownLatch>).add(latch)
        }

        val timeout = (context as com.sendbird.android.internal.main.h_2).q.let { (it.d + it.e).toLong() }
        // The boolean from await is ignored, so a timeout returns the same way as a release.
        latch.await(timeout, TimeUnit.SECONDS)
    }

    /**
     * A null request counts as removed. Otherwise the request is taken out of both the tracked set
     * and the pending list, and c() is called on it only if it was in at least one of them.
     */
    fun removeRequest(request: TrackedRequest?): Boolean {
        if (request == null) return true

        @Suppress("UNCHECKED_CAST")
        val wasTracked = (this.context as MutableSet<Any?>).remove(request)
        @Suppress("UNCHECKED_CAST")
        val wasPending = (this.state as ArrayList<Any?>).remove(request)

        val removed = wasTracked || wasPending
        if (removed) (request as com.bumptech.glide.request.a_2).c()

        return removed
    }

    @Throws(IOException::class)
    override fun createCodec(configuration: CodecConfiguration): CodecAdapter {
        val codecName = configuration.codecInfo.name
        var codecAdapter: CodecAdapter? = null
        var codec: MediaCodec? = null

        try {
            TraceUtil.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)

            // The async handler is used only when active is set, the SDK level is at least 34 and
            // MimeTypeRules allows the format's MIME type. Otherwise input goes through a
            // ThreadedInputHandler on the HandlerThread from state. For example, an active factory
            // on level 33 still takes the threaded path.
            val useAsyncCallback = this.active && Platform.sdkLevel >= 34 &&
                    MimeTypeRules.allowsAsyncQueueing(configuration.format.mimeType)
            val adapter: InputHandler = if (useAsyncCallback) {
                DirectInputHandler(codec, 5)
            } else {
                ThreadedInputHandler(codec, (this.state as com.google.common.base.o_2<*>).get() as HandlerThread)
            }

            // The HandlerThread supplied by context goes to the adapter itself, separate from the
            // one the threaded input handler uses.
            codecAdapter = CodecAdapter(
                codec,
                (this.context as com.google.common.base.o_2<*>).get() as HandlerThread,
                adapter
            )

            TraceUtil.endSection()
            CodecAdapter.configure(
                codecAdapter,
                configuration.mediaFormat,
                configuration.surface,
                configuration.crypto,
                if (useAsyncCallback) 4 else 0
            )
            return codecAdapter
        } catch (e: Exception) {
            // On failure there is only one release: the adapter if it was created, otherwise the
            // raw codec. The exception is then rethrown.
            if (codecAdapter != null) {
                codecAdapter.release()
            } else if (codec != null) {
                codec.release()
            }
            throw e
        }
    }

    /**
     * Picks a creator for requestedType in a fixed order. EnumSet and EnumMap come first, then a
     * no-args constructor is tried, then collection and map types are matched by subtype. Last
     * comes the fallback for everything else.
     */
    fun getInstanceCreator(requestedType: TypeHandle): com.google.gson.internal.i {
        val targetType: Type = requestedType.type
        val rawType: Class<*> = requestedType.rawType
        val typeMap = this.context as Map<*, *>

        androidx.privacysandbox.ads.adservices.java.internal.a_2.x(typeMap[targetType])
        androidx.privacysandbox.ads.adservices.java.internal.a_2.x(typeMap[rawType])

        if (EnumSet::class.java.isAssignableFrom(rawType)) {
            return com.google.gson.internal.b_2(0, targetType)
        }

        if (rawType == EnumMap::class.java) {
            return com.google.gson.internal.c_2(0, targetType)
        }

        val constructors = this.state as List<*>
        com.google.gson.internal.a_2.f(constructors)

        // Abstract types skip the constructor lookup. For a concrete class with no no-args
        // constructor, NoSuchMethodException yields null and the lookup moves on to the collection
        // checks.
        val factory: com.google.gson.internal.i? = if (!Modifier.isAbstract(rawType.modifiers)) {
            try {
                val constructor = rawType.getDeclaredConstructor()
                val accessor = AccessHelper.accessor
                var errorMessage: String? = null

                // If the constructor cannot be made accessible, the error text is wrapped in a
                // MessageConstructor with code 4 instead of being thrown here.
                try {
                    constructor.isAccessible = true
                } catch (e: Exception) {
                    val summary = "Failed making constructor '${AccessHelper.describe(constructor)}' accessible; " +
                            "either increase its visibility or write a custom InstanceCreator or TypeAdapter for its " +
                            "declaring type: ${e.message}"
                    errorMessage = summary
                }

                if (errorMessage != null) {
                    MessageConstructor(errorMessage, 4)
                } else {
                    com.google.firebase.auth.internal.h_2(constructor, 6)
                }

            } catch (e: NoSuchMethodException) {
                null // No usable constructor found
            }
        } else {
            null
        }

        if (factory != null) {
            return factory
        }

        // For maps the checks run from most to least specific: ConcurrentNavigableMap before
        // ConcurrentMap, then SortedMap, then a parameterized map whose key is not a String. For
        // example, Map<Integer, X> gets P_2(13), while Map<String, X> and a raw Map get h_2(13).
        if (!Collection::class.java.isAssignableFrom(rawType)) {
            if (Map::class.java.isAssignableFrom(rawType)) {
                return if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                    androidx.sqlite.db.framework.h_2(11)
                } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                    P_2(12)
                } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                    androidx.sqlite.db.framework.h_2(12)
                } else if (targetType is ParameterizedType &&
                    !String::class.java.isAssignableFrom(TypeHandle.get(targetType.actualTypeArguments[0]).rawType)
                ) {
                    P_2(13)
                } else {
                    androidx.sqlite.db.framework.h_2(13)
                }
            }
        } else {
            // For collections, SortedSet is tested before Set and then Queue. Any other
            // Collection, such as a List, gets P_2(11).
            return if (SortedSet::class.java.isAssignableFrom(rawType)) {
                androidx.sqlite.db.framework.h_2(9)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                P_2(10)
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                androidx.sqlite.db.framework.h_2(10)
            } else {
                P_2(11)
            }
        }

        // Reached only for non-collection, non-map types without a usable constructor. Interfaces
        // and abstract classes get a creator that throws JsonIOException with the matching
        // message. For other types, active chooses between h_2 with code 5 and a
        // MessageConstructor with the Unsafe-disabled text.
        return instantiationError(rawType)?.let { message ->
            com.google.gson.internal.i { throw JsonIOException(message) }
        } ?: if (this.active) {
            com.google.firebase.auth.internal.h_2(rawType, 5)
        } else {
            val fallbackMessage = "Unable to create instance of $rawType; usage of JDK Unsafe " +
                    "is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a " +
                    "no-args constructor, or enabling usage of JDK Unsafe may fix this problem."
            MessageConstructor(fallbackMessage, 3)
        }
    }

    /**
     * Returns the h flag of the first entry in the listener's second list whose a matches index by
     * m_2.a, or false when no entry matches.
     */
    fun hasFlagAt(index: Long): Boolean {
        val stringTableList = (this.state as OptionActionListener).second as List<*>

        val stringTableEntry = stringTableList.firstOrNull {
            m_2.a((it as p_2).a, index)
        } as p_2?

        return stringTableEntry?.h ?: false
    }

    companion object {
        @JvmStatic
        fun instantiationError(rawType: Class<*>): String? =
            when {
                // Interfaces are tested first because Modifier also reports them as abstract; this
                // way the message names them as interfaces.
                rawType.isInterface -> "Interfaces can't be instantiated! Register an InstanceCreator " +
                        "or a TypeAdapter for this type. Interface name: ${rawType.name}"
                Modifier.isAbstract(rawType.modifiers) -> "Abstract classes can't be instantiated! Register an InstanceCreator " +
                        "or a TypeAdapter for this type. Class name: ${rawType.name}"
                else -> null
            }

        @JvmStatic
        fun runPendingActions(layout: DispatchState) {
            val disposable = layout.state as GrowableArray
            // count is read once, so actions added during the loop are not run by it but are still
            // cleared.
            val count = disposable.size

            if (count > 0) {
                val handlers = disposable.content
                var index = 0

                do {
                    val disposableAction = handlers[index] as Action
                    disposableAction.invoke()
                } while (++index < count)
            }
            disposable.clear()

            (layout.context as LinkedHashMap<*, *>).clear()
            layout.active = false
        }

        @JvmStatic
        fun commitPending(layout: DispatchState) {
            @Suppress("UNCHECKED_CAST")
            val pending = layout.context as LinkedHashMap<androidx.compose.ui.focus.o_2, *>

            for (modifier in pending.keys) {
                val refreshed = (androidx.compose.ui.focus.a_2.G(modifier).c as LinkedHashMap<*, *>)[modifier] as FocusStateImpl?
                    ?: throw IllegalStateException(
                        "committing a node that was not updated in the current transaction"
                    )
                modifier.S = refreshed
            }

            pending.clear()
            layout.active = false
        }
    }

    /**
     * Stores the future only while active is unset, under a lock on context. context must be
     * non-null, or !! throws.
     */
    fun setPendingFuture(future: ScheduledFuture<*>) {
        synchronized(this.context!!) {
            if (!active) {
                state = future
            }
        }
    }

    /**
     * Iterates over a snapshot, so the set can change during the loop. Requests for which f() or
     * e() is true are skipped. Each of the rest gets c() and is then queued in state if active is
     * set, or gets a() at once otherwise.
     */
    fun resumeRequests() {
        @Suppress("UNCHECKED_CAST")
        val cachedRequests = context as Set<TrackedRequest>

        for (req in Snapshots.snapshotOf(cachedRequests)) {
            val request = req as com.bumptech.glide.request.a_2

            if (request.f() || request.e()) {
                continue
            }

            request.c()

            if (active) {
                @Suppress("UNCHECKED_CAST")
                (state as ArrayList<Any>).add(request)
            } else {
                request.a()
            }
        }
    }

    /**
     * The latch list is copied and cleared under its lock, and the countdowns happen outside it.
     * Each latch copied here is counted down exactly once.
     */
    fun flush() {
        val latchesCopy = synchronized(this.state as ArrayList<*>) {
            @Suppress("UNCHECKED_CAST")
            val copy = (this.state as ArrayList<CountDownLatch>).toList()
            (this.state as ArrayList<*>).clear()
            copy
        }
        latchesCopy.forEach { latch ->
            latch.countDown()
        }
    }

    /**
     * Pausing first releases every waiting latch. Since active then becomes true, later awaitIdle
     * calls return at once until setPaused(false) is called.
     */
    @Synchronized
    fun setPaused(paused: Boolean) {
        if (paused) flush()
        active = paused
    }

    /**
     * On the first call, the Runnable in context runs once and active is set so it does not run
     * again. Every call then polls the nested queue and gets null when it is empty.
     */
    override fun next(): InputStream? {
        if (!active) {
            (context as Runnable).run()
            active = true
        }
        return (((state as QueueHolder).delegate as QueueHolder).messages as ArrayDeque<*>).poll() as InputStream?
    }

    /**
     * Unregisters the stored receiver through the application context only while active is set,
     * then clears active, so a second call does nothing.
     */
    fun unregisterReceiverIfNeeded() {
        if (active) {
            (context as Context).unregisterReceiver(state as androidx.media3.exoplayer.a_2)
            active = false
        }
    }

    override fun onReady() {
        val logger = (state as EndpointController).also {
            it.channelLogger.log(ChannelLogger.ChannelLogLevel.INFO, "READY")
        }
        val task = ListenerTask(this, 0)
        logger.syncContext.execute(task)
    }

    override fun onTerminated() {
        // In this role only shutdown sets active, so calling this before shutdown makes check
        // throw IllegalStateException.
        check(this.active) { "transportShutdown() must be called before transportTerminated()." }

        (state as EndpointController).run {
            channelLogger.logFormat(
                ChannelLogger.ChannelLogLevel.INFO,
                "{0} Terminated",
                (this@DispatchState.context as ConnectionHandle).logId()
            )

            // Unregister from transport registry
            val registered = registry.entries.remove(
                (this@DispatchState.context as ConnectionHandle).logId().id
            ) as WithLogId?

            val terminatedTask = ConnectionUseTask(this, this@DispatchState.context as TrackedConnection, false)
            // A connection-use update with closing set to false is posted first, then a
            // ListenerTask with code 1, in that order.
            syncContext.execute(terminatedTask)

            val wrapUpTask = ListenerTask(this@DispatchState, 1)
            syncContext.execute(wrapUpTask)
        }
    }

    /**
     * Kind 12 prints the tracked set's size with active as isPaused, kind 4 prints the selection
     * layout, kind 10 prints the context map, and every other kind uses the default.
     */
    override fun toString(): String {
        return when (kind) {
            12 -> {
                val managedRequests = context as Set<*>
                val paused = active
                buildString {
                    append(super.toString())
                    append("{numRequests=")
                    append(managedRequests.size)
                    append(", isPaused=")
                    append(paused)
                    append('}')
                }
            }

            4 -> {
                val biDirectional = active
                val layoutData = state as g_2
                "SingleSelectionLayout(isStartHandle=$biDirectional, crossed=${
                    layoutData.b()
                }, info=\n\t${layoutData})"
            }

            10 -> {
                (context as Map<*, *>).toString()
            }

            else -> super.toString()
        }
    }

}
