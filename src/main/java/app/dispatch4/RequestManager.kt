/*
 * Routes API requests and websocket commands, and reacts to connection state commands. API
 * requests run on a five-thread pool through sendApiRequest, which checks the session key, calls
 * the network client and retries after a key refresh reports a change. Websocket commands run one
 * at a time on a single-thread executor through SendTask. Commands arriving at c pause or resume
 * the two DispatchState queues and set live, which SendTask reads to decide whether to wait on
 * commandQueue. pendingRequestIds holds ids of requests in flight and is shared with the task
 * classes that remove them.
 */
package app.dispatch4

import app.callback.ActionCallback
import app.command.ConnectedCommand
import app.command.DisconnectedCommand
import app.command.InitialConnectedCommand
import app.command.InternalDisconnectedCommand
import app.command.LiveCommand
import app.command.LogoutCommand
import app.command.PausedCommandMarker
import app.command.ReconnectedCommand
import app.log.Logger
import app.network.ConnectCommand
import app.request.ApiRequest
import app.request.BaseCommand
import app.session.SessionErrorCodes
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import com.sendbird.android.internal.network.client.OkHttpType
import com.sendbird.android.internal.network.commands.ws.F_2
import com.sendbird.android.internal.utils.j
import com.sendbird.android.internal.utils.k_2
import com.sendbird.android.internal.utils.l_2
import com.sendbird.android.internal.utils.m_2
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class RequestManager(
    val context: com.sendbird.android.internal.main.h_2,
    val client: com.sendbird.android.internal.network.client.e_2,
    val session: com.sendbird.android.internal.main.i
) : com.sendbird.android.internal.eventdispatcher.c_2 {

    val commandQueue: DispatchState = DispatchState(context)
    /**
     * Paused by init; in c, only a PausedCommandMarker unpauses it, and sendApiRequest waits on it
     * for requests whose i() is true.
     */
    val lazyQueue: DispatchState = DispatchState(context)
    var live: Boolean = false
    /**
     * With five threads, up to five API requests and fallback tasks run at once.
     */
    val apiExecutor: ExecutorService = Executors.newFixedThreadPool(5, j("rq-at"))
    /**
     * A single worker keeps websocket sends in the order sendCommand submitted them.
     */
    val sendExecutor: ExecutorService = Executors.newSingleThreadExecutor(j("rq-wt"))
    /**
     * A copy-on-write set lets tasks on either executor add and remove ids without further
     * locking.
     */
    val pendingRequestIds = CopyOnWriteArraySet<String>()
    var reconnectHandler: ActionCallback? = null
    init {
        com.sendbird.android.internal.utils.i.a("rq1")
        lazyQueue.setPaused(true)
        com.sendbird.android.internal.utils.i.a("rq2")
    }

    /**
     * Calls reconnectHandler only when session.f() and session.b() are both true and context.d is
     * set; if any check fails, it returns without doing anything.
     */
    fun reconnectIfDisconnected2() {
        val r_session = session
        Logger.logDev("++ reconnectIfDisconnected(), isAvailableWebSocket=" + r_session.f())
        if (!r_session.f()) {
            return
        }

        if (!r_session.b() || !context.d) {
            return
        }

        reconnectHandler?.invoke()
    }

    fun sendRequest(apiRequest: ApiRequest, requestId: String?): Future<*> {
        Logger.logDev("send(request: $apiRequest). requestId: $requestId")
        // This runs before the id is added and the task is submitted, so a reconnect can start
        // before this request is queued.
        reconnectIfDisconnected2()
        if (requestId != null) {
            pendingRequestIds.add(requestId)
            Logger.logDev("add requestId: %s", requestId)
        }
        val future = apiExecutor.submit(ApiRequestTask(this, apiRequest, requestId, 0))
        // return future to cancel it.
        return future
    }

    override fun c(fbaseCmd: BaseCommand, onCompleted: ActionCallback) {
        val ours = this
        val isTopCmd = fbaseCmd is ConnectedCommand
        val s1 = commandQueue
        val s2 = lazyQueue
        if (isTopCmd) {
            // Only initial and reconnected connects pause commandQueue; other ConnectedCommand
            // types leave it as it is.
            if (fbaseCmd is InitialConnectedCommand || fbaseCmd is ReconnectedCommand) {
                s1.setPaused(true)
            }
            s2.setPaused(true)
            ours.live = false
            if (fbaseCmd is InitialConnectedCommand) {
                ours.sendRequest(ConnectCommand(OkHttpType.DEFAULT), null)
                // A BACK_SYNC connect is also requested when context.e is set; both connects go
                // through sendRequest with no request id.
                if (ours.context.e.get()) {
                    ours.sendRequest(ConnectCommand(OkHttpType.BACK_SYNC), null)
                }
            }
        } else {
            // DisconnectedCommand is compared by equality, while the other two are matched by
            // type.
            val isLogout = fbaseCmd is InternalDisconnectedCommand || fbaseCmd == DisconnectedCommand || fbaseCmd is LogoutCommand
            val nc = ours.client
            if (isLogout) {
                s1.setPaused(true)
                s2.setPaused(true)
                ours.live = false
                // Only logout clears pending ids, flushes commandQueue and calls e() on the
                // client; plain disconnects just pause both queues.
                if (fbaseCmd is LogoutCommand) {
                    ours.pendingRequestIds.clear()
                    s1.flush()
                    nc.e()
                }
            } else if (fbaseCmd is PausedCommandMarker) {
                s2.setPaused(false)
            } else if (fbaseCmd is LiveCommand) {
                s2.setPaused(true)
                // live takes the command's flag. When it is true, SendTask no longer lets lazy
                // commands go past an inactive commandQueue.
                ours.live = fbaseCmd.a
                nc.b.a()
            }
        }
        // Reached for every command, including ones that match no branch.
        onCompleted.invoke()
    }

    fun sendCommand(lazy: Boolean, cmd: F_2, handler: com.sendbird.android.internal.network.client.h_2?) {
        Logger.logDev("Send: " + cmd.a
                + cmd.f()
                + " (lazy: " + lazy + ")")
        sendExecutor.execute(SendTask(this, lazy, handler, cmd))
    }

    fun sendApiRequest(request: ApiRequest): m_2<*> {
        val isSessionKeyRequired = request.e()
        val sessionCntlr = session
        Logger.logDebug("sendApiRequest. isSessionKeyRequired: " + isSessionKeyRequired + ", hasSessionKey: " + sessionCntlr.b())
        val url = request.d()
        // A null URL fails at once as a network error, without touching the queues or the client.
        if (url == null) {
            val e = SendbirdNetworkException("Mock internet failure when sending a request. (" + request.d() + ")", null)
            Logger.logWarn(e.message)
            return k_2(e, false)
        } else {
            if (request.i()) {
                // Requests with i() set block on lazyQueue.awaitIdle(true) before any session
                // check is made.
                lazyQueue.awaitIdle(true)
            }
            // Example: a request that needs a key while session.b() is false passes only if it
            // carries its own Session-Key header and session.e() is true. Otherwise it fails with
            // a connection-required error.
            if (request.e()
                && !sessionCntlr.b()
                && ((request.g().get("Session-Key") == null) || !sessionCntlr.e())
            ) {
                val e = SendbirdConnectionRequiredException(
                    "Can't send a request (" + request.d() + ") when the user is logged out."
                )
                Logger.logWarn(e.message)
                return k_2(e, false)
            } else {
                try {
                    val nc = client
                    val result = nc.g(request, sessionCntlr.a())
                    return l_2(result)
                } catch (e: SendbirdException) {
                    Logger.logDev("api exception: " + e.toString())
                    // Refresh is attempted only for requests with both f() and e() set that fail
                    // with a session-key error code; every other failure returns the original
                    // exception.
                    val isSessionKeyExp = request.f()
                    val apiRequestsRequireingSessionKey = request.e()
                    if (!isSessionKeyExp || !apiRequestsRequireingSessionKey) {
                        return k_2(e, false)
                    } else {
                        if (!SessionErrorCodes.isSessionKeyError(e.a())) {
                            return k_2(e, false)
                        }
                        var sessionRefreshResult: com.sendbird.android.internal.network.session.f_2? = null
                        try {
                            val future = sessionCntlr.d(e.a())
                            if (future != null) {
                                // get() blocks this API thread until the refresh finishes. A null
                                // future leaves the result null, which returns the original error.
                                sessionRefreshResult = future.get() as com.sendbird.android.internal.network.session.f_2?
                            }
                        } catch (ssession: Exception) {
                            Logger.logDebug("handleSessionRefresh().get() error: " + ssession.toString())
                            // Any exception while refreshing becomes an e_2 holding a new
                            // SendbirdException with code 800502 and the thrown exception as its
                            // cause, and that is returned below.
                            sessionRefreshResult =
                                com.sendbird.android.internal.network.session.e_2(
                                    SendbirdException(800502, ssession))
                        }
                        Logger.logWarn("Session key refreshed: $sessionRefreshResult")
                        return when (sessionRefreshResult) {
                            null -> k_2(e, false)
                            // Retry with the changed session key.
                            is com.sendbird.android.internal.network.session.g_2 -> {
                                Logger.logDebug("Session key has been changed. Request api again")
                                // The retry repeats every check above, so another session-key
                                // error can start another refresh.
                                sendApiRequest(request)
                            }
                            is com.sendbird.android.internal.network.session.i -> k_2(sessionRefreshResult.a, false)
                            is com.sendbird.android.internal.network.session.e_2 -> k_2(sessionRefreshResult.a, false)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
        }
    }

    fun sendFallback(
        cause: SendbirdException,
        command: F_2,
        handler: com.sendbird.android.internal.network.client.h_2?
    ) {
        Logger.logDev("sendFallback. command: [" + command.a + "], fallback: " + command.e() + ", cause: " + cause)
        val fallback = command.e()
        // Only errors listed as fallback-eligible are retried through the fallback API.
        if (fallback != null && com.sendbird.android.message.f_2.U.contains(cause.a())) {
            pendingRequestIds.add(command.c)
            Logger.logDev("add requestId: %s", command.c)
            com.sendbird.android.internal.utils.d_2.K(apiExecutor, FallbackTask(fallback, handler, cause, this, command, 0))
            return
        }
        // Errors outside the eligible set, and commands with no fallback, go straight to the
        // handler with the false flag.
        handler?.i(k_2(cause, false))
    }
}
