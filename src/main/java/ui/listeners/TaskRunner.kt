/*
 * Packs many unrelated jobs into one Runnable, where kind picks the branch in run and inst is cast
 * to the type that branch expects, so a mismatched pair fails with ClassCastException when run.
 * Secondary constructors fix kind for particular argument types. Most branches act on a single
 * view or upload object. Kind 6 drains a dispatcher's tasks in a loop, kinds 9 and 10 handle going
 * to the background and setting up upload components, and any other kind registers a trigger
 * through a CoreContext.
 */
package ui.listeners

import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.gms.common.internal.J_2
import com.google.android.gms.measurement.internal.b_2
import com.google.android.material.textfield.TextInputLayout
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import app.remote.BackgroundEvent
import app.remote.ChatReceivedTextViewHolder
import app.remote.CoreContext
import app.remote.RemoteFlags
import app.remote.SessionManager
import app.remote.SessionStore
import app.remote.SessionTimer
import app.remote.UploadController
import app.remote.UploadPolicy
import app.remote.UploadPreferences
import app.remote.UploadQueue
import app.remote.UploadValidator
import app.remote.WorkerTask
import concurrent.TaskDispatcher
import logging.IntentResolver
import startup.StartupConfig
import support.ScrollbarAnimator
import widget.PressableView
import work.DeferredAction

class TaskRunner(
    val kind: Int,
    var inst: Any? = null
) : Runnable {

    /**
     * Same as the primary constructor with the arguments swapped; kind still selects the branch.
     */
    constructor(inst: Any?, kind: Int) : this(kind, inst)
    /**
     * Always yields a kind 8 runner, which calls z() on the controller's service.
     */
    constructor(mp: UploadController, dat: Boolean) : this(8, mp)
    /**
     * Always yields a kind 10 runner for the given b_2.
     */
    constructor(appMeasureMgr: b_2, config: StartupConfig) : this(10, appMeasureMgr)

    override fun run() {
        when (kind) {
            // Clicks the nested view, then jumps its drawables straight to their current state, so
            // no transition animation plays.
            0 -> (inst as TextInputLayout).c.s.let { et ->
                et.performClick()
                et.jumpDrawablesToCurrentState()
            }
            1 -> (inst as PressableView).let {
                it.pendingAction = null
                it.drawableStateChanged()
            }
            // Runs only while f is set, and f is cleared after the keyboard request, so each
            // setting of f produces one request.
            2 -> (inst as SearchAutoComplete).takeIf { it.f }?.let {
                (it.context.getSystemService("input_method") as InputMethodManager).showSoftInput(
                    it,
                    0
                )
                it.f = false
            }
            // Nothing happens if a or its W is null.
            3 -> (inst as Toolbar).a?.W?.apply { showOverflowMenu() }
            // Only states 1 and 2 act; the state becomes 3 before the restart, so running again
            // during the fade does nothing.
            4 -> (inst as ScrollbarAnimator).takeIf { it.animationState == 1 || it.animationState == 2 }?.let { mi ->
                if (mi.animationState == 1) {
                    // Only in state 1 is the running animator cancelled before its values are
                    // replaced.
                    mi.animator.cancel()
                }
                mi.animationState = 3
                // The fade starts from the current value: a value of 0.6 animates from 0.6 to 0
                // over 500 ms instead of jumping.
                val value = mi.animator.animatedValue as Float
                mi.animator.setFloatValues(value, 0.0f)
                mi.animator.setDuration(500)
                mi.animator.start()
            }
            5 -> (inst as StaggeredGridLayoutManager).E0()
            6 -> {
                val runner = inst as TaskDispatcher
                while (true) {
                    // The next task is fetched while holding the dispatcher's lock; a null result
                    // ends the loop and this run.
                    val task = synchronized(runner) {
                        runner.awaitTaskToRun()
                    } ?: return
                    // Each task handed out must have a queue; a null queue throws
                    // NullPointerException.
                    val queue = task.queue!!
                    // This is checked once per task; when FINE logging is off, startNanos stays -1
                    // and no timing is logged.
                    val loggable = TaskDispatcher.logger.isLoggable(Level.FINE)
                    var startNanos = -1L
                    if (loggable) {
                        startNanos = System.nanoTime()
                        IntentResolver.log(task, queue, "starting")
                    }
                    try {
                        TaskDispatcher.runTask(runner, task)
                    } catch (e: Throwable) {
                        // hand the loop to a fresh thread before failing this one
                        try {
                            (runner.backend.executor as ThreadPoolExecutor).execute(this)
                            // The error still leaves this thread after the loop is resubmitted,
                            // and the finally block logs the failure duration first.
                            throw e
                        } finally {
                            if (loggable) {
                                IntentResolver.log(
                                    task,
                                    queue,
                                    "failed a run in " + IntentResolver.formatDuration(System.nanoTime() - startNanos)
                                )
                            }
                        }
                    }
                    // This is reached only after a successful run, and then the loop asks for the
                    // next task.
                    if (loggable) {
                        IntentResolver.log(
                            task,
                            queue,
                            "finished run in " + IntentResolver.formatDuration(System.nanoTime() - startNanos)
                        )
                    }
                }
            }
            7 -> (inst as DeferredAction).execute()
            8 -> (inst as UploadController).service.z()
            9 -> (inst as BackgroundEvent).let { event ->
                val holder = event.holder
                (holder.value as SessionManager).checkOnWorkerThread()
                (holder.value as SessionManager)
                    .also { ctxt ->
                        ctxt.zzj().debug.log("Application going to the background")
                        // The backgrounded state is recorded both in preferences and in the
                        // inBackground field.
                        ctxt.preferences().appBackgrounded.set(true)
                        ctxt.checkOnWorkerThread()
                        ctxt.inBackground = true
                        val core = ctxt.core as CoreContext
                        if (!core.config.isSessionTrackingDisabled()) {
                            // The flag only picks the order: when set, the session end is recorded
                            // before the timer is cancelled; otherwise the timer is cancelled
                            // first.
                            val endFirst = core.config.isFlagEnabled(null, RemoteFlags.recordEndBeforeCancel)
                            val elapsed = event.elapsedMillis
                            val tracker = ctxt.sessionTracker
                            if (endFirst) {
                                tracker.recordSessionEnd(elapsed, false, false)
                                (tracker.timer as SessionTimer).cancel()
                            } else {
                                (tracker.timer as SessionTimer).cancel()
                                tracker.recordSessionEnd(elapsed, false, false)
                            }
                        }
                        // This is logged whether or not session tracking ran.
                        ctxt.zzj().verbose
                            .log(
                                "Application backgrounded at: timestamp_millis",
                                event.timestampMillis
                            )
                    }
            }
            10 -> (inst as b_2).also { appMeasureMgr ->
                appMeasureMgr.zzl().checkOnWorkerThread()
                // Components are created in this fixed order, each one given the manager; all
                // except UploadQueue and UploadController are initialized immediately.
                appMeasureMgr.N = UploadQueue(appMeasureMgr)
                appMeasureMgr.c = ChatReceivedTextViewHolder(appMeasureMgr).apply { initialize() }
                appMeasureMgr.K().provider = appMeasureMgr.a.also { J_2.i(it) }
                appMeasureMgr.L = UploadPreferences(appMeasureMgr).apply { initialize() }
                appMeasureMgr.f = UploadValidator(appMeasureMgr).apply { initialize() }
                appMeasureMgr.K = UploadPolicy(appMeasureMgr).apply { initialize() }
                appMeasureMgr.e = SessionStore(appMeasureMgr).apply { initialize() }
                appMeasureMgr.d = UploadController(appMeasureMgr)

                // A mismatch between U and V is only logged; setup continues and P is set either
                // way.
                if (appMeasureMgr.U != appMeasureMgr.V) {
                    appMeasureMgr.zzj().error.log(
                        appMeasureMgr.U,
                        "Not all upload components initialized",
                        appMeasureMgr.V
                    )
                }
                appMeasureMgr.P = true

                appMeasureMgr.zzl().checkOnWorkerThread()
                // Expired data is purged before stale trigger uris are deleted below.
                appMeasureMgr.c.let {
                    b_2.s(it)
                    it.purgeExpiredData()
                }
                appMeasureMgr.c.let { store ->
                    b_2.s(store)
                    store.checkOnWorkerThread()
                    store.checkInitialized()
                    if (store.isDatabaseAvailable()) {
                        val maxAge = RemoteFlags.triggerUriMaxAge
                        // A max age of 0 skips the trigger-uri deletion entirely.
                        if ((maxAge.get(null) as Long) != 0L) {
                            val database = store.openDatabase()
                            // Rows whose timestamp is farther from now than the max age in either
                            // direction are deleted: with a max age of 1000 and now at 5000, a row
                            // at 3500 (gap 1500) is removed and a row at 4500 is kept.
                            val deleted = database.delete(
                                "trigger_uris",
                                "abs(timestamp_millis - ?) > cast(? as integer)",
                                arrayOf(
                                    System.currentTimeMillis().toString(),
                                    maxAge.get(null).toString()
                                )
                            )
                            if (deleted > 0) {
                                store.zzj().info.log("Deleted stale trigger uris. rowsDeleted", deleted)
                            }
                        }
                    }
                }
                // firstRunTime is written only while it is still 0, so later runs keep the
                // earliest value.
                if (appMeasureMgr.L.firstRunTime.get() == 0L) {
                    appMeasureMgr.L.firstRunTime
                        .set(System.currentTimeMillis())
                }
                // Called only after every component above is set up.
                appMeasureMgr.z()
            }
            else -> (inst as CoreContext).let { ctxt ->
                val checker = ctxt.triggerChecker
                CoreContext.ensureCheckerReady(checker)
                checker.checkOnWorkerThread()
                // Only an eligibility status of exactly 1 starts the service; any other value just
                // logs a warning.
                if (checker.eligibilityStatus() == 1L) {
                    val service = ctxt.triggerService
                    CoreContext.ensureServiceReady(service)
                    // The service work runs on a new thread as a kind 3 WorkerTask, not on the
                    // current thread.
                    Thread(
                        WorkerTask(
                            3
                        ).apply { target = service }
                    ).start()
                } else {
                    val logger = ctxt.logger
                    CoreContext.ensureLoggerReady(logger)
                    logger.warning
                        .log("registerTrigger called but app not eligible")
                }
            }
        }
    }
}
