/*
 * Holds a receiver and two arguments as untyped values and, when called, casts them to the types
 * that the branch chosen by kind expects and forwards them to one target method. The caller must
 * pair each kind with objects of matching types, or call fails with ClassCastException. Kinds 0 to
 * 9 each have their own branch. Any other value falls through to the last branch, which runs a
 * wrapped Callable and then removes that task's Future from a shared collection.
 */
package app.dispatch4

import caching.CacheWorker
import com.brightcove.player.analytics.AnalyticsEvent
import com.brightcove.player.analytics.DefaultAnalyticsHandler
import com.brightcove.player.analytics.IAnalyticsErrorListener
import com.brightcove.player.network.DownloadManager
import com.brightcove.player.network.IDownloadManager
import com.brightcove.player.store.DownloadRequestSet
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Transaction
import com.google.firebase.firestore.TransactionOptions
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.util.Function
import com.sendbird.android.channel.i
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.message.p_2
import com.sendbird.android.internal.network.connection.LogoutReason
import com.sendbird.android.internal.stats.g_2
import com.sendbird.android.internal.stats.collector.h_2
import com.sendbird.android.internal.utils.k_2
import com.sendbird.android.internal.utils.l_2
import com.sendbird.android.internal.utils.m_2
import command.NotificationRequest
import handler.CompletionHandler
import lists.Lists
import app.log.AppLogger
import tasks.DelegatingTask
import java.util.concurrent.Callable
import java.util.concurrent.Future
import kotlin.jvm.internal.Ref

// Runs one of several deferred operations, selected by kind.
class CallableTask(
    val target: Any?,
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Callable<Any?> {

    override fun call(): Any? {
        when (kind) {
            0 -> {
                val manager = target as ChatManager
                val request = first as NotificationRequest
                var m = manager.sendRequest(request)

                // Only l_2 and k_2 results are handled here; any other type of result makes call
                // throw NoWhenBranchMatchedException.
                return when (m) {
                    is l_2 -> {
                        // An l_2 result is not returned as is: its payload is cast to the shadowed
                        // Gson l_2 type, and the value of h() is returned in a new l_2.
                        val retrievedData = (m.a as com.sendbird.android.shadow.com.google.gson.l_2).h()
                        l_2(retrievedData)
                    }
                    is k_2 -> {
                        // For a k_2 result, second may carry a request id. When present, that id's
                        // entry is dropped from pendingRequests and logged, and the k_2 is
                        // returned unchanged. A null id skips the removal.
                        val requestId = second as String?
                        if (requestId != null) {
                            manager.pendingRequests.remove(requestId)
                            AppLogger.debug("remove requestId: %s", requestId)
                        }
                        m
                    }
                    else -> throw kotlin.NoWhenBranchMatchedException()
                }
            }

            1 -> {
                val callback = first as IAnalyticsErrorListener
                val event = second as AnalyticsEvent

                // Kinds 1, 2, 4 and 5 each pass the receiver as the first argument to a static
                // method of its own class and return that method's result.
                return DefaultAnalyticsHandler.b(
                    target as DefaultAnalyticsHandler,
                    callback,
                    event
                )
            }

            2 -> {
                val downloadRequest = first as DownloadRequestSet
                val request = second as Array<IDownloadManager.IRequest>

                return DownloadManager.f(target as DownloadManager, downloadRequest, request)
            }

            3 -> {
                val executorHolder = target as com.google.firebase.concurrent.e_2

                // The Callable and the h_2 argument are wrapped in a DelegatingTask with code 28
                // and submitted to the executor in field a, so this branch returns a Future rather
                // than the task's result.
                val command = DelegatingTask(
                    28,
                    first as Callable<*>,
                    second as com.google.firebase.auth.internal.h_2
                )

                return executorHolder.a.submit(command)
            }

            4 -> {
                val updateFunction = first as Transaction.Function<*>
                val nonNullTaskOptions = second as com.google.firebase.firestore.core.Transaction

                return FirebaseFirestore.e(target as FirebaseFirestore, updateFunction, nonNullTaskOptions)
            }

            5 -> {
                val options = first as TransactionOptions
                val updateFunction = second as Function<*, *>

                return FirestoreClient.b(target as FirestoreClient, options, updateFunction)
            }

            6 -> {
                val worker = target as CacheWorker
                val job = first as com.sendbird.android.internal.caching.a_2

                // second is passed to runJob without a cast.
                return worker.runJob(job, second)
            }

            7 -> {
                val messageManager = target as p_2
                val channel = first as i
                val pendingMessage = second as com.sendbird.android.message.f_2

                // The single message is wrapped in a list before it is handed, with the channel,
                // to the object reached through b.g().
                return messageManager.b.g().h(channel, Lists.of(pendingMessage))
            }

            8 -> {
                val connectionManager = target as com.sendbird.android.internal.network.connection.g_2
                val logoutReason = first as LogoutReason

                (connectionManager.L.get() as com.sendbird.android.internal.network.connection.state.l_2).e(
                    connectionManager,
                    logoutReason,
                    second as CompletionHandler
                )

                return Unit
            }

            9 -> {
                val holder = target as h_2
                val sid = holder.a
                val collector = holder.b
                val isLocked = holder.f
                val sendableStatTypes = first as Set<*>
                val request = second as g_2

                // Sends stats in batches. Sendable types are first given to collector.b, then each
                // pass fetches stats with request.c and stops when fewer than request.d come back.
                // For example, with d = 10 and 7 stats returned, the loop ends without sending.
                try {
                    collector.b(sendableStatTypes)

                    while (true) {
                        val stats = collector.a(request.c)
                        AppLogger.debug("sendStats($sid) in worker. stats: ${stats.size}")

                        if (stats.isEmpty() || stats.size < request.d) {
                            AppLogger.debug("sendStats($sid) in worker. no more sendable stats.")
                            break
                        }

                        val result = holder.c.invoke(stats) as m_2
                        val isSuccess = result is l_2
                        val isError = result is k_2
                        // throwable is set only for a k_2 result; an l_2 or any other m_2 passes
                        // null to collector.g.
                        val throwable: SendbirdException? = if (isError) (result as k_2).a else null

                        collector.g(stats, throwable)

                        // Keep sending only after a successful batch while the holder allows it
                        if (!isSuccess || !holder.d) break
                    }
                } catch (error: Throwable) {
                    // Any Throwable, including a failed cast, is reported rather than rethrown, so
                    // this branch still returns Unit.
                    AppLogger.report(error)
                } finally {
                    // The flag in holder.f is cleared in finally, so it is reset whether the loop
                    // ends by break or by an exception.
                    isLocked.set(false)
                }

                return Unit
            }

            else -> {
                val task = target as java.util.concurrent.Callable<*>
                val self = first as com.sendbird.android.internal.utils.a_2
                @Suppress("UNCHECKED_CAST")
                val future = second as Ref.ObjectRef<Future<*>?>

                // The wrapped task runs first. If it throws, the exception propagates and its
                // Future stays in self.b.
                val result = task.call()

                // Removal runs under a lock on self.b. If future.element is still null at this
                // point, UninitializedPropertyAccessException is thrown after the task has already
                // run, and its result is lost.
                synchronized(self.b) {
                    self.b.remove(
                        future.element
                            ?: throw UninitializedPropertyAccessException("lateinit property future has not been initialized")
                    )
                }

                return result
            }
        }
    }

}
