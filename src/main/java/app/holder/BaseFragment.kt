/*
 * Stores two untyped slots, first and second, whose meaning is chosen by the kind number, and each
 * method casts those slots to the types it needs. Each secondary constructor fills the slots for
 * one kind, so calling a method on an instance built for another kind fails with a cast exception.
 * Every media and DRM callback passes its window index and period id through resolvePair, and
 * drops the event when that returns null. Otherwise the callback posts a runnable on the handler
 * reached through second. addHitPath builds pointer paths under the root in second, and
 * dispatchChanges later sends events down that same tree.
 */
package app.holder

import android.content.Context
import android.util.Pair
import android.view.View
import android.view.WindowInsetsAnimation
import android.widget.TextView
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.ui.node.`LayoutNode$LayoutState`
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LayoutBinding
import app.buffer.Buffer2
import app.callback.BiCallback
import app.collection.GrowableArray
import app.drmsession.PendingSession
import app.frame.FrameInfo
import app.graphics.InsetsValue
import app.http.HeaderListBuilder
import app.keyevent.Dimension
import app.media.drm.DrmEventListener
import app.media.source.LoadData
import app.media.source.LoadInfo
import app.media.source.MediaEventListener
import app.media.source.PeriodId
import app.media.util.HandlerPoster
import app.net.RequestUrl
import app.pointer.PointerEventData
import app.push.PushOptions
import app.relay.RelayRunnable
import app.runnable.EventRunnable
import app.solver.GoalRow
import app.solver.Variable
import app.support.ContainerExtractor
import app.support.ExtensionLoader
import app.support.HeaderList
import app.task2.Payload
import app.transport.MultiTypeAdapter
import app.view.ViewLookup
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Constructor
import java.security.cert.Certificate
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Level
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import okio.ByteString

/**
 * Holds two values whose meaning depends on [kind].
 */
class BaseFragment(@JvmField val kind: Int, @JvmField var first: Any?, @JvmField var second: Any?) :
    androidx.compose.animation.core.X_2, androidx.compose.ui.layout.V_2,
    androidx.compose.runtime.saveable.j, MediaEventListener, DrmEventListener, LayoutBinding {

    /**
     * The slots are filled by name, so first and second end up matching their parameter names even
     * though the arguments arrive in the order second, first; the Boolean only makes this overload
     * distinct.
     */
    constructor(kind: Int, second: Any?, first: Any?, swapped: Boolean) : this(kind, first, second)

    /**
     * Both slots start null; the flag only selects this overload.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    constructor(node: androidx.compose.ui.node.B_2?) : this(
        18,
        node,
        androidx.compose.runtime.m_2.M(null, androidx.compose.runtime.M_2.e)
    )

    /**
     * Kind 26: copies the url and a HeaderList built from another instance whose second slot is
     * the HeaderListBuilder that addHeader edits; toString prints only the url.
     */
    constructor(builder: BaseFragment) : this(
        26,
        builder.first as RequestUrl?,
        HeaderList(builder.second as HeaderListBuilder)
    )

    /**
     * Kind 6: first is the FrameInfo scratch object that update overwrites, and second is the
     * value that getValue hands back.
     */
    constructor(value: Payload?) : this(6, FrameInfo(), value)

    /**
     * Delegating to the kind-only constructor makes kind 8 fall into its else branch, so first
     * holds a HashSet rather than a Variable, and toString's safe cast then yields null.
     */
    constructor(row: GoalRow?) : this(8) {
        second = row
    }

    /**
     * Kind 15: first holds the coordinates that dispatchChanges passes on, and second holds the
     * root that both addHitPath and dispatchChanges walk.
     */
    constructor(coordinates: androidx.compose.ui.layout.m_2?) : this(
        15,
        coordinates,
        androidx.compose.animation.core.c0_2(1)
    )

    /**
     * Kind 12: second is replaced with the per-type count map that b clears and refills on each
     * call.
     */
    constructor(itemProvider: androidx.compose.foundation.lazy.layout.n_2?) : this(12, itemProvider, null) {
        second = LinkedHashMap<Any?, Any?>()
    }

    constructor(job: CancellableTask?, future: ScheduledFuture<*>?) : this(2, job, null) {
        // A null future throws NullPointerException with the message "future" before second is
        // assigned, so cancel can rely on a non-null future.
        Preconditions.checkNotNull(future, "future")
        second = future
    }

    /**
     * Kind 22: both platform bounds are converted up front, and toString prints them as lower and
     * upper.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) : this(
        22,
        InsetsValue.fromPlatform(bounds.lowerBound),
        InsetsValue.fromPlatform(bounds.upperBound)
    )

    /**
     * Kind 9: the flag starts false and is set only when loading the constructor throws
     * ClassNotFoundException.
     */
    constructor(loader: ExtensionLoader?) : this(9, loader, null) {
        second = AtomicBoolean(false)
    }

    constructor(session: SSLSession) : this(1, null, null) {
        session.getCipherSuite()
        // Only the leaf certificate of each chain is kept: local in first, peer in second, and
        // either may end up null.
        val localCertificates = session.localCertificates
        var remoteCertificate: Certificate? = null
        // getLocalCertificates returns null when no local certificates were sent, and first then
        // stays null.
        val localCertificate = if (localCertificates != null) localCertificates[0] else null
        // getPeerCertificates throws SSLPeerUnverifiedException when the peer's identity was not
        // verified; the exception is logged at FINE and the remote certificate stays null instead
        // of failing construction.
        try {
            val peerCertificates = session.peerCertificates
            if (peerCertificates != null) {
                remoteCertificate = peerCertificates[0]
            }
        } catch (e: SSLPeerUnverifiedException) {
            SessionLogging.logger.log(Level.FINE, "Peer cert not available for peerHost=" + session.peerHost, e)
        }
        first = localCertificate
        second = remoteCertificate
    }

    constructor(kind: Int) : this(kind, null, null) {
        // Kind 6 gets a FrameInfo for update, kind 17 gets one l_2 in each slot for hasEntries and
        // addToLayer, and kinds 20 and 21 get growable arrays that start with room for 16 entries.
        // Kind 21 also gets a ReferenceQueue in second. Any other kind gets a HashSet in first,
        // which notifyFailure expects.
        when (kind) {
            6 -> {
                first = FrameInfo()
                second = null
            }
            17 -> {
                first = androidx.compose.ui.node.l_2()
                second = androidx.compose.ui.node.l_2()
            }
            20 -> first = GrowableArray(arrayOfNulls<androidx.compose.ui.node.B_2>(16))
            21 -> {
                first = GrowableArray(arrayOfNulls<Reference<*>>(16))
                second = ReferenceQueue<Any>()
            }
            else -> first = HashSet<Any?>()
        }
    }

    /**
     * Kind 7: first is the empty string and second holds the adapter.
     */
    constructor(serializer: MultiTypeAdapter?) : this(7, "", serializer)

    fun update(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearProgress: Float,
        interpolatedProgress: Float,
        overallProgress: Float
    ): Any? {
        // The same FrameInfo object is overwritten in place on every call, so its fields always
        // reflect the latest call only.
        val frameInfo = first as FrameInfo
        frameInfo.startFrame = startFrame
        frameInfo.endFrame = endFrame
        frameInfo.startValue = startValue
        frameInfo.endValue = endValue
        frameInfo.linearProgress = linearProgress
        frameInfo.interpolatedProgress = interpolatedProgress
        frameInfo.overallProgress = overallProgress
        // getValue ignores the frame data and returns second, so the result does not depend on the
        // progress values passed in.
        return getValue(frameInfo)
    }

    /** Replaces every header called [name] with a single entry holding the trimmed [value]. */
    fun addHeader(name: String, value: String?) {
        // entries is a flat list of alternating name and value strings, so a header occupies two
        // adjacent positions.
        val headers = second as HeaderListBuilder
        if (name.isEmpty()) {
            throw IllegalArgumentException("name is empty")
        }
        val length = name.length
        for (index in 0 until length) {
            val ch = name[index]
            // Rejects any character at or below U+001F or at or above U+007F, which covers control
            // characters, DEL and non-ASCII. For example, "X-Ab\t" fails with the code 0x09 at
            // index 4.
            if (ch <= '\u001f' || ch >= '\u007f') {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "Unexpected char %#04x at %d in header name: %s", ch.code, index, name
                    )
                )
            }
        }
        // The name is checked first, so a bad name is reported even when the value is also null.
        if (value == null) {
            throw IllegalArgumentException("value == null")
        }
        val valueLength = value.length
        // Tabs and other control characters are rejected here too, so the later trim only removes
        // leading and trailing spaces.
        for (index in 0 until valueLength) {
            val ch = value[index]
            if (ch <= '\u001f' || ch >= '\u007f') {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "Unexpected char %#04x at %d in header value: %s", ch.code, index, value
                    )
                )
            }
        }
        val entries = headers.entries
        var i = 0
        // Compares names without regard to case and moves through the list one pair at a time.
        // After removing a pair, i is moved back by 2 so that the following += 2 re-examines the
        // same index, which now holds the pair that shifted down. For example, with [a,1,A,2] and
        // name "a", both pairs are removed.
        while (i < entries.size) {
            if (name.equals(entries[i] as String?, ignoreCase = true)) {
                entries.removeAt(i)
                entries.removeAt(i)
                i -= 2
            }
            i += 2
        }
        // The new pair is appended at the end, so a replaced header moves to the last position in
        // the order.
        entries.add(name)
        entries.add(value.trim { it <= ' ' })
    }

    fun hasEntries(): Boolean {
        // True unless both containers' c collections are empty; the order of the checks does not
        // change the result.
        return !((second as androidx.compose.ui.node.l_2).c.isEmpty()
                && (first as androidx.compose.ui.node.l_2).c.isEmpty())
    }

    /**
     * Throws IllegalStateException with the quoted message when the value held by second is null.
     */
    fun getMeasurePolicy(): androidx.compose.ui.layout.C_2 =
        (second as androidx.compose.runtime.Z_2).value as androidx.compose.ui.layout.C_2? ?: error(
            "Intrinsic size is queried but there is no measure policy in place."
        )

    fun notifyFailure(error: Exception?, thrownByDrm: Boolean) {
        // Reset before notifying, so code run from the error callbacks sees second as null.
        second = null
        val pending = first as HashSet<*>
        // Takes a snapshot and clears the set before notifying. Sessions added to the set during
        // an onError call are therefore neither visited nor disturbed by this loop.
        val list = ImmutableList.copyOf(pending)
        pending.clear()
        val iterator = list.listIterator(0)
        while (iterator.hasNext()) {
            val session = iterator.next() as PendingSession
            // Sessions receive code 1 when the DRM threw the error and 3 otherwise, together with
            // the same exception.
            session.onError(if (thrownByDrm) 1 else 3, error)
        }
    }

    fun register(options: PushOptions) {
        try {
            // A missing sender id is logged and the token request is skipped without any
            // exception. Any exception raised while starting the request is caught and passed to
            // j, so register never throws.
            if (options.senderId == null) {
                com.ixvotor.a_2.d("senderId is null. Please check a property of your project")
                return
            }
            // first must hold a Context; the result arrives asynchronously through the listener
            // built from this instance and 23.
            com.ixvotor.d_2.a(first as Context, options).getToken()
                .addOnCompleteListener(MultiTypeAdapter(this, 23))
        } catch (e: Exception) {
            com.ixvotor.a_2.j(e)
        }
    }

    override fun a(scope: androidx.compose.runtime.saveable.b_2, value: Any?): Any? {
        return (first as BiCallback).invoke(scope, value)
    }

    /** Keeps at most seven reusable slots for each content type. */
    override fun b(slotIds: androidx.compose.ui.layout.U_2) {
        // The map is cleared on every call, so the limit counts only the slot ids in this one
        // call.
        val counts = second as LinkedHashMap<Any?, Int>
        counts.clear()
        val iterator = slotIds.a.iterator()
        while (iterator.hasNext()) {
            val slotId = iterator.next()
            val type = (first as androidx.compose.foundation.lazy.layout.n_2).b(slotId)
            val count = counts[type] ?: 0
            // Removing through the iterator drops every slot beyond the seventh of a type. For
            // example, nine slots of one type keep the first seven in iteration order and lose the
            // last two.
            if (count == 7) {
                iterator.remove()
                continue
            }
            counts[type] = count + 1
        }
    }

    override fun c(slotId: Any?, reusableSlotId: Any?): Boolean {
        val itemProvider = first as androidx.compose.foundation.lazy.layout.n_2
        // Two slots are interchangeable only when the provider maps them to equal types, compared
        // with equals, and null types count as equal to each other.
        return itemProvider.b(slotId) == itemProvider.b(reusableSlotId)
    }

    override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: PeriodId?) {
        // A null result means the period id has no match in the holder's list, and the event is
        // dropped. Otherwise the runnable is posted with code 0.
        resolvePair(windowIndex, mediaPeriodId)?.let { pair ->
            ((second as androidx.media3.exoplayer.W_2).k as HandlerPoster).post(
                androidx.media3.exoplayer.Q_2(this, pair, 0)
            )
        }
    }

    override fun onDrmKeysRemoved(windowIndex: Int, mediaPeriodId: PeriodId?) {
        // Same path as the keys-loaded callback, but Q_2 is posted with code 2.
        resolvePair(windowIndex, mediaPeriodId)?.let { pair ->
            ((second as androidx.media3.exoplayer.W_2).k as HandlerPoster).post(
                androidx.media3.exoplayer.Q_2(this, pair, 2)
            )
        }
    }

    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadInfo: LoadInfo?,
        mediaLoadData: LoadData?
    ) {
        // Load callbacks all post P_2 carrying both load records: completed uses code 1, started
        // uses 0 and canceled uses 2.
        resolvePair(windowIndex, mediaPeriodId)?.let { pair ->
            ((second as androidx.media3.exoplayer.W_2).k as HandlerPoster).post(
                androidx.media3.exoplayer.P_2(this, pair, loadInfo, mediaLoadData, 1)
            )
        }
    }

    override fun onDrmSessionReleased(windowIndex: Int, mediaPeriodId: PeriodId?) {
        // Released posts Q_2 with code 3; restored uses 1.
        resolvePair(windowIndex, mediaPeriodId)?.let { pair ->
            ((second as androidx.media3.exoplayer.W_2).k as HandlerPoster).post(
                androidx.media3.exoplayer.Q_2(this, pair, 3)
            )
        }
    }

    override fun onLoadStarted(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadInfo: LoadInfo?,
        mediaLoadData: LoadData?
    ) {
        resolvePair(windowIndex, mediaPeriodId)?.let { pair ->
            ((second as androidx.media3.exoplayer.W_2).k as HandlerPoster).post(
                androidx.media3.exoplayer.P_2(this, pair, loadInfo, mediaLoadData, 0)
            )
        }
    }

    fun addToLayer(node: androidx.compose.ui.node.B_2?, includeThis: Boolean) {
        val primary = first as androidx.compose.ui.node.l_2
        // The node goes to the first container when includeThis is set. Otherwise it goes to the
        // second container only when b on the first returns false, so it is never added to both
        // containers in one call.
        if (includeThis) {
            primary.a(node)
        } else if (!primary.b(node)) {
            (second as androidx.compose.ui.node.l_2).a(node)
        }
    }

    /** Reuses matching existing children along the path and creates the remaining ones. */
    fun addHitPath(pointerId: Long, nodes: List<*>) {
        // Walks the nodes from the root downward. While merging, a child whose c equals the node
        // is reused: L is set on it, the pointer id is recorded and the walk descends into it. The
        // first miss turns merging off for the rest of the list. For example, with the existing
        // path A→B, the nodes [A,B,C] reuse A and B and create C under B, while [A,X,B] reuse A
        // and create X, then a new B under X.
        var parent = second as androidx.compose.animation.core.c0_2
        var merging = true
        for (index in 0 until nodes.size) {
            val node = nodes[index] as androidx.compose.ui.n_2
            if (merging) {
                val children = parent.b as GrowableArray<*>
                val size = children.size
                var match: Any? = null
                if (size > 0) {
                    val content = children.content
                    var i = 0
                    // A linear scan that stops at the first match; it runs only when the parent
                    // has at least one child.
                    do {
                        if ((content[i] as androidx.compose.ui.input.pointer.f_2).c == node) {
                            match = content[i]
                            break
                        }
                    } while (++i < size)
                }
                val existing = match as androidx.compose.ui.input.pointer.f_2?
                if (existing != null) {
                    existing.L = true
                    existing.d.b(pointerId)
                    parent = existing
                    continue
                }
                merging = false
            }
            val created = androidx.compose.ui.input.pointer.f_2(node)
            created.d.b(pointerId)
            (parent.b as GrowableArray<androidx.compose.ui.input.pointer.f_2>).add(created)
            parent = created
        }
    }

    override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: PeriodId?, error: Exception?) {
        // Session manager errors post an EventRunnable with code 5 that carries the exception.
        resolvePair(windowIndex, mediaPeriodId)?.let { pair ->
            ((second as androidx.media3.exoplayer.W_2).k as HandlerPoster).post(
                EventRunnable(this, pair, error, 5)
            )
        }
    }

    /**
     * Only instances created by bind, kind 27, hold a ConstraintLayout in first.
     */
    override fun getView(): View = first as ConstraintLayout

    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadInfo: LoadInfo?,
        mediaLoadData: LoadData?,
        error: IOException?,
        wasCanceled: Boolean
    ) {
        // T_2 carries the IOException and the canceled flag along with both load records.
        resolvePair(windowIndex, mediaPeriodId)?.let { pair ->
            ((second as androidx.media3.exoplayer.W_2).k as HandlerPoster).post(
                androidx.media3.exoplayer.T_2(this, pair, loadInfo, mediaLoadData, error, wasCanceled, 0)
            )
        }
    }

    override fun onDrmSessionAcquired(windowIndex: Int, mediaPeriodId: PeriodId?, state: Int) {
        // RelayRunnable carries the acquisition state with code 4.
        resolvePair(windowIndex, mediaPeriodId)?.let { pair ->
            ((second as androidx.media3.exoplayer.W_2).k as HandlerPoster).post(
                RelayRunnable(this, pair, state, 4)
            )
        }
    }

    override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: PeriodId?, mediaLoadData: LoadData?) {
        // Downstream format changes post S_2 with code 1; upstream discards use code 0.
        resolvePair(windowIndex, mediaPeriodId)?.let { pair ->
            ((second as androidx.media3.exoplayer.W_2).k as HandlerPoster).post(
                androidx.media3.exoplayer.S_2(this, pair, mediaLoadData, 1)
            )
        }
    }

    fun cancel() {
        (first as CancellableTask).cancelled = true
        (second as ScheduledFuture<*>).cancel(false)
    }

    override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: PeriodId?, mediaLoadData: LoadData?) {
        resolvePair(windowIndex, mediaPeriodId)?.let { pair ->
            ((second as androidx.media3.exoplayer.W_2).k as HandlerPoster).post(
                androidx.media3.exoplayer.S_2(this, pair, mediaLoadData, 0)
            )
        }
    }

    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadInfo: LoadInfo?,
        mediaLoadData: LoadData?
    ) {
        resolvePair(windowIndex, mediaPeriodId)?.let { pair ->
            ((second as androidx.media3.exoplayer.W_2).k as HandlerPoster).post(
                androidx.media3.exoplayer.P_2(this, pair, loadInfo, mediaLoadData, 2)
            )
        }
    }

    fun clear() {
        // Drops both references; later methods that cast the slots to non-null types will then
        // fail.
        first = null
        second = null
    }

    override fun toString(): String {
        when (kind) {
            // Only kinds 0, 8, 10, 22 and 26 have custom text; every other kind falls back to
            // Object.toString.
            0 -> return first as String
            8 -> {
                val variable = first as? Variable
                var s = "[ "
                if (variable != null) {
                    // Appends entries 0 through 8 of strengths, each followed by a space, and only
                    // when first is a Variable.
                    for (i in 0 until 9) {
                        s = androidx.compose.foundation.text.h_2.u(s).append((first as Variable).strengths[i])
                            .append(" ").toString()
                    }
                }
                return androidx.privacysandbox.ads.adservices.java.internal.a_2.r(s, "] ")
                    .append(variable).toString()
            }
            10 -> return "AnimationResult(endReason=" + (second as AnimationEndReason?) + ", endState=" +
                    (first as androidx.compose.animation.core.g_2?) + ")"
            22 -> return "Bounds{lower=" + (first as InsetsValue?) + " upper=" + (second as InsetsValue?) + "}"
            26 -> return "Request{url=" + (first as RequestUrl?) + "}"
            else -> return super.toString()
        }
    }

    override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: PeriodId?) {
        resolvePair(windowIndex, mediaPeriodId)?.let { pair ->
            ((second as androidx.media3.exoplayer.W_2).k as HandlerPoster).post(
                androidx.media3.exoplayer.Q_2(this, pair, 1)
            )
        }
    }

    /** Runs the main and final passes over all children; true if any child consumed the event. */
    fun dispatchChanges(event: PointerEventData, isInBounds: Boolean): Boolean {
        // Nothing is dispatched, and i is not called on root, unless h reports a change for this
        // event.
        val root = second as androidx.compose.animation.core.c0_2
        val coordinates = first as androidx.compose.ui.layout.m_2
        val changed = root.h(event.changes as androidx.collection.l_2, coordinates, event, isInBounds)
        if (!changed) {
            return false
        }
        val children = root.b as GrowableArray<*>
        var mainPassHit = false
        val size = children.size
        if (size > 0) {
            val content = children.content
            var i = 0
            do {
                // The call runs before the ||, so every child gets the main pass even after an
                // earlier child reported a hit.
                val hit = (content[i] as androidx.compose.ui.input.pointer.f_2).z(event, isInBounds)
                mainPassHit = hit || mainPassHit
            } while (++i < size)
        }
        var finalPassHit = false
        // Size and content are read again, so children added during the main pass also receive the
        // final pass.
        val finalSize = children.size
        if (finalSize > 0) {
            val content = children.content
            var i = 0
            do {
                val hit = (content[i] as androidx.compose.ui.input.pointer.f_2).y(event)
                finalPassHit = hit || finalPassHit
            } while (++i < finalSize)
        }
        root.i(event)
        // True when any child reported a hit in either pass.
        return finalPassHit || mainPassHit
    }

    fun resolvePair(
        windowIndex: Int,
        mediaPeriodId: PeriodId?
    ): Pair<Int, PeriodId?>? {
        // A null period id skips the search and yields (windowIndex + d, null).
        val holder = first as androidx.media3.exoplayer.V_2
        var resolvedId: PeriodId? = null
        if (mediaPeriodId != null) {
            var index = 0
            while (true) {
                if (index < holder.c.size) {
                    // Searches c for an entry with the same sequence number. On a match, the id's
                    // uid is replaced by the pair (holder.b, original uid). When there is no match
                    // the method returns null, which makes callers drop the event.
                    if ((holder.c[index] as PeriodId).sequenceNumber != mediaPeriodId.sequenceNumber) {
                        index++
                        continue
                    }
                    val uid = holder.b
                    androidx.media3.exoplayer.b0_2.k
                    resolvedId = mediaPeriodId.withUid(Pair.create(uid, mediaPeriodId.uid))
                } else {
                    resolvedId = null
                }
                if (resolvedId == null) {
                    return null
                }
                break
            }
        }
        // The window index is shifted by the holder's d; for example, index 2 with d equal to 3
        // becomes 5.
        return Pair.create(windowIndex + holder.d, resolvedId)
    }

    fun newExtractor(vararg constructorParams: Any?): ContainerExtractor? {
        val loadFailed = second as AtomicBoolean
        // Locks on the flag so that only one thread loads at a time. After a
        // ClassNotFoundException the flag stays true, and every later call returns null without
        // trying again. Any other exception is wrapped and leaves the flag false, so the next call
        // tries to load again.
        val constructor: Constructor<*>? = synchronized(loadFailed) {
            if (!(second as AtomicBoolean).get()) {
                try {
                    (first as ExtensionLoader).loadConstructor()
                } catch (e: ClassNotFoundException) {
                    (second as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            // The instance is created outside the lock. Any failure, including a result that is
            // not a ContainerExtractor, is rethrown as IllegalStateException.
            return constructor.newInstance(*constructorParams) as ContainerExtractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Returns second unchanged; the argument is never read.
     */
    fun getValue(frameInfo: FrameInfo?): Any? {
        return second
    }

    companion object {
        /** Encodes each string as a quoted JSON string and keeps both the raw and encoded forms. */
        @JvmStatic
        fun ofStrings(vararg ss: String): BaseFragment {
            try {
                val strings = arrayOfNulls<ByteString>(ss.size)
                val buffer = Buffer2()
                // One shared buffer is used for all strings and is drained after each one.
                for (i in ss.indices) {
                    val string = ss[i]
                    val replacements = com.airbnb.lottie.parser.moshi.a_2.e
                    buffer.writeByte(34)
                    val length = string.length
                    var last = 0
                    var index = 0
                    while (index < length) {
                        val c = string[index]
                        val replacement: String?
                        if (c < '\u0080') {
                            replacement = replacements[c.code]
                            if (replacement == null) {
                                index++
                                continue
                            }
                        } else if (c == '\u2028') {
                            replacement = "\\u2028"
                        } else if (c == '\u2029') {
                            replacement = "\\u2029"
                        } else {
                            index++
                            continue
                        }
                        if (last < index) {
                            buffer.writeUtf8(last, index, string)
                        }
                        buffer.writeUtf8(replacement)
                        last = index + 1
                        index++
                    }

                    if (last < length) {
                        buffer.writeUtf8(last, length, string)
                    }
                    // Appends the closing delimiter byte. readByte then drops the opening
                    // delimiter, so each stored ByteString keeps only the trailing delimiter, and
                    // reading buffer.size bytes leaves the buffer empty for the next string.
                    buffer.writeByte(34)
                    buffer.readByte()
                    strings[i] = buffer.readByteString(buffer.size)
                }
                // Kind 3: first holds a copy of the raw strings and second holds the encoded
                // forms, with indexes matching.
                return BaseFragment(3, ss.clone(), Dimension.of(strings))
            } catch (e: IOException) {
                // IOException is rethrown as AssertionError.
                throw AssertionError(e)
            }
        }

        @JvmStatic
        fun bind(view: View): BaseFragment {
            // A missing child throws NullPointerException that includes the id's resource name.
            // The view itself must be a ConstraintLayout, or the cast fails.
            val label = ViewLookup.findChildViewById(view, 2131362660) as TextView?
            if (label == null) {
                val missingId = view.resources.getResourceName(2131362660)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            return BaseFragment(27, view as ConstraintLayout, label)
        }

        @JvmStatic
        fun updateNodeTree(root: androidx.compose.ui.node.B_2) {
            val delegate = root.c0
            // The modifier scan runs only when the layout state is Idle, e, d and k0 are all
            // false, and D() returns true. The child recursion below runs either way.
            if (delegate.c == `LayoutNode$LayoutState`.Idle &&
                !delegate.e &&
                !delegate.d &&
                !root.k0 &&
                root.D()
            ) {
                val head = root.b0.f as androidx.compose.ui.n_2
                // Follows f along the chain while the aggregate mask d has bit 0x100 set, and
                // visits only nodes whose own mask c has that bit.
                if ((head.d and 0x100) != 0) {
                    var node: androidx.compose.ui.n_2? = head
                    while (node != null) {
                        if ((node.c and 0x100) != 0) {
                            var current: androidx.compose.ui.n_2? = node
                            var stack: GrowableArray<androidx.compose.ui.n_2>? = null
                            while (current != null) {
                                if (current is androidx.compose.ui.node.n_2) {
                                    current.n0(androidx.compose.ui.node.E.w(current, 256))
                                } else if ((current.c and 0x100) != 0 &&
                                    current is androidx.compose.ui.node.k_2
                                ) {
                                    // A delegating node's children that carry the bit are visited
                                    // depth-first. When there is exactly one, the walk continues
                                    // into it directly. When there are several, they are pushed
                                    // onto a stack that is created lazily with 16 slots.
                                    var child = current.R
                                    var count = 0
                                    while (child != null) {
                                        if ((child.c and 0x100) != 0) {
                                            if (++count == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    stack = GrowableArray(arrayOfNulls<androidx.compose.ui.n_2>(16))
                                                }
                                                // When a second match appears, the first match,
                                                // already held in current, is pushed too, and
                                                // current is cleared so that it is not pushed twice.
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(child)
                                            }
                                        }
                                        child = child.f
                                    }
                                    // With one match, the loop continues into that child; with
                                    // none or several, the next node is popped from the stack.
                                    if (count == 1) continue
                                }
                                current = androidx.compose.ui.node.E.e(stack)
                            }
                        }
                        if ((node.d and 0x100) == 0) break
                        node = node.f
                    }
                }
            }
            // j0 is cleared for every node visited. The recursion then covers all children
            // depth-first, so the stack depth grows with the depth of the tree.
            root.j0 = false
            val children = root.u()
            val size = children.size
            if (size > 0) {
                val content = children.content
                var i = 0
                do {
                    updateNodeTree(content[i] as androidx.compose.ui.node.B_2)
                } while (++i < size)
            }
        }
    }
}
