/*
 * Runs one of two jobs, chosen by kind, when called on an executor. With kind 0 it sends an API
 * request through a RequestManager and forwards the outcome to an optional handler. It drops the
 * request id from the manager's pending set only when the outcome is a k_2. Any other kind runs a
 * Runnable, removes its tracked Future from a shared list under that list's lock, and returns the
 * stored client value.
 */
package app.dispatch4

import app.log.Logger
import app.request.ApiRequest
import com.sendbird.android.internal.utils.k_2
import com.sendbird.android.internal.utils.l_2
import com.sendbird.android.internal.utils.m_2
import java.io.Serializable
import java.util.concurrent.Callable
import java.util.concurrent.Future
import kotlin.jvm.internal.Ref

class ApiCallTask(
    val owner: Any?,
    val request: Any?,
    val client: Any?,
    val extra: Serializable?,
    val kind: Int
) : Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val consumer = owner as RequestManager
                val apiRequest = request as ApiRequest
                // This blocks the thread for the whole send, including any session refresh and
                // retry that sendApiRequest performs.
                val commandResult: m_2<*> = consumer.sendApiRequest(apiRequest)
                val isLegacy = client as com.sendbird.android.internal.network.client.h_2?
                when (commandResult) {
                    is l_2<*> -> {
                        if (isLegacy != null) {
                            // The l_2 payload is cast and converted with h() before it is wrapped
                            // again, so the handler receives an l_2 holding the converted value,
                            // not the raw one.
                            isLegacy.i(l_2((commandResult.a as com.sendbird.android.shadow.com.google.gson.l_2).h()))
                            return Unit
                        }
                    }
                    is k_2 -> {
                        val requestId = extra as String?
                        if (requestId != null) {
                            // Only this branch clears the pending id; an l_2 outcome leaves the id
                            // in pendingRequestIds.
                            consumer.pendingRequestIds.remove(requestId)
                            Logger.logDev("remove requestId: %s", requestId)
                        }
                        if (isLegacy != null) {
                            isLegacy.i(commandResult)
                            return Unit
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Reached when no handler was given, so the outcome is discarded after any id
                // removal.
                return null
            }
            else -> {
                val req = owner as Runnable
                val consumer = request as com.sendbird.android.internal.utils.a_2
                val result = client
                val future = extra as Ref.ObjectRef<*>
                req.run()
                // Drop the finished task's future from the tracked list.
                synchronized(consumer.b) {
                    val element = future.element
                        ?: throw UninitializedPropertyAccessException("lateinit property future has not been initialized")
                    // The runnable has already run by this point, so a missing future throws only
                    // after its work is done. Holding consumer.b's lock keeps this removal from
                    // overlapping other code that locks the same list.
                    consumer.b.remove(element as Future<*>)
                }
                return result
            }
        }
    }
}
