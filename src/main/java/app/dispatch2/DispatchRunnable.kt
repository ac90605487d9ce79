/*
 * Packs many small, unrelated jobs into one Runnable. The constructor stores a case number plus
 * two untyped values, and run casts those values to the types that case expects before doing the
 * work. Callers must pair each type number with the matching receiver and payload classes, because
 * a mismatch only shows up as a ClassCastException when run executes. Several cases pass results
 * on to callbacks, futures or listeners. A few do their cleanup in finally blocks, so releases,
 * signals and permits still happen when the work throws.
 */
package app.dispatch2

import analytics.FailureEvent
import analytics.TextEvent
import android.app.job.JobParameters
import android.graphics.SurfaceTexture
import android.media.AudioTrack
import android.net.Uri
import android.os.StrictMode
import android.util.Log
import android.util.LongSparseArray
import android.view.Surface
import androidx.compose.ui.platform.B_2
import androidx.compose.ui.platform.E
import androidx.fragment.app.strictmode.Violation
import androidx.media3.exoplayer.D_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.X_2
import androidx.media3.exoplayer.Z_2
import androidx.media3.exoplayer.b0_2
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import app.dispatch5.AlreadyThisChannelResult
import app.dispatch5.Guards
import app.dispatch5.PlatformInfo
import app.holder.PermitExecutor
import audio.AudioTrackReleaser
import callbacks.ResultCallback
import com.brightcove.player.network.DownloadManager
import com.brightcove.player.playback.ExoMediaPlayback
import com.ixvotor.webview.jsinterface.IxvoTorJavascriptInterface
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.c0_2
import com.google.android.exoplayer2.k0_2
import com.google.android.exoplayer2.m0_2
import com.google.android.exoplayer2.o_2
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.z_2
import com.google.firebase.components.ComponentRuntime
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.inject.Provider
import events.ChatItem
import events.ListenerDispatcher
import future.ResultFuture
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore
import kotlin.jvm.internal.Ref.ObjectRef
import session.BrowserAction
import session.SessionReference
import signal.CompletionSignal
import support.Checks
import surface.SurfaceTextureHolder

/**
 * Runs one of several small tasks, selected by [type], on [receiver] and [payload].
 */
class DispatchRunnable(val type: Int, val receiver: Any?, val payload: Any?) :
    Runnable {
    /**
     * Any type outside 0 to 28 falls into the else branch. An unknown number is therefore not
     * rejected; it is run as a permit-executor task.
     */
    override fun run() {
        // Log tag used only by the two message-delivery cases, 15 and 23.
        val strEvaluatingEnded = "ExoPlayerImplInternal"
        when (type){
            0 -> {
                val directUrlplayer = receiver as ChatActionListener
                // The pending flag is cleared before handleUri runs, not after it.
                directUrlplayer.pending = false
                val uri = payload as Uri
                directUrlplayer.handleUri(uri)
            }
            1 -> {
                val violation = payload as Violation
                val tag = receiver as String?
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $tag", violation)
                // Rethrows the violation after logging it, so this case never returns normally and
                // the exception propagates out of run on whatever thread executes it.
                throw violation
            }
            2 -> {
                JobInfoSchedulerService.a
                val service = receiver as JobInfoSchedulerService
                val jobParameters = payload as JobParameters
                // Passing false as the reschedule flag tells JobScheduler that this job is done
                // and should not be retried.
                service.jobFinished(jobParameters, false)
            }
            3 -> {
                val result = receiver as AlreadyThisChannelResult
                // The state is read on the thread running this task and handed straight to the
                // payload callback.
                val isDeviceRecycled = result.readState()
                val cbIsDeviceRecycled = payload as ResultCallback
                cbIsDeviceRecycled.onResult(isDeviceRecycled)
            }
            4 -> {
                val lwFriendlyObserver = receiver as ListenerDispatcher
                lwFriendlyObserver.javaClass
                val friendlyViewStartedObserving = PlatformInfo.apiLevel
                val f1Impl = lwFriendlyObserver.listener.player
                val obstructionReason = payload as ChatItem
                // The chat item is stored on the player first, so the value sent with code 25 is
                // built from the field that was just set.
                f1Impl.i0 = obstructionReason
                val eventsImprovedTab = com.brightcove.player.drm.a_2(f1Impl.i0, 10)
                f1Impl.l.o(25, eventsImprovedTab)
            }
            5 -> {
                val lwFriendlyUnobserver = receiver as ListenerDispatcher
                lwFriendlyUnobserver.javaClass
                val friendlyViewStoppedObserving = PlatformInfo.apiLevel
                val a1Impl = lwFriendlyUnobserver.listener.player.r
                val k = a1Impl.newEventInfo()
                // Cases 5 and 8 differ only in the event code (1019 versus 1012) and the last
                // TextEvent argument (1 versus 0). Keep them consistent if either one changes.
                val wackPurposesFloors = payload as String?
                a1Impl.sendEvent(k, 1019, TextEvent(k, wackPurposesFloors, 1))
            }
            6 -> {
                val viewOverlayType = receiver as ListenerDispatcher
                viewOverlayType.javaClass
                val friendlyViewStarted = PlatformInfo.apiLevel
                val b1Impl = viewOverlayType.listener.player.r
                val k = b1Impl.newEventInfo()
                // The exception may be null and is passed into the FailureEvent unchanged, under
                // code 1030.
                val exception = payload as Exception?
                b1Impl.sendEvent(k, 1030, FailureEvent(k, exception, 2))
            }
            7 -> {
                val httpHeaderContentDispo = receiver as SurfaceTextureHolder
                // The old texture and surface are captured before being replaced. They are
                // released only after every listener has been handed the new Surface, so listeners
                // never hold a released one in between.
                val httpHeaderSecWebsocketVer = httpHeaderContentDispo.surfaceTexture
                val httpHeaderPragma = httpHeaderContentDispo.surface
                val httpHeaderLocation = payload as SurfaceTexture
                val httpHeaderServer = Surface(httpHeaderLocation)
                httpHeaderContentDispo.surfaceTexture = httpHeaderLocation
                httpHeaderContentDispo.surface = httpHeaderServer
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during the loop don't affect this pass.
                for (listener in httpHeaderContentDispo.listeners as CopyOnWriteArrayList<o_2>) {
                    listener.a.y(httpHeaderServer)
                }
                // Both old values are null the first time a texture is set, in which case nothing
                // is released.
                if (httpHeaderSecWebsocketVer != null) httpHeaderSecWebsocketVer.release()
                if (httpHeaderPragma != null) httpHeaderPragma.release()
            }
            8 -> {
                val cpiallidgchtemhsisAd = receiver as ListenerDispatcher
                cpiallidgchtemhsisAd.javaClass
                val fieldObstructionFriendly = PlatformInfo.apiLevel
                val eVar = cpiallidgchtemhsisAd.listener.player.r
                val k = eVar.newEventInfo()
                val wwwAuthenticate = payload as String?
                eVar.sendEvent(
                    k,
                    1012,
                    TextEvent(k, wwwAuthenticate, 0)
                )
            }
            9 -> {
                val httpHeaderHost = receiver as AudioTrack
                val httpHeaderUpgrade = payload as CompletionSignal
                // flush or release may throw, but the finally block still signals the waiter and
                // updates the shared count.
                try {
                    httpHeaderHost.flush()
                    httpHeaderHost.release()
                } finally {
                    httpHeaderUpgrade.signal()
                    // The pending count and the executor are shared across all releases and
                    // guarded by releaseLock. With two tracks pending, the first run leaves the
                    // count at 1 and the executor alive. The second run reaches 0, shuts the
                    // executor down and nulls it.
                    synchronized(AudioTrackReleaser.releaseLock) {
                        if (--AudioTrackReleaser.pendingReleaseCount == 0) {
                            AudioTrackReleaser.releaseExecutor.shutdown()
                            AudioTrackReleaser.releaseExecutor = null
                        }
                    }
                }
            }
            10 -> {
                val httpHeaderDateCip = receiver as SessionReference
                val abstractMediaSourceVar = httpHeaderDateCip.manager
                // Returns early when prepareCount is 0 or the reference is already released, so a
                // late-running task adds no session and no reference.
                if (abstractMediaSourceVar.prepareCount == 0 || httpHeaderDateCip.released) {
                    return
                }
                val list_t = abstractMediaSourceVar.looper
                // The !! throws a NullPointerException if the looper is null at this point.
                list_t!!
                val httpHeaderDateHttp = abstractMediaSourceVar.acquire(
                    list_t,
                    httpHeaderDateCip.context,
                    payload as z_2?,
                    false
                )
                httpHeaderDateCip.session = httpHeaderDateHttp
                // The reference is added to the manager's list only after its session field has
                // been assigned.
                abstractMediaSourceVar.references.add(httpHeaderDateCip)
            }
            11 -> {
                val future = payload as ResultFuture<Any?>
                val action = receiver as BrowserAction
                action.javaClass
                // Any Throwable from release fails the future rather than escaping run. Success
                // completes the future with null.
                try {
                    action.resource.release()
                    future.complete(null)
                } catch (th: Throwable) {
                    future.fail(th)
                }
            }
            12 -> {
                val owner = receiver as androidx.activity.o_2
                val dispatcher = payload as androidx.activity.x_2
                androidx.activity.o_2.`_access$addObserverForBackInvoker`(owner, dispatcher)
            }
            13 -> {
                val activityLaunchInfo = receiver as E
                val inputFiltersCS = payload as LongSparseArray<*>
                B_2.a(activityLaunchInfo, inputFiltersCS)
            }
            14 -> {
                val palyeresult = receiver as androidx.media3.exoplayer.z_2
                val update = payload as D_2
                // Subtracts this update's acknowledged count c from the pending counter k0. The
                // timeline and position work below runs only when the counter reaches 0. For
                // example, k0 of 3 and c of 2 leaves 1, so only the flagged fields are recorded
                // this time.
                palyeresult.k0 -= update.c
                val coded = palyeresult.k0
                // Once any update in a batch sets d, m0 stays true until the batch finishes. A
                // later update without d therefore cannot drop it, while l0 keeps the most recent
                // e.
                if (update.d) {
                    palyeresult.l0 = update.e
                    palyeresult.m0 = true
                }
                if (update.f) {
                    palyeresult.n0 = update.g
                }
                if (coded == 0) {
                    val timeline = (update.h as X_2).a
                    // When the current timeline is non-empty and the new one is empty, the stored
                    // index is reset to -1 and the position to 0.
                    if (!palyeresult.K0.a.isEmpty() && timeline.isEmpty()) {
                        palyeresult.L0 = -1
                        palyeresult.M0 = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val timelineArray = (timeline as b0_2).h
                        val timelines = Arrays.asList(*timelineArray)
                        // Each holder in S receives the timeline at the same index, so the two
                        // counts must be equal before the loop assigns them.
                        Checks.check(timelines.size == palyeresult.S.size)
                        for (i2 in timelines.indices) palyeresult.S[i2].b = timelines[i2]
                    }
                    var positionChanged = false
                    // -9223372036854775807 is Long.MIN_VALUE + 1. It stays as newPosition when no
                    // position change is detected.
                    var newPosition = -9223372036854775807L
                    if (palyeresult.m0) {
                        // A change is detected when either the period id or the position differs
                        // from the current state in K0.
                        positionChanged =
                            !(update.h as X_2).b.equals(palyeresult.K0.b) || (update.h as X_2).d != palyeresult.K0.r
                        if (positionChanged) {
                            // Empty timelines and ad periods use the raw position. Otherwise the
                            // period offset is added, so position 5000 with offset 2000 gives
                            // 7000.
                            if (timeline.isEmpty() || (update.h as X_2).b.isAd()) {
                                newPosition = (update.h as X_2).d
                            } else {
                                val periodId = (update.h as X_2).b
                                val position = (update.h as X_2).d
                                timeline.getPeriod(periodId.uid, palyeresult.R)
                                newPosition = position + palyeresult.R.offset
                            }
                        }
                    }
                    // Cleared after use, so the next batch starts with no carried-over flag.
                    palyeresult.m0 = false
                    // The constants 1, -1 and false are passed for every update that completes a
                    // batch.
                    palyeresult.j2(
                        update.h as X_2,
                        1,
                        palyeresult.n0,
                        positionChanged,
                        palyeresult.l0,
                        newPosition,
                        -1,
                        false
                    )
                }
            }
            15 -> {
                val message = payload as Z_2
                val playerMessageImp = receiver as androidx.media3.exoplayer.G_2
                playerMessageImp.javaClass
                try {
                    // The empty synchronized block only acquires and then releases the message's
                    // monitor before delivery starts.
                    synchronized(message) {}
                    try {
                        message.a.c(
                            message.d,
                            message.e
                        )
                    } finally {
                        // Called in finally, so the message is marked with true even when delivery
                        // throws.
                        message.b(true)
                    }
                } catch (e2: ExoPlaybackException) {
                    Checks.logError(
                        strEvaluatingEnded,
                        "Unexpected error delivering message on external thread.",
                        e2
                    )
                    // After logging, the failure is rethrown wrapped in a RuntimeException, so it
                    // still propagates out of run.
                    throw RuntimeException(e2)
                }
            }
            16 -> {
                val tablenames =
                    payload as Array<String>
                val multiInstanceInvalidationClient = receiver
                    as MultiInstanceInvalidationClient
                `MultiInstanceInvalidationClient$callback$1`.d(
                    multiInstanceInvalidationClient,
                    tablenames
                )
            }
            17 -> {
                val command = receiver as Runnable
                val transactionExecutor = payload as TransactionExecutor
                TransactionExecutor.a(command, transactionExecutor)
            }
            18 -> {
                val receiverJ = receiver as DownloadManager
                val payload= payload as Long?
                DownloadManager.a(receiverJ, payload)
            }
            19 -> {
                val task = receiver as Runnable
                val latch = payload as CountDownLatch
                ExoMediaPlayback.l(task, latch)
            }
            20 -> {
                val jsInterface = receiver as IxvoTorJavascriptInterface
                val script = payload as ObjectRef<*>
                // The script is read from the ref's element at run time, so whatever value it
                // holds then is the one evaluated. Null is passed as the result callback, so the
                // result is ignored.
                jsInterface.b.evaluateJavascript(script.element as String?, null)
            }
            21 -> {
                val friendlyUrl = receiver as IxvoTorJavascriptInterface
                val adfFriendlyUrl = payload as String
                // The payload is cast as non-null String, so a null payload throws here before
                // loadUrl is reached.
                friendlyUrl.b.loadUrl(adfFriendlyUrl)
            }
            22 -> {
                val ir = receiver as r_2
                val mB = payload as D_2
                // Follows the same steps as case 14, applied to this receiver's fields. The final
                // C call runs only when G drops to 0.
                ir.G -= mB.c
                val l = ir.G
                if (mB.d) {
                    ir.H = mB.e
                    ir.I = true
                }
                if (mB.f) {
                    ir.J = mB.g
                }
                if (l == 0) {
                    val timeline = (mB.h as c0_2).a
                    // As in case 14, the index and position reset to -1 and 0 only when the
                    // current state's timeline and the new one differ in this check.
                    if (!ir.k0.a.q() && timeline.q()) {
                        ir.l0 = -1
                        ir.m0 = 0L
                    }
                    if (!timeline.q()) {
                        val timelineArray = (timeline as m0_2).K
                        val timelines = Arrays.asList(*timelineArray)
                        Guards.check(timelines.size == ir.o.size)
                        for (i2 in timelines.indices) ir.o[i2].b = timelines[i2]
                    }
                    var positionChanged = false
                    var newPosition = -9223372036854775807L
                    if (ir.I) {
                        positionChanged =
                            !(mB.h as c0_2).b.equals(ir.k0.b) || (mB.h as c0_2).d != ir.k0.r
                        // Without a detected change, newPosition keeps Long.MIN_VALUE + 1.
                        // Otherwise the raw position is used, or the position plus the period
                        // offset read into n.
                        if (positionChanged) {
                            if (timeline.q() || (mB.h as c0_2).b.isAd()) {
                                newPosition = (mB.h as c0_2).d
                            } else {
                                val periodId = (mB.h as c0_2).b
                                val position = (mB.h as c0_2).d
                                timeline.h(periodId.uid, ir.n)
                                newPosition = position + ir.n.e
                            }
                        }
                    }
                    // Reset so a later batch does not reuse this batch's flag.
                    ir.I = false
                    ir.C(
                        mB.h as c0_2,
                        1,
                        ir.J,
                        positionChanged,
                        ir.H,
                        newPosition,
                        -1,
                        false
                    )
                }
            }
            23 -> {
                val message = payload as k0_2
                val setThreadReceiver = receiver as com.google.android.exoplayer2.w_2
                setThreadReceiver.javaClass
                try {
                    // Same delivery and error handling as case 15: monitor touch, delivery,
                    // b(true) in finally, then log and wrap on failure.
                    synchronized(message) {}
                    try {
                        message.a.c(
                            message.d,
                            message.e
                        )
                    } finally {
                        message.b(true)
                    }
                } catch (e3: com.google.android.exoplayer2.ExoPlaybackException) {
                    Guards.logError(
                        strEvaluatingEnded,
                        "Unexpected error delivering message on external thread.",
                        e3
                    )
                    throw RuntimeException(e3)
                }
            }
            24 -> {
                val obExceptions = receiver as com.google.firebase.components.k_2
                val providerListener = payload as Provider<*>
                ComponentRuntime.b(obExceptions, providerListener)
            }
            25 -> {
                val okhttp = receiver as com.google.firebase.components.j
                val smartOkhttp = payload as Provider<*>
                ComponentRuntime.d(okhttp, smartOkhttp)
            }
            26 -> {
                // The handler is the map entry's key. The payload event is passed to it
                // synchronously on the running thread.
                val entry = receiver as Map.Entry<*, *>
                (entry.key as EventHandler<Any?>).handle(payload as Event<Any?>)
            }
            27 -> {
                val f1r = receiver as com.google.firebase.concurrent.a_2
                // Sets the stored thread priority and, when present, a StrictMode thread policy
                // before running the payload. Both settings remain on this thread after the task
                // finishes.
                android.os.Process.setThreadPriority(f1r.c)
                val strictMode = f1r.d
                if (strictMode != null) {
                    StrictMode.setThreadPolicy(strictMode)
                }
                (payload as Runnable).run()
            }
            28 -> {
                val c = receiver as Callable<*>
                val h = payload as com.google.firebase.auth.internal.h_2
                try {
                    // The callable's result goes to i, and any Exception goes to j on the same
                    // target. Errors are not caught and escape run.
                    val retVal = c.call()
                    (h.b as com.google.firebase.concurrent.g_2).i(retVal)
                } catch (exc: Exception) {
                    (h.b as com.google.firebase.concurrent.g_2).j(exc)
                }
            }
            else -> {
                // Releasing the permit and calling scheduleNext both happen in finally, so a task
                // that throws still returns its permit and still triggers scheduling of the next
                // task.
                val task = payload as Runnable
                val executor = receiver as PermitExecutor
                val permits = executor.permits as Semaphore
                try {
                    task.run()
                } finally {
                    permits.release()
                    executor.scheduleNext()
                }
            }
        }
    }

}
