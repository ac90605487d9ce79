/*
 * Routes many unrelated callback, factory and loader interfaces through one class that holds a
 * single target object and an integer kind. Each interface method casts target to the one type it
 * needs and forwards to it, so an instance only works for the methods that match what it was built
 * with; any other call fails with a ClassCastException. The Int constructor picks the target from
 * the kind, and build reads kind again to choose a loader. The class keeps only these two
 * immutable fields; any mutable state it touches lives inside the target.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import buffers.BufferPool
import channels.ChannelStore
import clock.TimeSources
import com.mimeza.fromm.data.star.repositories.StarDataMarker
import com.mimeza.fromm.feature.arti.auth.FunctionWrapper
import com.mimeza.fromm.feature.live.utils.rootencoder.AuthError
import com.mimeza.fromm.feature.live.utils.rootencoder.ConnectionFailed
import com.mimeza.fromm.feature.live.utils.rootencoder.RootEncoderCameraController
import com.mimeza.fromm.feature.live.utils.rootencoder.RootEncoderListener
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import com.sendbird.android.internal.log.InternalLogLevel
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.network.ws.WebSocketClient
import com.sendbird.android.internal.network.ws.c_2
import com.sendbird.android.internal.network.ws.e_2
import com.sendbird.android.internal.network.ws.f_2
import com.sendbird.android.shadow.okhttp3.C_2
import com.sendbird.android.shadow.okhttp3.y_2
import cues.Cue
import cues.CueBuilder
import disposables.DisposableHandle
import encoders.DataEncoder
import encoders.EncodeOptions
import engine.EngineTask
import engine.JobListener
import engine.ResourceListener
import entities.BaseFieldAttribute
import entities.FieldAttribute
import eventhandler.EventHandler
import events.StreamEvent
import eventsink.EventSink
import executors.TaskExecutor
import filters.Condition
import graph.NeighborSource
import io.reactivex.internal.disposables.SequentialDisposable
import io.requery.proxy.PropertyState
import jobs.JobParts
import loaders.AssetFetcherProvider
import loaders.AssetLoader
import loaders.DefaultLoader
import loaders.Loader
import loaders.LoaderCache
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.LoaderSource
import loaders.SourceLoader
import loaders.UriFetcherProvider
import logging.SdkLog
import media.ByteReader
import media.Checks
import media.CueConsumer
import menus.MenuCallback
import menus.MenuModel
import menus.PresenterCallback
import menus.SubMenuModel
import names.ClassRef
import pools.ObjectFactory
import pools.ObjectPool
import proxystate.EntityStateProxy
import rx.CompletionObserver
import sources.ElementSource
import subtitles.CueGroup
import subtitles.CueParser
import subtitles.ParseOptions
import vtt.CueTextParser
import webvtt.CueInfoBuilder
import widgets.ActionPresenter
import widgets.PositionListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * target is held untyped and cast afresh in every method; kind is read only by build, beyond the
 * Int constructor's choice of target.
 */
class ObjectDispatcher(val target: Any?, val kind: Int) : EventSink, com.sendbird.android.internal.caching.a_2<Any?>, com.sendbird.android.shadow.com.google.gson.internal.i<Any?>, CueParser, kotlin.reflect.jvm.internal.impl.load.kotlin.o_2, ObjectFactory<Any?>, CompletionObserver, Condition<Any?>, LoaderFactory<Any?, Any?>, AssetFetcherProvider, DataEncoder<Any?>, UriFetcherProvider, NeighborSource<Any?>, kotlin.reflect.jvm.internal.impl.serialization.deserialization.h_2, PresenterCallback, PositionListener, MenuCallback {
    /**
     * Wraps the repository with kind 0, so build falls through to DefaultLoader.
     */
    constructor(dataStoreRepository: StarDataMarker) : this(dataStoreRepository, 0)

    /**
     * The country set is not used; only auth becomes the target, with kind 22.
     */
    constructor(country: HashSet<*>, auth: FunctionWrapper) : this(auth, 22)

    /**
     * Kinds 8, 12, 17 and 18 get a fresh ByteReader, ArrayDeque, LoaderSource(7) or
     * LoaderCache(500L); any other kind gets the fallback built from TimeSources.DEFAULT and
     * minutes. Kind 8 gives parseWebvttCues its reader, and kind 17 gives build's SourceLoader
     * branch the LoaderSource it casts for.
     */
    constructor(kind: Int) : this(when (kind) {
        8 -> ByteReader()
        12 -> ArrayDeque<Any?>()
        17 -> LoaderSource(7)
        18 -> LoaderCache(500L)
        else -> androidx.compose.ui.graphics.vector.a_2(TimeSources.DEFAULT, TimeUnit.MINUTES)
    }, kind)

    /**
     * Index, slot and progress changes need no handling here, so these callbacks are empty.
     */
    override fun onIndexChanged(index: Int) {}

    override fun onSlotChanged(index: Int) {}

    /**
     * Requires a ContentResolver target, which the fetcher gets together with the uri.
     */
    override fun openUriFetcher(uri: Uri?): com.bumptech.glide.load.data.e_2 {
        val resolver = target as ContentResolver
        return com.bumptech.glide.load.data.a_2(resolver, uri, 1)
    }

    /**
     * Does not use target; the fetcher is built straight from the given manager and path.
     */
    override fun buildFetcher(manager: AssetManager?, path: String?): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.k_2(manager, path, 0)
    }

    /**
     * Requires an ActionPresenter target. Selecting the presenter's own root menu returns false
     * with no change; otherwise the submenu's item id is recorded as openSubMenuId and the answer
     * comes from the presenter's callback, or false when there is none.
     */
    override fun onItemSelected(menu: MenuModel?): Boolean {
        val presenter = target as ActionPresenter
        if (menu === presenter.menu) {
            return false
        }

        // Any menu other than the root must be a SubMenuModel, or this cast throws.
        presenter.openSubMenuId = (menu as SubMenuModel).item.itemId
        val callback = presenter.callback
        return callback?.onItemSelected(menu) ?: false
    }

    /**
     * For each supertype of the node, takes the classifier's descriptor and, when it is an f_2,
     * maps it with the target's f. Supertypes whose classifier is not an f_2, or that map to null,
     * are left out, so the list can be shorter than the supertype list.
     */
    override fun collectSuperDescriptors(node: Any?): Iterable<*> {
        val descriptor = node as kotlin.reflect.jvm.internal.impl.descriptors.f_2
        val mapper = target as kotlin.reflect.jvm.internal.impl.builtins.jvm.k_2

        val superClasses = descriptor.t().b()

        val list = ArrayList<Any>()
        for (supertype in (superClasses as Iterable<kotlin.reflect.jvm.internal.impl.types.u_2>)) {
            val kotlinType = supertype.y().a()?.a()
            val classDescriptor = kotlinType as? kotlin.reflect.jvm.internal.impl.descriptors.f_2
            val javaDescriptor = if (classDescriptor != null) mapper.f(classDescriptor) else null
            if (javaDescriptor != null) {
                list.add(javaDescriptor)
            }
        }
        return list
    }

    override fun c() {}

    /**
     * Builds an EngineTask from the parts of a JobParts target; each part is cast to its expected
     * type, so a null or mistyped part throws here rather than later inside the task.
     */
    override fun create(): Any {
        val parts = target as JobParts
        val diskCacheExecutor = parts.diskCacheExecutor as TaskExecutor
        val jobListener = parts.jobListener as JobListener
        val resourceListener = parts.resourceListener as ResourceListener
        val sourceExecutor = parts.sourceExecutor as TaskExecutor
        val sourceUnlimitedExecutor = parts.sourceUnlimitedExecutor as TaskExecutor
        val animationExecutor = parts.animationExecutor as TaskExecutor
        val pool = parts.pool as ObjectPool
        return EngineTask(diskCacheExecutor, sourceExecutor, sourceUnlimitedExecutor, animationExecutor, jobListener, resourceListener, pool)
    }

    /**
     * Walks the fragments that r_2.i returns for the target and the class's package, asking each
     * n_2 fragment's N for the class. The first non-null answer wins, fragments of other types are
     * skipped, and null means no fragment produced the class.
     */
    override fun e0(classId: ClassRef): kotlin.reflect.jvm.internal.impl.serialization.deserialization.g_2? {
        val packageFqName = classId.packageFqName
        for (fragment in kotlin.reflect.jvm.internal.impl.descriptors.r_2.i(target as kotlin.reflect.jvm.internal.impl.descriptors.E, packageFqName) as ArrayList<kotlin.reflect.jvm.internal.impl.descriptors.D_2>) {
            if (fragment is kotlin.reflect.jvm.internal.impl.serialization.deserialization.n_2) {
                val classData = fragment.N.e0(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    /**
     * Calls the target Constructor with no arguments. Instantiation errors and exceptions from the
     * constructor body become RuntimeException, the latter unwrapped to what the constructor
     * threw; an access failure becomes AssertionError.
     */
    override fun f(): Any? {
        val constructor = target as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    override fun getVersion(): Int {
        return 2
    }

    /**
     * Forwards the event to the EventHandler held as the value of the target's c.
     */
    override fun submitEvent(event: StreamEvent) {
        val base = target as com.pedro.library.base.b_2
        val handler = base.c.value as EventHandler
        handler.submitEvent(event)
    }

    /**
     * onSubscribe, onError and onComplete all need a coil.network.e_2 target: the handle goes into
     * its b, cast to SequentialDisposable, and terminal signals go to the observer in its c.
     */
    override fun onSubscribe(d: DisposableHandle?) {
        val holder = target as coil.network.e_2
        val disposable = holder.b as SequentialDisposable
        disposable.b(d)
    }

    override fun onError(e: Throwable?) {
        val holder = target as coil.network.e_2
        (holder.c as CompletionObserver).onError(e)
    }

    override fun onComplete() {
        val holder = target as coil.network.e_2
        (holder.c as CompletionObserver).onComplete()
    }

    /**
     * Copies the whole stream into the file in 64 KiB chunks, using a buffer from the target
     * BufferPool. Returns true only after every chunk is written and the file closed; an
     * IOException gives false. The input stream is left open for the caller, and the buffer goes
     * back to the pool on every path.
     */
    override fun writeStreamToFile(data: Any?, file: File, options: EncodeOptions): Boolean {
        val stream = data as InputStream
        val bufferPool = target as BufferPool
        val buffer = bufferPool.acquire(65536, ByteArray::class.java) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            // Closing inside the try makes a failing close count as failure; the second close in
            // finally then has nothing left to do.
            output.close()
            success = true
        } catch (e: IOException) {
            // 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled for this
            // tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (e: IOException) {
                }
            }
            bufferPool.release(buffer)
        }
        return success
    }

    /**
     * Needs the ByteReader target from kind 8. Each top-level box starts with a 4-byte size and a
     * 4-byte type; vttc boxes are opened, all others skipped by size - 8. In a vttc box, an sttg
     * child gives the settings and a payl child the text, a later child of the same type replacing
     * an earlier one. For example, a vttc box of size 40 holding one payl of size 32 leaves 32
     * bytes, then 24 after the child header, then 0 after its payload. All cues go out as one
     * group, and output must be non-null.
     */
    override fun parseWebvttCues(data: ByteArray?, start: Int, end: Int, options: ParseOptions?, output: CueConsumer<CueGroup>?) {
        val cueHeaderBox = target as ByteReader
        // The reader is reset over data with start + end, then moved to start; parsing runs until
        // bytesLeft reports zero.
        cueHeaderBox.reset(start + end, data)

        cueHeaderBox.setPosition(start)
        val list = ArrayList<Cue>()
        while (cueHeaderBox.bytesLeft() > 0) {
            // Fewer than 8 bytes cannot hold a size and a type, so the check rejects the data
            // instead of reading past it.
            Checks.checkCondition(cueHeaderBox.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.")
            val size = cueHeaderBox.readInt()
            // 'vttc' cue box
            if (cueHeaderBox.readInt() == 1987343459) {
                var remainingCueBoxBytes: Int = size - 8
                var text: CharSequence? = null
                var cueBuilder: CueBuilder? = null
                while (remainingCueBoxBytes > 0) {
                    Checks.checkCondition(
                        remainingCueBoxBytes >= 8,
                        "Incomplete vtt cue box header found."
                    )
                    val boxSize = cueHeaderBox.readInt()
                    val boxType = cueHeaderBox.readInt()
                    remainingCueBoxBytes -= 8
                    val payloadLength: Int = boxSize - 8
                    // The payload is decoded from the reader's current position before skip moves
                    // past it.
                    val payload = String(cueHeaderBox.data, cueHeaderBox.position, payloadLength, com.google.common.base.f_2.c)
                    cueHeaderBox.skip(payloadLength)
                    remainingCueBoxBytes -= payloadLength
                    // 'sttg' settings box
                    if (boxType == 1937011815) {
                        val cueInfo = CueInfoBuilder()
                        CueTextParser.parseSettings(payload, cueInfo)
                        cueBuilder = cueInfo.toCueBuilder()
                    } else if (boxType == 1885436268) {
                        // 'payl' payload box
                        text = CueTextParser.parseText(null, payload.trim { it <= ' ' }, emptyList())
                    }
                }
                // A cue box without a payl child still yields a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                // Without an sttg child the cue gets the default CueInfoBuilder settings.
                val cue = if (cueBuilder != null) {
                    cueBuilder.text = text
                    cueBuilder.build()
                } else {
                    val cueInfo = CueInfoBuilder()
                    cueInfo.text = text
                    cueInfo.toCueBuilder().build()
                }
                list.add(cue)
            } else {
                val payloadSize = size - 8
                cueHeaderBox.skip(payloadSize)
            }
        }
        // start time and duration are both left unset
        output!!.accept(CueGroup(-9223372036854775807L, -9223372036854775807L, list))
    }

    /**
     * Kind 16 needs an AssetManager target and kind 17 the LoaderSource that the Int constructor
     * makes for it; every other kind gets a DefaultLoader around this dispatcher. The registry is
     * not used.
     */
    override fun build(registry: LoaderRegistry?): Loader<Any?, Any?> {
        return when (kind) {
            16 -> AssetLoader(0, target as AssetManager, this)
            17 -> SourceLoader(target as LoaderSource, 1)
            else -> DefaultLoader(this)
        }
    }

    /**
     * Sets the target BooleanRef to true when classId equals t_2.b and never resets it; the result
     * is always null, so the call serves only to set that flag.
     */
    override fun o(classId: ClassRef, source: ElementSource?): kotlin.reflect.jvm.internal.impl.load.kotlin.m_2? {
        if (classId == kotlin.reflect.jvm.internal.impl.load.java.t_2.b) {
            (target as BooleanRef).element = true
        }
        return null
    }

    /**
     * Casts the store to a_2 and returns its t for the target.
     */
    override fun n(store: ChannelStore?): Any? {
        return (store as com.sendbird.android.internal.channel.a_2).t(target as com.sendbird.android.channel.i)
    }

    /**
     * Requires an f_2 target and runs the same steps as handleSocketClosed, differing only in the
     * exception built and the final task argument, 0 here and 1 there. A socket with no id is
     * logged and ignored.
     */
    fun handleSocketFailure(webSocket: C_2, t: Throwable?, response: y_2?) {
        val client = target as f_2
        // passes through the client's lock before handling the callback
        synchronized(client.M) {}
        // identityHashCode(this) is taken from this dispatcher, not from the client.
        SdkLog.logEvent(
            PredefinedTag.CONNECTION,
            Pair(InternalLogLevel.DEBUG, "Socket closed"),
            Pair(InternalLogLevel.DEV, "WebSocketClient[${System.identityHashCode(this)}] onFailed - disconnectCalled=${client.f.get()}, $t, $response")
        )
        val i = client.g(webSocket)
        if (i == null) {
            SdkLog.logDev("onFailure(webSocket: $webSocket) Cannot find the webSocketId")
            return
        }

        val currentId = client.c?.let { client.g(it) }
        SdkLog.logDev("onFailure(webSocket: $webSocket, currentWebSocketId: $currentId, triggeredWebSocketId : $i)")
        // Only when the failing socket is the one in client.c is b() called; a failure of any
        // other known socket skips it but still queues the task.
        if (currentId == i) {
            client.b()
        }
        val notDisconnected = !client.f.get()
        val cause = SendbirdNetworkException("Socket onFailure() called by $t", t)
        client.e.execute(c_2(client, i, notDisconnected, cause, 0))
    }

    /**
     * Requires an f_2 target. If the opened socket's id matches client.c's, the state becomes
     * CONNECTED, the TLS version is logged when the response has a handshake, and an e_2 task is
     * queued on client.e; any other known socket is passed to client.c instead and nothing is
     * queued.
     */
    fun handleSocketOpen(webSocket: C_2, response: y_2?) {
        val client = target as f_2
        // passes through the client's lock before handling the callback
        synchronized(client.M) {}
        SdkLog.logDev("onOpen instance : $client")
        val i = client.g(webSocket)
        if (i == null) {
            SdkLog.logDev("onOpen() Cannot find the webSocketId")
            return
        }
        if (i == client.c?.let { client.g(it) }) {
            client.K.set(WebSocketClient.State.CONNECTED)
            // For the current socket the response must be non-null, or !! throws.
            val handshake = response!!.e
            if (handshake != null) {
                val tlsVersion = handshake.b.javaName()
                SdkLog.logDebugWithTag(PredefinedTag.CONNECTION, "Socket opened: TLS version = $tlsVersion")
            }
            client.e.execute(e_2(client, i))
            return
        }
        client.c(webSocket)
    }

    override fun onProgressChanged(index: Int, progress: Float) {}

    /**
     * Clicks are never consumed here.
     */
    override fun onMenuItemClicked(menu: MenuModel?, item: MenuItem?): Boolean {
        return false
    }

    /**
     * Requires a Toolbar target. When there is no presenter or its overflow is not showing, the
     * menu goes to every provider in toolbar.m0.b; the copy-on-write list keeps the loop working
     * if providers are added or removed during it.
     */
    override fun onMenuModeChanged(menu: MenuModel?) {
        val toolbar = target as Toolbar
        val presenter = toolbar.a.W
        if (presenter == null || !presenter.isOverflowShowing()) {
            for (provider in toolbar.m0.b as CopyOnWriteArrayList<androidx.core.view.r_2>) {
                (provider as androidx.fragment.app.U_2).a.s(menu)
            }
        }
    }

    override fun onStateChanged(menu: MenuModel?, active: Boolean) {
        // A submenu first closes the root found from its parent menu; then the ActionPresenter
        // target's callback, if any, hears of the change either way.
        if (menu is SubMenuModel) menu.parentMenu.findRootMenu().close(false)
        (target as ActionPresenter).callback?.onStateChanged(menu, active)
    }

    /**
     * Reads [count] bits, most significant first, starting at bit [bitOffset] of the wrapped byte array.
     */
    fun readBits(bitOffset: Int, count: Int): Int {
        val byteIndex = bitOffset / 8
        val bitIndex = bitOffset % 8
        // Each bit is shifted in at the low end, so the first bit read ends up highest: bits 1, 0,
        // 1 give 5. With count above 32 the earliest bits are shifted out of the result.
        var result = 0
        for (i in 0 until count) {
            // Bits run on into the following bytes. For example, bitOffset 6 with count
            // 4 reads bits 6 and 7 of byte 0, then bits 0 and 1 of byte 1.
            val newBitIndex = (bitIndex + i) % 8
            val carry: Int = (bitIndex + i) / 8
            val index = carry + byteIndex
            // Sign extension from toInt does not matter because the mask keeps only the one bit;
            // reading past the array's end throws ArrayIndexOutOfBoundsException.
            result = (result shl 1) or (((target as ByteArray)[index].toInt() ushr (7 - newBitIndex)) and 1)
        }
        return result
    }

    /**
     * Each listener of the RootEncoderCameraController target gets its own ConnectionFailed
     * carrying the reason; notifyAuthError sends the single AuthError object the same way.
     */
    fun dispatchError(reason: String) {
        for (client in (target as RootEncoderCameraController).listeners as ArrayList<RootEncoderListener>) {
            client.onEvent(ConnectionFailed(reason))
        }
    }

    /**
     * Requires an f_2 target. It runs the same steps as handleSocketFailure, but the exception is
     * a SendbirdException with code 800200 whose message includes the close code.
     */
    fun handleSocketClosed(webSocket: C_2, code: Int, reason: String) {
        val client = target as f_2
        // passes through the client's lock before handling the callback
        synchronized(client.M) {}
        SdkLog.logEvent(
            PredefinedTag.CONNECTION,
            Pair(InternalLogLevel.DEBUG, "Socket closed"),
            Pair(InternalLogLevel.DEV, "WebSocketClient[${System.identityHashCode(this)}] onClosed(code: $code, reason: $reason) - disconnectCalled=${client.f.get()}")
        )
        val i = client.g(webSocket)
        if (i == null) {
            SdkLog.logDev("onClosed(webSocket: $webSocket) Cannot find the webSocketId")
            return
        }

        val currentId = client.c?.let { client.g(it) }
        SdkLog.logDev("onClosed(webSocket: $webSocket, currentWebSocketId: $currentId, triggeredWebSocketId : $i)")
        if (currentId == i) {
            client.b()
        }
        val notDisconnected = !client.f.get()
        val cause = SendbirdException(androidx.room.util.a_2.g(code, "WS connection closed by server. "), 800200)
        client.e.execute(c_2(client, i, notDisconnected, cause, 1))
    }

    fun notifyAuthError() {
        Log.d("ConnectCheckerImpl,", "onAuthError")
        for (client in (target as RootEncoderCameraController).listeners as ArrayList<RootEncoderListener>) {
            client.onEvent(AuthError)
        }
    }

    /**
     * A field passes when it has no reference, or when the EntityStateProxy target reports it
     * MODIFIED; referenced fields in any other state are filtered out.
     */
    override fun test(value: Any?): Boolean {
        val attribute = value as FieldAttribute
        return (attribute as BaseFieldAttribute).reference == null || (target as EntityStateProxy).stateOf(attribute) == PropertyState.MODIFIED
    }
}
