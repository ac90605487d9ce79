/*
 * Packs a target object, an integer argument and an object argument with a kind code into a
 * Runnable whose run method casts them to the types that kind expects. Kinds 0 and 6 fan an event
 * out to listener entries. Kinds 1, 4, 5 and 7 report a DRM session acquisition. Kinds 2 and 3
 * deliver activity results through an ActivityResultRegistry, and every other kind hands a value
 * to a HandlerHost delegate. A task built with a kind that does not match its target and arguments
 * fails with a ClassCastException only when run.
 */
package app.dispatch5

import activityresult.CallbackHolder
import analytics.AnalyticsCollector
import android.content.Intent
import android.content.IntentSender
import android.util.Pair
import androidx.activity.result.ActivityResultRegistry
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.d_2
import androidx.media3.exoplayer.W_2
import app.holder.TaggedHolder
import callbacks.ValueListener
import com.ixvotor.h_2
import drm.DrmEventDispatcher
import drm.DrmEventListener
import drmevents.SessionEventDispatcher
import drmevents.SessionEventListener
import events.SessionEventCollector
import host.HandlerHost
import listeners.EntryEvent
import listeners.ListenerEntry
import mediaperiod.MediaPeriodId
import mediasource.PeriodId
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

class DispatchTask(
    val target: Any?,
    val arg0: Int,
    val arg1: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Takes the object argument before the integer one and forwards to the primary constructor, so
     * both argument orders build the same task.
     */
    constructor(target: Any?, arg1: Any?, arg0: Int, kind: Int) : this(target, arg0, arg1, kind)

    // Each kind runs a different deferred callback with the stored target and arguments.
    override fun run() {
        when (kind) {
            0 -> {
                // Iterating a CopyOnWriteArraySet walks a snapshot, so callbacks that add or
                // remove entries during this loop do not disturb it; released entries are skipped.
                val set = target as CopyOnWriteArraySet<ChatManager>
                for (manager in set) {
                    if (!manager.released) {
                        // -1 means there is no flag to record; any other value is added to the
                        // entry's flags before the event is invoked on its listener.
                        if (arg0 != -1) {
                            manager.flags.add(arg0)
                        }
                        manager.eventSent = true
                        (arg1 as ManagerEvent).invoke(manager.listener)
                    }
                }
            }
            1 -> {
                val session = target as DrmEventDispatcher
                val manager = arg1 as DrmEventListener
                // The two-argument overload is called before the three-argument one that also
                // passes arg0, so the listener receives both calls in that order.
                val callback = session.windowIndex
                val factory = session.mediaPeriodId
                manager.onDrmSessionAcquired(callback, factory)
                manager.onDrmSessionAcquired(callback, factory, arg0)
            }
            2 -> {
                val dispatcher: ActivityResultRegistry = target as androidx.activity.n_2
                val result = (arg1 as d_2).a
                // arg0 serves as the request code; if no key is mapped to it, the dispatch ends
                // with nothing delivered or stored.
                val contract = dispatcher.a[arg0] as String?
                if (contract != null) {
                    val out = dispatcher.e[contract] as CallbackHolder?
                    val launcher = out?.callback
                    // With no registered callback, the result is parked in f under the key and the
                    // key is dropped from g. With a callback, the result is delivered only if
                    // removing the key from d succeeds, so a key present once is answered once.
                    if (launcher == null) {
                        dispatcher.g.remove(contract)
                        dispatcher.f[contract] = result
                    } else if (dispatcher.d.remove(contract)) {
                        launcher.onResult(result)
                    }
                }
            }
            3 -> {
                val dispatcher: ActivityResultRegistry = target as androidx.activity.n_2
                val exception = arg1 as IntentSender.SendIntentException
                // Wraps the send failure in an Intent under the intent-sender request action so
                // the registry reports it for request arg0 with result code 0, the platform's
                // RESULT_CANCELED.
                val intent = Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                dispatcher.dispatchResult(arg0, 0, intent)
            }
            4 -> {
                val holder = target as TaggedHolder
                val collector = (holder.payload as W_2).j as AnalyticsCollector
                // The pair carries the first and second arguments for the collector call; here
                // both may be null, whereas kind 5 casts the first to a non-null Int and fails on
                // null.
                val pair = arg1 as Pair<*, *>
                val a = pair.first
                val b = pair.second
                collector.onDrmSessionAcquired(a as Int?, b as MediaPeriodId?, arg0)
            }
            5 -> {
                val holder = target as h_2
                val session = (holder.c as W_2).j as SessionEventCollector
                val pair = arg1 as Pair<*, *>
                val a = pair.first
                val b = pair.second
                session.onDrmSessionAcquired(a as Int, b as PeriodId?, arg0)
            }
            6 -> {
                val set = target as CopyOnWriteArraySet<ListenerEntry>
                for (manager in set) {
                    if (!manager.released) {
                        if (arg0 != -1) {
                            manager.flags.add(arg0)
                        }
                        manager.eventSent = true
                        (arg1 as EntryEvent).invoke(manager.listener)
                    }
                }
            }
            7 -> {
                val dispatcher = target as SessionEventDispatcher
                val listener = arg1 as SessionEventListener
                listener.onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, arg0)
            }
            else -> {
                // Any kind outside 0 to 7 lands here; arg1 must be Serializable or null for the
                // cast to succeed.
                val manager = target as HandlerHost
                val listener = manager.delegate as ValueListener
                listener.deliver(arg0, arg1 as Serializable?)
            }
        }
    }
}
