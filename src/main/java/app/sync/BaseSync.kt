/*
 * Tracks the lifecycle of a background sync and runs its blocking requests. Lifecycle changes and
 * request submission share one lock, and once DONE or DISPOSED no further change is accepted.
 * requestOrThrow stores the in-flight Future so dispose can cancel it, and it re-checks running
 * state after the wait so a late response is dropped. The second constructor (mode 1) reuses the
 * same fields for a file message send, and onFileMessageSent casts them back to the channel,
 * message, payload and callbacks. Subclasses provide getLogTag and may tighten checkValid and
 * isRunning.
 */
package app.sync

import app.callback.FileMessageCallback
import app.log.AppLogger
import app.network.ApiRequest
import com.sendbird.android.channel.i
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.sync.BaseSync.SyncLifeCycle
import com.sendbird.android.internal.channel.f_2
import com.sendbird.android.internal.main.h_2
import com.sendbird.android.internal.utils.g_2
import com.sendbird.android.internal.utils.m_2
import com.sendbird.android.message.d_2
import com.sendbird.android.message.r_2
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/**
 * Base of the background syncs. Instances made with the second constructor reuse the same fields
 * to hold a file message send: channel, message, payload and the two result callbacks.
 */
abstract class BaseSync {

    /**
     * Used as the prefix of the log lines in dispose and requestOrThrow.
     */
    abstract fun getLogTag(): String

    /** 0 for a sync, 1 for a file message send. */
    val mode: Int
    /**
     * The fields are typed Any because mode 1 stores the channel, message, payload and two
     * callbacks here, so every cast at a use site depends on which constructor ran.
     */
    val context: Any
    val channelManager: Any
    val lock: Any
    var future: Any? = null
    var lifeCycle: Any? = null

    constructor(context: h_2, channelManager: f_2) {
        mode = 0
        this.context = context
        this.channelManager = channelManager
        // A fresh private object, so setLifeCycle and requestOrThrow synchronize only with each
        // other.
        lock = Any()
        lifeCycle = SyncLifeCycle.CREATED
    }

    constructor(
        channel: i,
        message: d_2,
        payload: com.sendbird.android.internal.utils.h_2,
        onLeft: FileMessageCallback,
        onRight: FileMessageCallback
    ) {
        mode = 1
        context = channel
        channelManager = message
        lock = payload
        future = onLeft
        lifeCycle = onRight
    }

    /**
     * Setting the current value is a no-op. From DONE or DISPOSED the change is logged and
     * refused, so a disposed sync cannot return to RUNNING.
     */
    open fun setLifeCycle(newLifeCycle: SyncLifeCycle) {
        synchronized(lock) {
            val current = lifeCycle as SyncLifeCycle?
            if (current != newLifeCycle) {
                if (current == SyncLifeCycle.DONE || current == SyncLifeCycle.DISPOSED) {
                    AppLogger.logDebug("Already finished($lifeCycle). Can't change to $newLifeCycle.")
                    return
                }
                lifeCycle = newLifeCycle
            }
        }
    }

    /**
     * isRunning calls this, so after DONE or DISPOSED reading isRunning throws error 800100
     * instead of returning false.
     */
    open fun checkValid() {
        AppLogger.logDev(">> BaseSync::checkValid()")
        if (lifeCycle == SyncLifeCycle.DONE || lifeCycle == SyncLifeCycle.DISPOSED) {
            throw SendbirdException("Already finished($lifeCycle).", 800100)
        }
    }

    /**
     * DISPOSED is set before the cancel so that requestOrThrow's post-wait check rejects any
     * response. cancel(true) may interrupt a thread blocked in get().
     */
    open fun dispose() {
        AppLogger.logDev("${getLogTag()} disposing $this. future: ${future as Future<*>?}")

        setLifeCycle(SyncLifeCycle.DISPOSED)
        (future as Future<*>?)?.cancel(true)
        future = null
    }

    /**
     * An f_2 result goes to the callback stored in future, with result.a and the fallback flag. A
     * g_2 result goes to the callback stored in lifeCycle, with the message. In both cases extra
     * is payload.a() for an i message, payload.b() for an r_2 message, and null otherwise. Other
     * result types are ignored.
     */
    open fun onFileMessageSent(result: com.sendbird.android.internal.utils.h_2, fromFallbackApi: Boolean) {
        AppLogger.logDev("onFileMessageSent(result: $result, fromFallbackApi: $fromFallbackApi)")
        val message = channelManager as d_2
        val channel = context as i
        val payload = lock as com.sendbird.android.internal.utils.h_2
        if (result is com.sendbird.android.internal.utils.f_2) {
            val extra: Any? = when (message) {
                is com.sendbird.android.message.i -> payload.a()
                is r_2 -> payload.b()
                else -> null
            }
            (future as FileMessageCallback).onResult(channel, result.a, fromFallbackApi, extra)
        } else if (result is g_2) {
            val extra: Any? = when (message) {
                is com.sendbird.android.message.i -> payload.a()
                is r_2 -> payload.b()
                else -> null
            }
            (lifeCycle as FileMessageCallback).onResult(channel, message, result.a, extra)
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    open fun requestOrThrow(request: ApiRequest): m_2 {
        AppLogger.logDev("${getLogTag()} requestOrThrow")
        // The check and the store happen under the lock, so dispose cannot slip in between them
        // and miss the Future it must cancel.
        val future = synchronized(lock) {
            if (!isRunning) {
                throw InterruptedException("Loading.. $this is disposed before completed. (request=$request)")
            }
            (context as h_2).e().b(request, null).also { this.future = it }
        }
        // get() blocks outside the lock, so dispose can still take the lock and cancel. A null
        // result is treated as disposal.
        val outcome = future.get() as m_2?
            ?: throw InterruptedException("$this is disposed, future cleared before get(). (request=$request)")

        // The Future is cleared first, and running state is checked again, so a response that
        // arrives after dispose is thrown away rather than returned.
        this.future = null
        if (!isRunning) {
            throw InterruptedException("$this is disposed, response discarded (request=$request)")
        }
        return outcome
    }

    open val isRunning: Boolean
        get() {
            checkValid()
            // True only in RUNNING. CREATED yields false, while DONE and DISPOSED throw earlier in
            // checkValid.
            return when (lifeCycle == SyncLifeCycle.RUNNING) {
                true -> true
                false -> false
            }
        }

    override fun toString(): String {
        return when (mode) {
            0 -> "BaseSync(future=$future, lifeCycle=$lifeCycle)"
            else -> super.toString()
        }
    }
}
