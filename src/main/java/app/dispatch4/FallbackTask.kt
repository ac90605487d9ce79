/*
 * Performs one of three follow-up jobs, chosen by kind; each returns Unit when it handed a result
 * to a callback and null otherwise. Kind 0 retries a websocket command through its fallback API on
 * a RequestManager thread and reports success or failure to the command's handler. Kind 1 gets a
 * process-wide u_2 instance, cached through a WeakReference and guarded by a class lock, and
 * builds a v_2 from it and the Firebase messaging parts. Kind 2, which the typed constructor sets,
 * reports a connection failure to g_2 and then to an optional ConnectResultHandler.
 */
package app.dispatch4

import android.content.Context
import app.connect.ConnectResultHandler
import app.log.Logger
import app.model.ConnectData
import app.prefs.PrefsQueue
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.v_2
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.network.commands.ws.F_2
import com.sendbird.android.internal.utils.k_2
import com.sendbird.android.internal.utils.l_2
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor

class FallbackTask : Callable<Any?> {
    val kind: Int
    val manager: Any?
    val command: Any?
    val target: Any?
    val owner: Any?
    val cause: Any?

    constructor(
        owner: com.sendbird.android.internal.main.g_2,
        cause: SendbirdException,
        target: String,
        manager: ConnectResultHandler?,
        command: ConnectData?
    ) {
        this.kind = 2
        this.owner = owner
        this.cause = cause
        this.target = target
        this.manager = manager
        this.command = command
    }

    /**
     * The argument order differs from the typed constructor because target comes before cause.
     * sendFallback therefore passes (fallback, handler, cause, manager, command, 0).
     */
    constructor(
        owner: Any?,
        target: Any?,
        cause: Any?,
        manager: Any?,
        command: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.owner = owner
        this.target = target
        this.cause = cause
        this.manager = manager
        this.command = command
    }

    override fun call(): Any? {
        when (kind) {
            0 -> {
                val fallback = owner as com.sendbird.android.internal.network.commands.ws.b_2
                val handler = target as com.sendbird.android.internal.network.client.h_2?
                val e: SendbirdException = cause as SendbirdException
                val requestManager: RequestManager = manager as RequestManager
                val reqCommand: F_2 = command as F_2
                try {
                    // A SendbirdException from the fallback call or from e() below goes to the
                    // catch block, which removes the pending id.
                    val adapterHolder = fallback.b()
                    if (adapterHolder.a.isAckRequired()) {
                        val requestId = adapterHolder.e
                        // When an ack-required result has a null or empty request id, e() fills it
                        // in before the handler sees the result.
                        if (requestId == null || requestId.length == 0) {
                            adapterHolder.e()
                        }
                    }
                    if (handler != null) {
                        handler.i(l_2(adapterHolder))
                        return Unit
                    }
                } catch (ise: SendbirdException) {
                    Logger.logDebug(
                        "fallback api exception: $ise, e cause: ${ise.cause}, " +
                                "cause: $e, networkConnected: ${requestManager.context.b.c ?: false}, reqCommand: $reqCommand"
                    )
                    // The id is removed only on failure; the success path leaves reqCommand.c in
                    // pendingRequestIds.
                    requestManager.pendingRequestIds.remove(reqCommand.c)
                    Logger.logDev("remove requestId: %s", reqCommand.c)
                    // An I/O failure while the network is not known to be up reports the original cause.
                    if (ise.cause is IOException && requestManager.context.b.c != true) {
                        if (handler != null) {
                            handler.i(k_2(e, true))
                            return Unit
                        }
                        return null
                    }
                    if (handler != null) {
                        handler.i(k_2(ise, true))
                        return Unit
                    }
                }
                return null
            }
            1 -> {
                val ctx: Context = owner as Context
                val up: ScheduledExecutorService = target as ScheduledExecutorService
                val fm: FirebaseMessaging = cause as FirebaseMessaging
                val sl = manager as com.google.firebase.messaging.l_2
                val regTk = command as com.google.firebase.messaging.k_2
                var kfAppId: com.google.firebase.messaging.u_2? = null
                // Reuse the cached instance while it is still referenced, else create and cache a new one.
                synchronized(com.google.firebase.messaging.u_2::class.java) {
                    val uAccessor = com.google.firebase.messaging.u_2.c
                    kfAppId = uAccessor?.get() as com.google.firebase.messaging.u_2?
                    if (kfAppId == null) {
                        // Mode 0 opens the named preferences file as private to the app.
                        val prefs = ctx.getSharedPreferences("com.google.android.gms.appid", 0)
                        val created = com.google.firebase.messaging.u_2(prefs, up as ScheduledThreadPoolExecutor)
                        // The queue field is assigned under the new instance's own lock, before
                        // the instance becomes reachable through the static reference.
                        synchronized(created) {
                            created.a = PrefsQueue.create(prefs, up as ScheduledThreadPoolExecutor)
                        }
                        com.google.firebase.messaging.u_2.c = WeakReference(created)
                        kfAppId = created
                    }
                }
                // up must be a ScheduledThreadPoolExecutor, or these casts throw
                // ClassCastException.
                return v_2(fm, sl, kfAppId!!, regTk, ctx, up as ScheduledThreadPoolExecutor)
            }
            else -> {
                val connectionManager = owner as com.sendbird.android.internal.main.g_2
                val connectId: String = target as String
                val ex: SendbirdException = cause as SendbirdException
                // g_2 is told first, so the handler runs only after r has returned.
                connectionManager.r(ex, connectId)
                val handler = manager as ConnectResultHandler?
                return if (handler != null) {
                    handler.a(command as ConnectData?, ex)
                    Unit
                } else {
                    null
                }
            }
        }
    }
}
