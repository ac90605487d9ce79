/*
 * Wraps one delegate object whose type depends on the constructor used, and serves many unrelated
 * interfaces by casting that delegate to whatever type each method needs. A method therefore works
 * only on an instance built for it: getSource returns the source of an instance built from a
 * ContentInfo, but throws ClassCastException on one built from an AudioConfig. Every constructor
 * sets kind, but only then and toString read it. updateState and getStateFlow share the kind-16
 * state flow, and mapPointers keeps per-pointer records in its delegate between calls.
 */
package app.transport

import android.content.ClipData
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.session.MediaSession
import android.os.Build
import android.os.Parcel
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.`MediaSessionCompat$QueueItem`
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController
import app.animation.AdapterBuilder
import app.audio.AudioAttributesApi29
import app.audio.AudioAttributesApi32
import app.audio.AudioConfig
import app.collection.ObjectVector
import app.dispatch4.DispatchState
import app.encoding.ByteEncoding
import app.event.SubscriptionEvent
import app.function.OneArgFunction
import app.holder.PendingRequest
import app.holder.TaggedHolder
import app.image.ImageLoadListener
import app.search.ContainerSearch
import app.spring.ThresholdSpringSpec
import app.stream.HeaderWriter
import app.stream.StreamHandle
import app.trace.Tracing
import app.unit.PackedUnit
import app.unit.UnitType
import app.util.DeviceInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.internal.zzac
import com.google.firebase.auth.internal.zzai
import com.google.firebase.auth.internal.zzbr
import com.google.firebase.auth.internal.zzu
import com.google.firebase.auth.internal.zzw
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONObject

class MultiTypeAdapter : androidx.compose.animation.core.m_2, androidx.compose.animation.core.b0_2,
    androidx.compose.foundation.gestures.snapping.b_2, androidx.core.view.f_2, ImageLoadListener,
    OnCompleteListener<Any>, com.ixvotor.c_2, Continuation<Any, Any> {

    /**
     * Chosen by the constructor; then takes its auth branch for 28 and its recaptcha branch for
     * any other value, and toString special-cases 14.
     */
    val kind: Int
    var delegate: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * No other constructor supplies the TaggedHolder, zzai, RecaptchaAction, Parcel or
     * StreamHandle delegates that later methods cast to.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Capture policy is set only from API 29 and spatialization behavior only from API 32, because
     * the platform builder gains those setters at those levels.
     */
    constructor(attributes: AudioConfig) {
        kind = 18
        val builder = AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1)
        val sdkInt = DeviceInfo.SDK_INT
        if (sdkInt >= 29) {
            AudioAttributesApi29.setAllowedCapturePolicy(builder, 1)
        }
        if (sdkInt >= 32) {
            AudioAttributesApi32.setSpatializationBehavior(builder, 0)
        }
        delegate = builder.build()
    }

    /**
     * API 30 and above get a C_2 that also keeps the view in c; older releases get a c0_2, both
     * built with 6.
     */
    constructor(c: View) {
        kind = 15
        if (Build.VERSION.SDK_INT >= 30) {
            val compat = androidx.core.view.C_2(c, 6)
            compat.c = c
            delegate = compat
        } else {
            delegate = androidx.compose.animation.core.c0_2(c, 6)
        }
    }

    constructor(d: WindowInsetsController) {
        kind = 15
        val compat = androidx.core.view.C_2(null, 6)
        compat.d = d
        delegate = compat
    }

    constructor(info: ContentInfo) {
        kind = 14
        delegate = info
    }

    /**
     * Without a vector the spec falls back to a kind-4 adapter from the same two floats, so e, f,
     * n and p reach an AdapterBuilder either way.
     */
    constructor(first: Float, second: Float, vector: androidx.compose.animation.core.l_2?) {
        kind = 5
        val spec: androidx.compose.animation.core.m_2 =
            if (vector != null) ThresholdSpringSpec(first, second, vector) else MultiTypeAdapter(first, second)
        delegate = AdapterBuilder(spec)
    }

    constructor(first: Float, second: Float) {
        kind = 4
        delegate = androidx.compose.animation.core.z_2(first, second, 0.01f)
    }

    /**
     * A null session token throws IllegalArgumentException before delegate is set; otherwise API
     * 29 and above get a g_2 and older releases the f_2 that getQueueItems casts to.
     */
    constructor(context: Context, s: android.support.v4.media.session.s_2) {
        kind = 3
        val token = s.a.c ?: throw IllegalArgumentException("sessionToken must not be null")
        Collections.synchronizedSet(HashSet<Any?>())
        delegate = if (Build.VERSION.SDK_INT >= 29) {
            android.support.v4.media.session.g_2(context, token)
        } else {
            android.support.v4.media.session.f_2(context, token)
        }
    }

    /**
     * The argument becomes the kind; 7 gets a vector of 16 null slots, 16 a state flow starting at
     * v_2.b, and any value without a case an AtomicLong.
     */
    constructor(i: Int) {
        kind = i
        delegate = when (i) {
            7 -> ObjectVector(arrayOfNulls<androidx.compose.foundation.lazy.layout.g_2>(16))
            9 -> androidx.compose.ui.graphics.c_2()
            10 -> androidx.collection.l_2(null)
            13 -> WeakHashMap<Any?, Any?>()
            16 -> kotlinx.coroutines.flow.i.c(androidx.datastore.core.v_2.b)
            else -> AtomicLong()
        }
    }

    /**
     * Sends the headers for the wrapped stream; when [bytes] is given it is
     * encoded into the query string of the path.
     */
    fun sendRequest(request: PendingRequest, bytes: ByteArray?) {
        Tracing.traceTask()
        try {
            // Example: a descriptor named svc/Get plus bytes gives /svc/Get?<encoded bytes>; with
            // null bytes the path is /svc/Get and payloadInPath is left as it was.
            var path = "/" + (delegate as StreamHandle).descriptor.name
            if (bytes != null) {
                (delegate as StreamHandle).payloadInPath = true
                path = path + "?" + ByteEncoding.DEFAULT.encode(bytes)
            }
            // The header write holds the stream state's lock, so it cannot interleave with other
            // code that locks the same object.
            synchronized((delegate as StreamHandle).state.lock) {
                HeaderWriter.write((delegate as StreamHandle).state, request, path)
            }
        } catch (e: Throwable) {
            try {
                Tracing.NO_OP.javaClass
            } catch (suppressed: Throwable) {
                e.addSuppressed(suppressed)
            }
            throw e
        }
        Tracing.NO_OP.javaClass
    }

    override fun a(): Boolean {
        delegate as AdapterBuilder
        return false
    }

    /**
     * b, g, getSource and i read the ContentInfo from the kind-14 constructor and throw
     * ClassCastException for any other delegate.
     */
    override fun b(): ClipData {
        return (delegate as ContentInfo).clip
    }

    override fun c(
        scope: androidx.compose.foundation.gestures.F_2,
        offset: Float,
        velocity: Float,
        onAnimationStep: OneArgFunction,
        continuation: kotlin.coroutines.b_2<Any?>
    ): Any? {
        // Builds a start state from 0f and the given velocity and passes it, with the delegate
        // cast to q_2, on to d_2.a.
        return androidx.compose.foundation.gestures.snapping.d_2.a(
            scope,
            offset,
            androidx.compose.animation.core.b_2.b(0.0f, velocity, 28),
            delegate as androidx.compose.animation.core.q_2,
            onAnimationStep,
            continuation
        )
    }

    override fun onImageLoadSuccess(drawable: Drawable) {
    }

    override fun e(
        initialValue: androidx.compose.animation.core.l_2,
        targetValue: androidx.compose.animation.core.l_2,
        initialVelocity: androidx.compose.animation.core.l_2
    ): Long {
        // e, f, n and p forward to the AdapterBuilder made by the kind-5 constructor; a kind-4
        // instance fails this cast.
        return (delegate as AdapterBuilder).e(initialValue, targetValue, initialVelocity)
    }

    override fun f(
        playTimeNanos: Long,
        initialValue: androidx.compose.animation.core.l_2,
        targetValue: androidx.compose.animation.core.l_2,
        initialVelocity: androidx.compose.animation.core.l_2
    ): androidx.compose.animation.core.l_2 {
        return (delegate as AdapterBuilder).f(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun g(): Int {
        return (delegate as ContentInfo).flags
    }

    override fun get(index: Int): androidx.compose.animation.core.x_2 {
        return delegate as androidx.compose.animation.core.z_2
    }

    override fun getSource(): Int {
        return (delegate as ContentInfo).source
    }

    override fun onImageLoadFailed(drawable: Drawable) {
    }

    override fun i(): ContentInfo {
        return delegate as ContentInfo
    }

    override fun onImageLoadStart(drawable: Drawable?) {
        val painter = delegate as coil.compose.j
        // A non-null drawable is converted by the painter's j before being wrapped in e_2 for k; a
        // null drawable is passed on as a null image.
        val image = if (drawable != null) painter.j(drawable) else null
        painter.k(coil.compose.e_2(image))
    }

    fun openSnapshot(): coil.disk.g_2? {
        val editor = delegate as com.ixvotor.o_2
        val cache = editor.e as coil.disk.e_2
        // editor.j(true) and the lookup run under the cache's monitor, so no thread locking the
        // same cache acts between them; a null lookup returns null.
        val snapshot = synchronized(cache) {
            editor.j(true)
            cache.r((editor.d as coil.disk.b_2).a)
        }
        return if (snapshot != null) coil.disk.g_2(snapshot) else null
    }

    override fun n(
        initialValue: androidx.compose.animation.core.l_2,
        targetValue: androidx.compose.animation.core.l_2,
        initialVelocity: androidx.compose.animation.core.l_2
    ): androidx.compose.animation.core.l_2 {
        return (delegate as AdapterBuilder).n(initialValue, targetValue, initialVelocity)
    }

    override fun o(subscription: SubscriptionEvent) {
        (delegate as com.ixvotor.e_2).b?.also {
            (it.b as com.ixvotor.o_2).k()
        }
    }

    override fun onComplete(task: Task<Any>) {
        // Exceptions never leave this method: a failed task or null token is logged and dropped, a
        // null handler sends nothing, and errors from either try go to a_2.j.
        try {
            if (!task.isSuccessful) {
                com.ixvotor.a_2.d("Fetching FCM registration token failed: " + task.exception)
                return
            }
            val result = task.result as String?
            if (result == null) {
                com.ixvotor.a_2.d("token is null")
                return
            }
            val handler = (delegate as TaggedHolder).tag as com.ixvotor.h_2?
            if (handler != null) {
                try {
                    // The body sent is {"isSubscribed": true, "pushToken": <token>}, along with
                    // the handler's Context and a c0_2 built around the handler.
                    val body = JSONObject()
                    body.put("isSubscribed", true)
                    body.put("pushToken", result)
                    com.ixvotor.a_2.l(
                        handler.b as Context,
                        body,
                        androidx.compose.animation.core.c0_2(handler, 16)
                    )
                } catch (e: Exception) {
                    com.ixvotor.a_2.j(e)
                }
            }
        } catch (e: Exception) {
            com.ixvotor.a_2.j(e)
        }
    }

    override fun p(
        playTimeNanos: Long,
        initialValue: androidx.compose.animation.core.l_2,
        targetValue: androidx.compose.animation.core.l_2,
        initialVelocity: androidx.compose.animation.core.l_2
    ): androidx.compose.animation.core.l_2 {
        return (delegate as AdapterBuilder).p(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * writeByte2 and writeFloat2 write straight into the Parcel delegate, so writeLong works only
     * on an instance wrapping a Parcel.
     */
    fun writeByte2(flag: Byte) {
        (delegate as Parcel).also { parcel ->
            parcel.writeByte(flag)
        }
    }

    fun writeFloat2(f: Float) {
        (delegate as Parcel).also { parcel ->
            parcel.writeFloat(f)
        }
    }

    fun writeLong(l: Long) {
        // Writes a tag byte, then the float value unless the type is 0x0; e.g. a value of type
        // 0x100000000L becomes byte 1 then its float, while type 0x0 becomes just byte 0.
        writeByte2(
            flag = PackedUnit
                .typeOf(l)
                .let { floatSizeBits ->
                    when {
                        UnitType.isSame(floatSizeBits, 0x0L) -> 0
                        UnitType.isSame(floatSizeBits, 0x100000000L) -> 1
                        UnitType.isSame(floatSizeBits, 0x200000000L) -> 2
                        else -> 0
                    }
                }
                .toByte()
        )

        PackedUnit
            .typeOf(l)
            .let { floatSizeBits ->
                if (!UnitType.isSame(floatSizeBits, 0x0L)) {
                    writeFloat2(PackedUnit.valueOf(l))
                }
            }
    }

    override fun then(task: Task<Any>): Any {
        when (kind) {
            28 -> {
                var next: Task<*> = task
                val handler = delegate as zzai
                // When zzai.zza(handler) is null the incoming task is returned as it is, whether
                // it succeeded or failed.
                if (zzai.zza(handler) != null) {
                    if (task.isSuccessful) {
                        val authResult = task.result as AuthResult
                        // Success becomes a completed task holding a zzw built from the user, the
                        // additional user info and that same zza value.
                        next = Tasks.forResult(
                            zzw(
                                authResult.user as zzac?,
                                authResult.additionalUserInfo as zzu?,
                                zzai.zza(handler)
                            )
                        )
                    } else {
                        val exception = task.exception
                        // A collision exception is given that value through zza before being
                        // returned as a failed task; other exceptions fail unchanged.
                        if (exception is FirebaseAuthUserCollisionException) {
                            exception.zza(zzai.zza(handler))
                        }
                        next = Tasks.forException<Any>(exception!!)
                    }
                }
                return next
            }
            else -> {
                val next: Task<*>
                if (task.isSuccessful) {
                    // The prior task's result must be the RecaptchaTasksClient; the task
                    // executeTask returns for the delegate action becomes this continuation's
                    // result.
                    next = (task.result as RecaptchaTasksClient).executeTask(delegate as RecaptchaAction)
                } else {
                    val exception = task.exception
                    com.google.android.gms.common.internal.J_2.i(exception)
                    // A zzbr failure is logged when INFO is enabled for the tag and becomes a
                    // successful task; every other failure passes on as a failed task.
                    if (exception is zzbr) {
                        if (Log.isLoggable("RecaptchaHandler", 4)) {
                            Log.i(
                                "RecaptchaHandler",
                                "Ignoring error related to fetching recaptcha config - " + exception.message
                            )
                        }
                        next = Tasks.forResult("")
                    } else {
                        next = Tasks.forException<Any>(exception!!)
                    }
                }
                return next
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            14 -> "ContentInfoCompat{${delegate as ContentInfo}}"
            else -> super.toString()
        }
    }

    fun getGraphicsCache(): androidx.compose.ui.graphics.c_2 {
        return delegate as androidx.compose.ui.graphics.c_2
    }

    fun getStateFlow(): androidx.datastore.core.t_2 {
        // Reads the flow's current value, so it shows the latest state stored by updateState or
        // the initial v_2.b.
        return (delegate as kotlinx.coroutines.flow.T_2<Any?>).value as androidx.datastore.core.t_2
    }

    fun getPort(): Int {
        (delegate as io.grpc.okhttp.b_2).also { parsedIdentity ->
            return when (parsedIdentity.h.ordinal) {
                0 -> 443
                1 -> 80
                else -> throw AssertionError("${parsedIdentity.h} not handled")
            }
        }
    }

    fun getQueueItems(): ArrayList<`MediaSessionCompat$QueueItem`?>? {
        // A null queue yields null; otherwise the list keeps size and order, null items stay null
        // and each other item is wrapped with its description and id.
        val queue: List<MediaSession.QueueItem?>? = (delegate as android.support.v4.media.session.f_2).a.queue
        var list: ArrayList<`MediaSessionCompat$QueueItem`?>? = null
        if (queue != null) {
            list = ArrayList(queue.size)
            for (item in queue) {
                val queueItem = if (item != null) {
                    val description = MediaDescriptionCompat.b(android.support.v4.media.session.q_2.b(item))
                    val id = android.support.v4.media.session.q_2.c(item)
                    `MediaSessionCompat$QueueItem`(item, description, id)
                } else {
                    null
                }
                list.add(queueItem)
            }
        }
        return list
    }

    /**
     * Builds a fresh map keyed by pointer id and updates the records in the delegate, so each call
     * sees what the previous call stored.
     */
    fun mapPointers(
        modifierLocalProvider: TaggedHolder,
        density: androidx.compose.ui.input.pointer.u_2
    ): DispatchState {
        val pressInfoList = modifierLocalProvider.value as List<*>
        val result = androidx.collection.l_2(pressInfoList.size)
        for (index in 0 until pressInfoList.size) {
            val info = pressInfoList[index] as androidx.compose.ui.input.pointer.p_2
            val id = info.a
            val previous = delegate as androidx.collection.l_2
            // The lookup runs before the record is replaced below, so the emitted entry carries
            // the previous call's values.
            val old = previous.c(id) as androidx.compose.ui.input.pointer.o_2?

            val lastPosition: Long
            val lastPressedTimestamp: Long
            val pressed: Boolean

            // A pointer with no record counts as new: its last timestamp and position are its
            // current ones and pressed is false.
            if (old == null) {
                lastPressedTimestamp = info.b
                lastPosition = info.d
                pressed = false
            } else {
                lastPosition = (density as androidx.compose.ui.platform.p_2).D(old.b)
                lastPressedTimestamp = old.a
                pressed = old.c
            }

            result.f(
                info.a,
                androidx.compose.ui.input.pointer.n_2(
                    info.a,
                    info.b,
                    info.d,
                    info.e,
                    info.f,
                    lastPressedTimestamp,
                    lastPosition,
                    pressed,
                    info.g,
                    info.i,
                    info.j,
                    info.k,
                )
            )
            // When info.e is true the record is overwritten for the next call; otherwise the
            // pointer's record is dropped.
            if (info.e) {
                previous.f(info.a, androidx.compose.ui.input.pointer.o_2(info.b, info.c, info.e))
            } else {
                // Marks the entry for this pointer as deleted.
                val slot = ContainerSearch.binarySearch(previous.b, previous.d, info.a)
                // A missing id leaves the map as it is, and an entry already marked deleted is not
                // marked again, so a is set only by a new deletion.
                if (slot >= 0) {
                    val values = previous.c
                    val deleted = androidx.collection.m_2.a
                    if (values[slot] !== deleted) {
                        values[slot] = deleted
                        previous.a = true
                    }
                }
            }
        }
        return DispatchState(result, modifierLocalProvider)
    }

    /**
     * Stores [newState] unless the current state is final or already has a
     * version at least as high.
     */
    fun updateState(newState: androidx.datastore.core.t_2) {
        var state: kotlinx.coroutines.flow.T_2<Any?>
        var current: Any?
        var next: androidx.datastore.core.t_2
        // Rereads the value on every pass and repeats until state.i(current, next) returns true;
        // when no replacement is chosen, next is the current value itself.
        do {
            state = delegate as kotlinx.coroutines.flow.T_2<Any?>
            current = state.value
            next = current as androidx.datastore.core.t_2
            // Example: a current c_2 with a of 3 is replaced by a new state with a of 4 but not by
            // one with a of 3; an m_2 is never replaced.
            val replace = if (next is androidx.datastore.core.o_2 || next == androidx.datastore.core.v_2.b) {
                true
            } else {
                when (next) {
                    is androidx.datastore.core.c_2 -> newState.a > next.a
                    is androidx.datastore.core.m_2 -> false
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            if (replace) {
                next = newState
            }
        } while (!state.i(current, next))
    }
}
