/*
 * Owns the current Session and its SessionRefresher, and reacts to connection commands.
 * CreateSessionCommand replaces both, rebuilding the session from stored prefs.
 * AuthenticationCommand offers the server's key and services to that session. SessionErrorCommand
 * submits a refresh task. LogoutCommand clears the session and every stored pref.
 */
package com.sendbird.android.internal.network.session

import app.command.AuthenticationCommand
import app.command.CreateSessionCommand
import app.command.InternalDisconnectedCommand
import app.command.LogoutCommand
import app.command.NewSessionCommand
import app.command.ReconnectCommand
import app.command.SuspendCommand
import app.log.AppLogger
import app.protocol.Command
import app.refresh.SessionRefresher
import app.session.SessionFactory
import com.ixvotor.h_2
import com.sendbird.android.internal.constant.Service
import com.sendbird.android.internal.eventdispatcher.CommandHandler
import com.sendbird.android.internal.main.ConnectionContext
import com.sendbird.android.internal.main.SessionManager
import com.sendbird.android.internal.main.StateHolder
import com.sendbird.android.internal.network.commands.ws.SessionErrorCommand
import com.sendbird.android.internal.network.connection.LogoutReason
import com.sendbird.android.internal.utils.ExecutorUtils
import com.sendbird.android.internal.utils.TaskExecutor
import java.util.concurrent.Future

internal class SessionManagerImpl(private val dependencies: ConnectionContext) :
    SessionManager,
    CommandHandler {
    private val sessionKeyPrefsLazy = lazy { SessionKeyPrefs(dependencies.dataManager.applicationContext) }

    var session: Session? = null
        private set

    var stateHolder: StateHolder? = null

    private var sessionRefresher: SessionRefresher? = null

    /**
     * The interrupt flag goes to cancelRefresh. Dropping the refresher makes refreshSession return
     * null until a new session is created.
     */
    @Synchronized
    fun clearSession(interruptRefresher: Boolean) {
        AppLogger.logDebug("clearSession(interruptRefresher=$interruptRefresher)")
        session = null
        sessionRefresher?.cancelRefresh(interruptRefresher)
        sessionRefresher = null
    }

    override fun getSessionKey(): String? {
        return session?.sessionKeyInfo?.b as String?
    }

    override fun refreshSession(code: Int): Future<*>? {
        AppLogger.logDev("refreshSession: $code, session null: ${session == null}.")
        // The refresher is only set when a session is created, so with no session or after a clear
        // nothing is submitted.
        val refresher = sessionRefresher ?: return null
        val requestTs = System.currentTimeMillis()
        var future: Future<*>? = null
        // Locking on the refresher serialises submissions to its executor. requestTs records when
        // the refresh was asked for.
        synchronized(refresher) {
            AppLogger.logDebug("submitRefreshTask. code: $code, requestTs: $requestTs")
            val executor = refresher.executor as TaskExecutor
            val task = SessionRefreshTask(refresher, code, requestTs)
            try {
                // The task is submitted only when canSubmit allows it; otherwise future stays
                // null.
                if (ExecutorUtils.canSubmit(executor)) {
                    future = executor.submit(task)
                }
            } catch (e: Exception) {
                // A rejected submission leaves no task to return.
            }
        }
        return future
    }

    /**
     * A null session, null info or an empty key all count as no session.
     */
    override fun hasSession(): Boolean = !getSessionKey().isNullOrEmpty()

    override fun hasStoredSessionKey(): Boolean = sessionKeyPrefsLazy.value.sharedPreferences.getString("PREFERENCE_KEY_SESSION_KEY", null) != null

    /**
     * Returns false with no session or no service list, and true when Chat is among the services.
     */
    override fun hasChatService(): Boolean = (session?.sessionKeyInfo?.c as List<Service>?).orEmpty().contains(Service.Chat)

    override fun handleCommand(command: Command, completionHandler: () -> Unit) {
        AppLogger.logDev("onEvent(command: $command)")
        when (command) {
            is AuthenticationCommand -> {
                AppLogger.logDev("AuthenticationCommand ${command::class.java}")
                AppLogger.logDebug("_____ connected session=${session != null}")
                // A missing key ends the command early, and completionHandler is still called
                // once.
                val sessionKey = command.sessionKey ?: return completionHandler.invoke()
                val streamInfo = h_2(sessionKey, command.services)
                // This does nothing when there is no session. setSessionKey may reject a key with
                // lower weight, and its result is ignored.
                session?.setSessionKey(streamInfo)
            }

            is CreateSessionCommand -> {
                // Clearing and reassigning share one lock, so a concurrent clearSession cannot run
                // between them.
                synchronized(this) {
                    val newSessionCommand = command as NewSessionCommand
                    AppLogger.logDebug("createNewSession: ${newSessionCommand.userId}")
                    clearSession(true)

                    // SessionFactory builds the session from the user id and the stored prefs. The
                    // new refresher gets the command's auth token.
                    session = SessionFactory.restoreSession(newSessionCommand.userId, sessionKeyPrefsLazy.value)
                    sessionRefresher = SessionRefresher(dependencies, newSessionCommand.authToken, this)
                }
            }

            is LogoutCommand -> {
                val logoutReason = command.reason
                AppLogger.logDebug(">> SessionManagerImpl::logoutSession($logoutReason)")
                // A revoked token cancels the refresher without interrupting it; every other
                // reason interrupts it.
                clearSession(logoutReason != LogoutReason.SESSION_TOKEN_REVOKED)
                // This wipes the seed and the encrypted session too, so hasStoredSessionKey
                // becomes false.
                sessionKeyPrefsLazy.value.sharedPreferences.edit().clear().apply()
            }

            is SuspendCommand,
            ReconnectCommand,
            -> Unit

            is InternalDisconnectedCommand -> Unit

            is SessionErrorCommand -> refreshSession(command.errorCode)

            else -> Unit
        }

        // Every branch except the early return above reaches this line, so the handler runs once
        // per command.
        completionHandler.invoke()
    }
}
