/*
 * Runs one session-refresh attempt as a Callable and then tells the connection state manager and
 * the app-facing listeners how it went. call() first sorts the incoming error code: revoked codes
 * end at once in SessionRevoked, and a request older than the last successful refresh ends in
 * SessionRefreshed(false). Otherwise a loop of up to three passes asks the app for a token when
 * needed and then renews the session key. Key renewal uses the ws LOGI command when connected and
 * the api SessionKeyRequest when disconnected or when LOGI fails with a retryable code. Both the
 * token wait and the LOGI wait block the calling thread on a TimedTask until it is released or
 * throws, and the shared lastRefresh stamp lets later jobs skip work already done.
 */
package com.sendbird.android.internal.network.session

import androidx.paging.P_2
import codes.SessionCodes
import app.command.LogoutCommand
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.constant.Service
import com.sendbird.android.internal.log.InternalLogLevel
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.main.ConnectionContext
import com.sendbird.android.internal.network.commands.api.connection.SessionKeyRequest
import com.sendbird.android.internal.network.commands.ws.CommandResult
import com.sendbird.android.internal.network.commands.ws.LogiCommand
import com.sendbird.android.internal.network.commands.ws.LogiError
import com.sendbird.android.internal.network.commands.ws.LogiResponse
import com.sendbird.android.internal.network.commands.ws.LogiSuccess
import com.sendbird.android.internal.network.connection.LogoutReason
import com.sendbird.android.internal.utils.FailureOutcome
import com.sendbird.android.internal.utils.MediaSelector
import com.sendbird.android.internal.utils.SuccessOutcome
import com.sendbird.android.internal.utils.TaskUtils
import com.sendbird.android.internal.utils.TimedTask
import com.sendbird.android.internal.utils.TimeoutException
import com.sendbird.android.internal.utils.getString
import com.sendbird.android.internal.utils.submitSafely
import com.sendbird.android.internal.utils.toStringList
import app.log.AppLogger
import refresh.SessionRefreshContext

import java.util.concurrent.Callable

import kotlin.jvm.internal.Ref

/**
 * errorCode is the code that started this refresh and is rewritten as the job advances, for
 * example 400302 to 400309 to 0; requestedAt is compared with contextDelegate.lastRefresh to skip
 * refreshes that already happened after the request.
 */
internal class SessionUpdateJob internal constructor(
    private val contextDelegate: SessionRefreshContext,
    private var errorCode: Int,
    private val requestedAt: Long,
) : Callable<SessionState> {

    override fun call(): SessionState {
        AppLogger.logDebug("update job start")

        val sessionState: SessionState = run update@{
            // Revoked codes skip every network step; 400300 and 400301 get their own messages, and
            // every other revoked code gets the generic token-revoked one.
            if (SessionCodes.isRevokedCode(errorCode)) {
                AppLogger.logDebug("Revoked error code. $errorCode")
                when (errorCode) {
                    400300 -> SessionRevoked(
                        SendbirdException("User has been deactivated", errorCode)
                    )
                    400301 -> SessionRevoked(
                        SendbirdException("User is not found", errorCode)
                    )
                    else -> SessionRevoked(
                        SendbirdException("Session token has been revoked", errorCode)
                    )
                }
            } else {
                val lastRefresh = contextDelegate.lastRefresh.get()
                // Refreshes only if no refresh has completed since this job was requested:
                // requestedAt 1000 with lastRefresh 1200 means another job already renewed the
                // key, so this one returns SessionRefreshed(false) and triggers no callbacks,
                // while equal stamps still refresh.
                if (requestedAt >= lastRefresh) {
                    val sessionKey = contextDelegate.sessionKey
                    // With no stored key, null or empty, the job goes straight to key renewal by
                    // forcing the code to 400309, whatever code it was given.
                    if (sessionKey.isNullOrEmpty()) {
                        AppLogger.logDebug("guest login.")
                        errorCode = 400309
                    }

                    var retryCount = 0
                    // set once a new token has been handed over by the app
                    var tokenExpired = false
                    // At most three passes; each pass first turns an expired token (400302) into a
                    // fresh one, which moves the code to 400309, then renews the key. Success
                    // breaks out, while a non-revoked failure keeps a code and loops, so one
                    // failed LOGI followed by a success ends with retryCount 2.
                    loop@ while (retryCount < 3) {
                        retryCount++
                        AppLogger.logDebug("retryCount : $retryCount,  tokenExpired : ${errorCode == 400302}, keyExpired : ${errorCode == 400309}")

                        if (errorCode == 400302) {
                            try {
                                // A null token is the app answering without a token, which ends
                                // the job as revoked with 800500; failing to get any answer throws
                                // instead and ends in SessionRefreshError.
                                when (val token = fetchNewToken()) {
                                    null -> {
                                        AppLogger.logInfo("App declined to refresh the session")
                                        return@update SessionRevoked(
                                            SendbirdException("App declined to refresh the session", 800500)
                                        )
                                    }
                                    else -> {
                                        // The app's token becomes the stored key, and the renewal
                                        // step in this same pass sends it.
                                        contextDelegate.sessionKey = token
                                        errorCode = 400309
                                        AppLogger.logInfo("token refresh done")
                                    }
                                }
                                // Remembered so that a later 400302 from the server is read as the
                                // app's new token being rejected rather than as a reason to ask
                                // the app again.
                                tokenExpired = true
                            } catch (e: SendbirdException) {
                                AppLogger.logDebug("fetch token exception: $e")
                                return@update SessionRefreshError(e)
                            }
                        }

                        if (errorCode == 400309) {
                            try {
                                // Refresh
                                val msgEvtSessionKey = refreshSessionKey()
                                AppLogger.logDebug("refresh done: $msgEvtSessionKey")
                                // setSessionKey reports whether the new key was taken; a null
                                // refresh result, a missing session manager or a missing session
                                // all collapse to false.
                                val refreshedWithNewKey = msgEvtSessionKey?.let { sessionKey ->
                                    contextDelegate.sessionManager?.session?.setSessionKey(sessionKey)
                                } ?: false

                                if (!refreshedWithNewKey) {
                                    AppLogger.logDebug("Session refreshed without exception, but failed to refresh with the new key. (Failed to get key or services are empty.)")
                                    return@update SessionRefreshError(
                                        SendbirdException(
                                            "Session refreshed without exception, but failed to refresh with the new key. (Failed to get key or services are empty.)",
                                            800502
                                        )
                                    )
                                }

                                // Clearing the code marks success for the check after the loop,
                                // and the new lastRefresh stamp makes jobs requested before now
                                // return SessionRefreshed(false).
                                errorCode = 0
                                contextDelegate.lastRefresh.run {
                                    set(System.currentTimeMillis())
                                    AppLogger.logInfo("refreshed on : ${get()}")
                                }

                                break@loop
                            } catch (e: SendbirdException) {
                                AppLogger.logDev("refresh exception: $e")
                                // The server's code decides the next pass: 400302 or 400309 become
                                // the new errorCode, so a key rejected as token-expired sends the
                                // next pass to the app for a token; revoked codes end the job, and
                                // any other code leaves errorCode as it was for a retry.
                                when (e.code) {
                                    400302, 400309 -> {
                                        errorCode = e.code

                                        // Example: the app supplied a token in this pass and
                                        // renewal with it still returned 400302, so the job ends
                                        // with 800502 instead of asking the app again.
                                        if (tokenExpired && errorCode == 400302) {
                                            AppLogger.logDebug("Invalid token passed on from SessionHandler.onSessionTokenRequired().")
                                            return@update SessionRefreshError(
                                                SendbirdException("Invalid token passed on from SessionHandler.onSessionTokenRequired().", 800502)
                                            )
                                        }
                                    }
                                    else -> {
                                        if (SessionCodes.isRevokedCode(e.code)) {
                                            AppLogger.logDebug("Invalid token passed on from SessionHandler.onSessionTokenRequired().")
                                            return@update SessionRevoked(e)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The loop only exits without a break once retryCount reaches 3, so a code
                    // still at 400302 or 400309 here means no pass succeeded and becomes an 800502
                    // error; code 0 from a successful pass falls through to
                    // SessionRefreshed(true).
                    when (errorCode) {
                        400309,
                        400302 -> {
                            if (retryCount >= 3) {
                                AppLogger.logDebug("Max retry for updating session key has exceeded.")
                                return@update SessionRefreshError(
                                    SendbirdException("Max retry for updating session key has exceeded.", 800502)
                                )
                            }
                        }
                    }

                    SessionRefreshed(true)
                } else {
                    AppLogger.logDebug("already refreshed.")
                    SessionRefreshed(false)
                }
            }
        }

        AppLogger.logDebug("refresh session result: $sessionState, queued count: ${contextDelegate.queue.tasks.size}")
        // Listeners are told anything only while the refresh context still holds a session
        // manager; the state is returned either way.
        val sessionManager = contextDelegate.sessionManager
        if (sessionManager != null) {
            AppLogger.logDebug("onUpdateSessionTaskFinished: $sessionState")
            when (sessionState) {
                is SessionRefreshed -> {
                    // Only a refresh actually done by this job notifies, so
                    // SessionRefreshed(false) stays silent; the connection state manager is
                    // updated on its own executor and the app-facing callback is launched
                    // separately through TaskUtils.
                    if (sessionState.refreshed) {
                        val chatMain = sessionManager.chatMain
                        if (chatMain != null) {
                            AppLogger.logDebug("SendbirdChatMain.onSessionRefreshed")
                            val connectionStateManager = chatMain.connectionStateManager
                            if (connectionStateManager != null) {
                                connectionStateManager.executor.submitSafely {
                                    connectionStateManager.onSessionRefreshed()
                                }
                            }
                        }
                        TaskUtils.launch(executor = null, runnable = { notifySessionRefreshed() })
                    }
                }
                is SessionRefreshError -> {
                    // Errors go to the same two places: the connection state manager's executor
                    // when one exists, and an app-facing notification that is launched even
                    // without chatMain.
                    val chatMain = sessionManager.chatMain
                    if (chatMain != null) {
                        val sendbirdException = sessionState.error
                        AppLogger.logDebug("SendbirdChatMain.onSessionError")
                        val connectionStateManager = chatMain.connectionStateManager
                        if (connectionStateManager != null) {
                            AppLogger.logWarning("csm onSessionRefreshError: $sendbirdException")
                            connectionStateManager.executor.submitSafely {
                                connectionStateManager.onSessionRefreshError(sendbirdException)
                            }
                        }
                    }
                    TaskUtils.launch(executor = null, runnable = { notifySessionError(sessionState.error) })
                }
                is SessionRevoked -> {
                    val chatMain = sessionManager.chatMain
                    if (chatMain != null) {
                        val sessionClosedCallback = SessionClosedCallback(sessionManager)
                        AppLogger.logDebug("SendbirdChatMain.onSessionClosed")
                        val reason = LogoutReason.SESSION_TOKEN_REVOKED
                        // The logout flag is set before any disconnect starts, on both the manager
                        // path and the direct path below.
                        chatMain.logoutFlag.set(true)
                        val connectionStateManager = chatMain.connectionStateManager
                        AppLogger.logDev("Disconnect - connectionStateManager exists:${connectionStateManager != null}")
                        // If submitSafely returns null, the ?.get() has nothing to wait on and the
                        // job continues at once.
                        if (connectionStateManager != null) {
                            // blocks until the disconnection has finished
                            connectionStateManager.executor.submitSafely {
                                connectionStateManager.disconnect(reason, sessionClosedCallback)
                            }?.get()
                        } else {
                            // Without a connection state manager the logout is done here: a
                            // LogoutCommand with the revoke reason is handed on only if a session
                            // key, a saved key or a current user remains, and the closed callback
                            // is invoked directly in every case.
                            val context = chatMain.context
                            AppLogger.logDebug(
                                ">> deAuthenticateBlocking(), reason: $reason, hasSessionKey=${chatMain.hasSessionKey()}" +
                                    " hasSavedSessionKey=${chatMain.hasSavedSessionKey()}, currentUser=${context.currentUser == null}"
                            )
                            if (chatMain.hasSessionKey() || chatMain.hasSavedSessionKey() || context.currentUser != null) {
                                coil.network.e_2.s(chatMain.eventDispatcher, LogoutCommand(reason), null, true, false, 26)
                            }
                            sessionClosedCallback.onDisconnected()
                        }
                    }
                }
            }
        }
        // Returned after dispatch, so whoever submitted this Callable sees the same state the
        // listeners got.
        return sessionState
    }

    /**
     * Asks the app for a new session token and blocks until it answers or the wait fails, bounded
     * by the tokenTimeout setting. There are three distinct outcomes: a token string, null when
     * the app answered without a token, or a SendbirdException, with 800500 for a timeout or no
     * answer and 800502 for any other failure of the wait.
     */
    @Throws(SendbirdException::class)
    private fun fetchNewToken(): String? {
        val timeStamp = (contextDelegate.connectionContext as ConnectionContext).settings.tokenTimeout

        val mediaSelector = MediaSelector(timeStamp)
        val timedTask = TimedTask(
            "au-ft",
            mediaSelector,
        )
        val executor = timedTask.executor
        val tokenFetched = Ref.BooleanRef()
        val newToken = Ref.ObjectRef<String?>()
        AppLogger.logDebug("request for new token")
        // With no sessionManager no request reaches the app, yet the method still waits on
        // timedTask below.
        if (contextDelegate.sessionManager != null) {
            // The requester stores the app's answer in tokenFetched and newToken and releases
            // timedTask.await().
            val tokenRequester = P_2(15, tokenFetched, newToken, timedTask)
            AppLogger.logDebug("fetchNewToken")
            TaskUtils.launch(executor = null, runnable = { notifySessionTokenRequired(tokenRequester) })
        }
        try {
            AppLogger.logDebug("waiting for new token")
            timedTask.await()
        } catch (e: TimeoutException) {
            throw SendbirdException(
                message = "Timeout on getting new token.",
                code = 800500
            )
        } catch (e: Exception) {
            throw SendbirdException(
                message = "Interrupted on getting new token.",
                code = 800502
            )
        } finally {
            // Runs on success and on both failure paths.
            executor.shutdown()
        }

        AppLogger.logDebug("fetch token success : ${tokenFetched.element}")
        // The token itself is never logged: a non-null token prints as ****, a null one as null,
        // and the line is only emitted when the INTERNAL level is loggable.
        val tokenMessage = "token : ${newToken.element?.let { "****" }}"
        val tag = PredefinedTag.DEFAULT
        val level = InternalLogLevel.INTERNAL
        if (AppLogger.isLoggable(level)) {
            AppLogger.log(tag.tag(), level, tokenMessage)
        }
        // A wake-up without an answer counts as failure, while tokenFetched true with a null token
        // returns null, which call() treats as the app declining.
        if (!tokenFetched.element) {
            throw SendbirdException("Failed to get access token.", 800500)
        }
        return newToken.element
    }

    /**
     * Picks the transport for key renewal from the connected flag: disconnected goes straight to
     * the API, connected tries LOGI first. A LOGI SendbirdException whose code SessionCodes does
     * not mark non-retryable is retried once by API, and a non-retryable one is rethrown so call()
     * can act on its code; null means a response came back without a key.
     */
    @Throws(SendbirdException::class)
    private fun refreshSessionKey(): com.ixvotor.h_2? {
        var result: com.ixvotor.h_2? = null
        val connected = (contextDelegate.connectionContext as ConnectionContext).connected.get()
        AppLogger.logDebug("connected : $connected")
        if (!connected) {
            result = refreshByApi()
        } else {
            val result1: com.ixvotor.h_2? = try {
                refreshByLogi()
            } catch (e: SendbirdException) {
                if (!SessionCodes.isNonRetryableError(e.code)) {
                    // try to refresh by api when the temporary error occurred.
                    AppLogger.logDebug("refreshed by LOGI exception : ${AppLogger.getStackTraceText(e)}")
                    refreshByApi()
                } else {
                    throw e
                }
            }
            result = result1
        }
        return result
    }

    /**
     * Sends LOGI with the current key, requiring auth, and blocks up to keyTimeout for the
     * completion handler to store the result and release timedTask; timeout and interruption both
     * map to 800502, and other exceptions from await are not caught here.
     */
    private fun refreshByLogi(): com.ixvotor.h_2? {
        val sessionKey = contextDelegate.sessionKey

        val logiCommand = LogiCommand(sessionKey)
        AppLogger.logDebug("logiCommand : $logiCommand")
        // filled in by the completion handler
        val response = Ref.ObjectRef<CommandResult?>()
        val connectionContext = contextDelegate.connectionContext as ConnectionContext
        val mediaSelector = MediaSelector(connectionContext.settings.keyTimeout)

        val timedTask = TimedTask(
            "sr-rskbl",
            mediaSelector,
        )
        val executor = timedTask.executor
        val logiCompletionHandler = com.google.firebase.inappmessaging.internal.j(25, response, timedTask)

        // dispatch returns before the answer arrives, and the wait below makes this method
        // synchronous.
        connectionContext.commandSender().dispatch(
            requireAuth = true,
            command = logiCommand,
            callback = logiCompletionHandler
        )

        try {
            timedTask.await()
        } catch (e: TimeoutException) {
            throw SendbirdException(
                message = "Timed out on receiving new session key.",
                code = 800502
            )
        } catch (e: InterruptedException) {
            throw SendbirdException(
                message = "Interrupted on receiving new session key.",
                code = 800502
            )
        } finally {
            executor.shutdown()
        }

        AppLogger.logDebug("logiResponse : ${response.element}")
        // A missing or non-LOGI result is an 800502 error rather than null, so null is kept for a
        // LogiSuccess without a key.
        val logiResponse = response.element as? LogiResponse
            ?: throw SendbirdException("Didn't receive any response on session key.", 800502)
        return when (logiResponse) {
            is LogiSuccess -> {
                val keyInfo = logiResponse.sessionKeyInfo
                // No key yields null, which call() turns into the
                // failed-to-refresh-with-the-new-key error.
                val key = keyInfo.key ?: return null
                com.ixvotor.h_2(key, keyInfo.services.toList())
            }
            is LogiError -> {
                AppLogger.logDebug("received error in LOGI response. ${logiResponse.error}")
                // The server's own exception is rethrown with its code, such as 400302, 400309 or
                // a revoked code, so refreshSessionKey can retry by API or pass it on to call().
                throw logiResponse.error
            }
        }
    }

    /**
     * Renews the key through a SessionKeyRequest built from the app id, the current key, the
     * services of the current session, empty when there is none, and the current user. It fails
     * without a current user or a session manager. Every failure leaves as a SendbirdException:
     * those already of that type pass through, and anything else is wrapped with code 800502 and
     * the original message.
     */
    private fun refreshByApi(): com.ixvotor.h_2? {
        try {
            AppLogger.logDebug("refreshing by api")
            val connectionContext = contextDelegate.connectionContext as ConnectionContext
            val currentUser =
                connectionContext.currentUser ?: throw SendbirdConnectionRequiredException(
                    message = "currentUser is not set when trying to refresh the session."
                )

            val sessionManager = contextDelegate.sessionManager
                ?: throw SendbirdException(
                    "Session refresher has been destroyed.(user logged out)",
                    800502
                )

            val sessionRequest = SessionKeyRequest(
                appId = connectionContext.appInfo.appId,
                currentKey = contextDelegate.sessionKey,
                services = (sessionManager.session?.sessionKeyInfo?.c as List<Service>?).orEmpty(),
                user = currentUser
            )

            return when (val result = connectionContext.commandSender().execute(sessionRequest)) {
                is SuccessOutcome -> {
                    AppLogger.logDebug("refresh sessionKey by API succeeded")
                    val apiMessage = "refresh sessionKey by API succeeded : ****"
                    val tag = PredefinedTag.DEFAULT
                    val level = InternalLogLevel.INTERNAL
                    if (AppLogger.isLoggable(level)) {
                        AppLogger.log(tag.tag(), level, apiMessage)
                    }
                    // Builds the result from the JSON body, with key as the session key and
                    // services as a list that drops every name Service.from returns null for; a
                    // body without key gives null.
                    result.value.asJsonObject.run {
                        getString("key")?.let { key ->
                            com.ixvotor.h_2(
                                key,
                                toStringList("services", emptyList<String>())
                                    .mapNotNull { Service.from(it) }
                            )
                        }
                    }
                }
                is FailureOutcome -> {
                    AppLogger.logDebug("refresh sessionKey by API failed : $result")
                    // Thrown inside the try, so it goes through the catch below.
                    throw result.error
                }
            }
        } catch (e: Exception) {
            throw if (e is SendbirdException)
                e
            else SendbirdException(e.message, 800502)
        }
    }
}
