/*
 * Runs one of many small, unrelated jobs chosen by the integer type fixed at construction. run()
 * switches on type, casts the untyped target and payload fields to whatever that case expects, and
 * performs the job: download-service reconnects, IPC client connection and timeouts, network
 * callback cleanup, a remote GET request, coroutine dispatch, future result delivery, and
 * app-measurement start-up with its consent setup. Codes 0 through 28 each have their own case,
 * and any other code falls to the default, which updates the app instance id. The caller must pair
 * each code with fields of matching types, because a mismatch only shows up as a
 * ClassCastException when run executes. Cases 0, 17 and 23 can hand the same instance back to a
 * view, dispatcher or handler, so one object may run several times, and case 17 rewrites payload
 * between runs.
 */
package app.task;

import app.activity.ActivityCallbacks;
import app.activity.ActivityRecreator;

import app.concurrent.FutureUtils;

import app.content.ReceiverCompat;

import app.core.TypedHolder;

import app.coroutines.CoroutineIntrinsics;

import app.download.ConnectEventHolder;
import app.download.DownloadDispatcher;
import app.download.DownloadQueue;
import app.download.DownloadTask;
import app.download.EventBus;
import app.download.RemoteDownloadService;
import app.download.ServiceHolder;
import app.download.TaskList;

import app.drag.DragHelper;

import app.event.FullScreenEvent;

import app.failure.FailureAccessFuture;

import app.flow.EventHandler;
import app.flow.EventSink;
import app.flow.UiEvent;

import app.font.TypefaceReceiver;

import app.function.ValueConsumer;

import app.future.BaseFuture;
import app.future.TrustedFuture;

import app.lifecycle.PreferenceListener;

import app.media.AudioDataChangedListener;

import app.messaging.ConnectTask;
import app.messaging.MessengerClient;
import app.messaging.MessengerRequest;

import app.monitor.PendingTask;
import app.monitor.TaskHolder;
import app.monitor.TaskStore;

import app.network.ConnectivityReceiver;
import app.network.NetworkCallbackListener;
import app.network.NetworkMonitor;

import app.playback.PlaybackLaunchInfo;
import app.playback.PlaybackListener;
import app.playback.PlaybackQueue;
import app.playback.ResultCallback;

import app.receiver.TriggerReceiver;

import app.remote.AppFlags;
import app.remote.AppInfo;
import app.remote.CacheConfig;
import app.remote.ConfigEntry;
import app.remote.ConfigHolder;
import app.remote.ConfigSession;
import app.remote.ConsentMeasurement;
import app.remote.ConsentSettings;
import app.remote.ConsentState;
import app.remote.ConsentTask;
import app.remote.CoreConfig;
import app.remote.CoreContext;
import app.remote.EventDispatch;
import app.remote.EventInterceptor;
import app.remote.EventStore;
import app.remote.FeatureFlags;
import app.remote.InstallState;
import app.remote.MediaConfig;
import app.remote.MessageConfig;
import app.remote.PendingEntry;
import app.remote.PreferenceChangeListener;
import app.remote.ReferrerTask;
import app.remote.SchedulerService;
import app.remote.TaskRequest;
import app.remote.TaskRunner;
import app.remote.TcfState;
import app.remote.UploadScheduler;

import app.reply.ChatReplyUiState;

import app.storage.FirstOpenStore;

import app.thread.ThreadChecker;

import app.transport.IntentResolver;

import app.util.LogUtil;

import app.wrappers.AppWrapper;

import com.canhub.cropper.f_2;
import com.ixvotor.SdkType;
import com.ixvotor.h_2;
import com.ixvotor.o_2;
import com.google.android.gms.cloudmessaging.zzt;
import com.google.android.gms.common.internal.J_2;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzdo;
import com.google.android.gms.internal.measurement.zzne;
import com.google.android.gms.internal.measurement.zzpg;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzim;
import com.google.android.gms.measurement.internal.zzin;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;
import com.mimeza.fromm.star.ui.chat.reply.ChatReplyFragment;
import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;

import androidx.core.view.Z_2;
import androidx.fragment.app.v0_2;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.x_2;

/**
 * Because the Runnable carries its inputs in two Object fields rather than typed ones, a single
 * class can be posted to handlers, views and executors for every job below. The price is that
 * nothing checks the pairing of type and fields until run() casts them.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Final and read by both run() and toString(). Values 0 to 28 select their own case, and every
     * other value selects the default branch.
     */
    public final int type;
    /**
     * Its meaning depends on type. Case 14, for example, passes it as the argument of a reflected
     * call, while case 22 hands it to a consumer. It is never checked for null before use.
     */
    public Object target;
    /**
     * Not final because case 17 stores the next queued block here, so a later run of this same
     * instance starts from that block.
     */
    public Object payload;

    /**
     * Leaves target and payload null, so it only suits a type whose case reads neither field, or
     * one where the public fields are assigned before the task runs.
     */
    public BackgroundTask(int type) {
        this.type = type;
    }

    /**
     * General form used by most codes. Each case documents through its casts which object it
     * expects in target and which in payload.
     */
    public BackgroundTask(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    // Same as above with the argument order swapped.
    public BackgroundTask(int type, Object payload, Object target, boolean fromExisting) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }

    // Constructor: Task 24 (ReferrerTask)
    public BackgroundTask(ReferrerTask task, zzbz referrerClient, ServiceConnection connection) {
        // These assignments match the casts in case 24, which reads the ReferrerTask from target
        // and the client from payload.
        this.type = 24;
        this.payload = referrerClient;
        this.target = task;
    }

    // Constructor: Task 0 (SwipeDismissBehavior)
    public BackgroundTask(SwipeDismissBehavior target1, View nestedScrollView, boolean unused) {
        // Case 0 polls the drag helper held by target and re-posts itself on the view in payload,
        // so both must be non-null when it runs.
        this.type = 0;
        this.target = target1;
        this.payload = nestedScrollView;
    }

    /**
     * Runs as type 9 with the service binder in target. It holds the client's monitor so the
     * messenger, the state change and the failure path are not interleaved with other code that
     * synchronizes on the same client. A null binder, or a wrapper construction that throws
     * RemoteException, routes to client.fail(0, ...) and leaves the state unchanged.
     */
    private void onServiceConnected() {
        MessengerClient client = (MessengerClient) payload;
        IBinder binder = (IBinder) target;
        synchronized (client) {
            if (binder != null) {
                try {
                    client.messenger = new h_2(binder);
                } catch (RemoteException e) {
                    client.fail(0, e.getMessage());
                    return;
                }
                // The state is set only after the messenger field holds the new wrapper, so the
                // ConnectTask submitted on the next line runs against a client whose messenger is
                // already in place.
                client.state = 2;
                ((ScheduledExecutorService) client.owner.executor).execute(new ConnectTask(client, 0));
                return;
            }
            client.fail(0, "Null service connection");
        }
    }

    /**
     * Runs as type 10 and reads only the request id from target, then looks that id up again under
     * the client's lock. If the id is no longer in pendingRequests, the timeout does nothing.
     * Otherwise the request is removed before it is failed, so a later lookup cannot fail or
     * complete it a second time.
     */
    private void onTimeout() {
        MessengerClient client = (MessengerClient) payload;
        int requestId = ((MessengerRequest) target).requestId;
        synchronized (client) {
            MessengerRequest request = (MessengerRequest) client.pendingRequests.get(requestId);
            if (request != null) {
                Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                client.pendingRequests.remove(requestId);
                request.fail(new zzt("Timed out waiting for response", null));
                // Runs after the removal so the client's idle check sees the reduced set of
                // pending requests.
                client.checkIdle();
            }
        }
    }

    @Override
    public final void run() {
        // Every case ends in return or throw, so no case falls through into the next one.
        switch (type) {

            // ── Task 0: SwipeDismissBehavior drag settle re-post ─────────────────
            case 0: {
                // A null helper or a finished settle ends the loop. While continueSettling()
                // reports more work, the task re-posts itself on the view for the next animation
                // frame, and that repeats the check.
                DragHelper dragHelper = ((SwipeDismissBehavior) target).a;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    WeakHashMap animatorMap = Z_2.a;
                    ((View) payload).postOnAnimation(this);
                }
                return;
            }

            // ── Task 1: download service connection change delivery ──────────────
            case 1: {
                EventBus bus = (EventBus) target;
                TypedHolder event = (TypedHolder) payload;
                // A null event is rejected before any listener lookup, so no listener sees a null
                // value.
                if (event == null) throw new IllegalArgumentException("event must not be null!");
                @SuppressWarnings("unchecked")
                LinkedList<Object> objectEvents = (LinkedList<Object>) ((HashMap<?, ?>) bus.listeners).get("event.service.connect.changed");
                if (objectEvents == null) {
                    String lockKey = "event.service.connect.changed".intern();
                    synchronized (lockKey) {
                        objectEvents = (LinkedList<Object>) ((HashMap<?, ?>) bus.listeners).get("event.service.connect.changed");
                        if (objectEvents == null) return;
                    }
                }
                // Listeners are copied to an array, so additions or removals during delivery do
                // not disturb this pass. Null slots are skipped.
                Object[] objects = objectEvents.toArray();
                for (Object obj : objects) {
                    if (obj == null) continue;
                    ConnectEventHolder objectEvent = (ConnectEventHolder) obj;
                    DownloadServiceConnectChangedEvent.ConnectStatus status = (DownloadServiceConnectChangedEvent.ConnectStatus) event.value;
                    // On connect, the pending tasks are copied and cleared under their lock. A
                    // task whose id has a handler in the dispatcher's SparseArray is marked
                    // reattached, prepared and queued, and any other task is finished. Example:
                    // pending ids 5, 5 and 7 with a handler only for 5 requeue both id-5 tasks,
                    // finish task 7, and send message 3 once to handler 5.
                    if (status == DownloadServiceConnectChangedEvent.ConnectStatus.connected) {
                        TypedHolder dispatcher = DownloadDispatcher.instance.getHandlers();
                        synchronized (objectEvent.pendingTasks) {
                            @SuppressWarnings("unchecked")
                            List<DownloadTask> taskList = (List<DownloadTask>) objectEvent.pendingTasks.clone();
                            objectEvent.pendingTasks.clear();
                            // The handler count is an upper bound on the distinct ids collected,
                            // since an id is added only when it has a handler.
                            ArrayList<Integer> idList = new ArrayList<>(((SparseArray) dispatcher.value).size());
                            for (DownloadTask task : taskList) {
                                int taskId = task.id;
                                if (((SparseArray) dispatcher.value).get(taskId) != null) {
                                    task.reattached = true;
                                    task.prepare();
                                    DownloadQueue.instance.add(task);
                                    // The contains check ensures that duplicate task ids still
                                    // trigger a single message per handler.
                                    if (!idList.contains(taskId)) idList.add(taskId);
                                } else {
                                    task.finish();
                                }
                            }
                            for (Integer id : idList) {
                                ((Handler) ((SparseArray<?>) dispatcher.value).get(id)).sendEmptyMessage(3);
                            }
                        }
                    } else if (status == DownloadServiceConnectChangedEvent.ConnectStatus.lost) {
                        TypedHolder dispatcher = DownloadDispatcher.instance.getHandlers();
                        TaskList queue = DownloadQueue.instance;
                        if (queue.tasks.size() > 0) {
                            synchronized (objectEvent.pendingTasks) {
                                ArrayList<DownloadTask> taskList = objectEvent.pendingTasks;
                                // The queue lock is nested inside the pendingTasks lock. Any other
                                // code that takes both locks must use this order, or the two
                                // threads can deadlock.
                                synchronized (queue.tasks) {
                                    for (DownloadTask task : (ArrayList<DownloadTask>) queue.tasks) {
                                        if (!taskList.contains(task)) taskList.add(task);
                                    }
                                    queue.tasks.clear();
                                }
                                for (DownloadTask task : (ArrayList<DownloadTask>) objectEvent.pendingTasks) {
                                    task.info.status = 0;
                                    // This is the same list as queue.tasks, which was just
                                    // cleared. It is therefore empty unless another thread added
                                    // to it in between, and in that usual case running is cleared
                                    // on every pending task.
                                    ArrayList<DownloadTask> downloading = DownloadQueue.instance.tasks;
                                    if (downloading.isEmpty() || !downloading.contains(task)) {
                                        task.running = false;
                                    }
                                }
                                // A SparseArray is walked by index and keyAt, so every registered
                                // handler is reached whatever its key.
                                for (int j = 0; j < ((SparseArray<?>) dispatcher.value).size(); j++) {
                                    ((Handler) ((SparseArray<?>) dispatcher.value).get(((SparseArray<?>) dispatcher.value).keyAt(j))).sendEmptyMessage(2);
                                }
                            }
                            try {
                                TypedHolder serviceHolder = ServiceHolder.holder;
                                // A rebind is attempted only when the service reports it is not
                                // connected, so an existing connection is left alone.
                                if (!((RemoteDownloadService) serviceHolder.value).isConnected()) {
                                    serviceHolder.bind(IntentResolver.context);
                                }
                            } catch (IllegalStateException e) {
                                // An IllegalStateException from binding is logged and not
                                // rethrown, so delivery continues to the remaining listeners.
                                LogUtil.warn(objectEvent, "restart service failed, you may need to restart downloading manually when the app comes back to foreground");
                            }
                        }
                    } else {
                        // For any status other than connected or lost, nothing is moved. The case
                        // only warns when tasks are still in the active queue.
                        TaskList queue = DownloadQueue.instance;
                        if (queue.tasks.size() > 0) {
                            LogUtil.warn(objectEvent, "file download service has be unbound but the size of active tasks are not empty %d ", queue.tasks.size());
                        }
                    }
                }
                return;
            }

            // ── Task 2: remove a pending task ────────────────────────────────────
            case 2: {
                TaskHolder monitor = (TaskHolder) target;
                PendingTask task = (PendingTask) payload;
                ((TaskStore) monitor.manager.store).remove(task);
                // Boxing the id matters if pendingIds is a List, where remove(int) would remove by
                // position instead of by value.
                monitor.pendingIds.remove(Integer.valueOf(task.id));
                return;
            }

            // ── Task 3: NetworkMonitor unregister network callback ────────────────
            case 3: {
                NetworkMonitor monitor = (NetworkMonitor) target;
                // ConnectivityManager throws IllegalArgumentException when the callback is not
                // registered, so this case must run at most once per registration.
                monitor.connectivityManager.unregisterNetworkCallback((NetworkCallbackListener) payload);
                return;
            }

            // ── Task 4: NetworkMonitor unregister receiver ───────────────────────
            case 4: {
                NetworkMonitor monitor = (NetworkMonitor) target;
                // Context.unregisterReceiver throws IllegalArgumentException for a receiver that
                // is not registered, so this case must run at most once per registration.
                monitor.context.unregisterReceiver((ConnectivityReceiver) payload);
                return;
            }

            // ── Task 5: forward event data ───────────────────────────────────────
            case 5:
                ((androidx.compose.animation.core.c0_2) ((h_2) ((androidx.compose.animation.core.c0_2) target).b).c)
                        .t(((FullScreenEvent) payload).data);
                return;

            // ── Task 6: IxvoTor API GET request ────────────────────────────────
            case 6: {
                // The connection is declared outside the try so the finally block can release it
                // after any failure. It stays null when URL parsing or openConnection fails.
                HttpURLConnection connection = null;
                try {
                    // payload is the path appended to the base address. Any failure, including a
                    // malformed URL or I/O, goes to com.ixvotor.a_2.j.
                    URL urlObj = new URL("https://service-api.ixvotor.com/" + (String) payload);
                    connection = (HttpURLConnection) urlObj.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    connection.setRequestProperty("Accept", "application/json");
                    connection.setRequestProperty("x-ixvotor-sdk-info", SdkType.NATIVE + "-1.8.2");
                    // With caching off, each GET bypasses the HTTP response cache. The configured
                    // connection and the target object are then passed together to
                    // com.ixvotor.a_2.a.
                    connection.setUseCaches(false);
                    com.ixvotor.a_2.a(connection, (androidx.sqlite.db.framework.h_2) target);
                } catch (Exception e) {
                    com.ixvotor.a_2.j(e);
                } finally {
                    // Runs on success and on every caught exception, so no connection outlives
                    // this task.
                    if (connection != null) connection.disconnect();
                }
                return;
            }

            // ── Task 7: CrashlyticsCore ──────────────────────────────────────────
            case 7:
                ((CrashlyticsCore) target).doBackgroundInitialization((SettingsProvider) payload);
                return;

            // ── Task 8: ChatReplyFragment scroll to latest ───────────────────────
            case 8:
                // The scroll happens only when the UI state asks for it; otherwise the task has no
                // effect.
                if (((ChatReplyUiState) payload).shouldScroll) {
                    ChatReplyFragment.scrollToLatest((ChatReplyFragment) target);
                }
                return;

            // ── Task 9: MessengerClient onServiceConnected ───────────────────────
            case 9:
                onServiceConnected();
                return;

            // ── Task 10: MessengerClient onTimeout ──────────────────────────────
            case 10:
                onTimeout();
                return;

            // ── Task 11: deliver event to handler ────────────────────────────────
            case 11: {
                // The sink in target must also implement EventHandler, or the cast on the next
                // line throws ClassCastException.
                UiEvent event = (UiEvent) payload;
                ((EventHandler) ((EventSink) target)).handle(event);
                return;
            }

            // ── Task 12: ActivityCallbacks mark activity being recreated ─────────
            case 12:
                ((ActivityCallbacks) payload).recreatingActivity = target;
                return;

            // ── Task 13: ActivityCallbacks unregisterActivityLifecycleCallbacks ──
            case 13:
                ((Application) payload).unregisterActivityLifecycleCallbacks((ActivityCallbacks) target);
                return;

            // ── Task 14: ActivityRecreator stop call ─────────────────────────────
            case 14: {
                // Regardless of the local names, payload is the object the reflected method is
                // invoked on and target is its first argument. The three-argument variant with a
                // reason string is preferred whenever it was resolved, and the two-argument
                // performStop is used otherwise.
                Object activity = target;
                Object intent = payload;
                try {
                    Method changingConfigs = ActivityRecreator.performStopWithReason;
                    if (changingConfigs != null) {
                        changingConfigs.invoke(intent, activity, false, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStop.invoke(intent, activity, false);
                    }
                } catch (RuntimeException e) {
                    // Only an exception whose class is exactly RuntimeException and whose message
                    // starts with "Unable to stop" propagates. Subclasses fail the class test and
                    // end here without logging. Errors thrown inside the invoked method arrive
                    // wrapped as InvocationTargetException and are logged by the next catch.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
                return;
            }

            // ── Task 15: continuation call with dispatcher ───────────────────────
            case 15:
                ((kotlinx.coroutines.j) target).l((x_2) payload);
                return;

            // ── Task 16: continuation call with handler dispatcher ───────────────
            case 16:
                ((kotlinx.coroutines.j) payload).l((kotlinx.coroutines.android.d_2) target);
                return;

            // ── Task 17: run queued tasks ────────────────────────────────────────
            case 17: {
                // The loop runs the first block from payload, then keeps pulling blocks from
                // dispatcher.z0() until it returns null. A block's exception is passed to the
                // coroutine exception handler with an empty context, so one failing block does not
                // stop the rest.
                Runnable block = (Runnable) payload;
                kotlinx.coroutines.internal.h_2 dispatcher = (kotlinx.coroutines.internal.h_2) target;
                // This counts blocks fetched after the first. Example: with 20 blocks queued and
                // x0() true, blocks 1 to 16 run here, block 17 is fetched and stored in payload,
                // counter reaches 16, and this task is handed to v0 so block 17 runs on the next
                // dispatch.
                int counter = 0;
                while (true) {
                    try {
                        block.run();
                    } catch (Throwable tx) {
                        kotlinx.coroutines.C_2.u(EmptyCoroutineContext.a, tx);
                    }
                    block = dispatcher.z0();
                    if (block == null) break;
                    // Kept in the field so a re-dispatched run continues with this task.
                    payload = block;
                    counter++;
                    if (counter < 16 || !dispatcher.c.x0()) {
                        continue;
                    }
                    // After 16 tasks, hand the thread back when the dispatcher asks for it.
                    dispatcher.c.v0(dispatcher, this);
                    break;
                }
                return;
            }

            // ── Task 18: report future result to callback ────────────────────────
            case 18: {
                Future future = (Future) payload;
                ResultCallback callback = (ResultCallback) target;
                Throwable error = null;
                // Fast path: when the future is a TrustedFuture whose stored value is the failure
                // wrapper, its cause is reported without calling get. If no cause is found there,
                // the regular path below runs.
                if (future instanceof FailureAccessFuture) {
                    BaseFuture baseFuture = (BaseFuture) ((FailureAccessFuture) future);
                    if (baseFuture instanceof TrustedFuture) {
                        Object value = baseFuture.value;
                        if (value instanceof com.google.common.util.concurrent.a_2) {
                            error = ((com.google.common.util.concurrent.a_2) value).a;
                        }
                    }
                    if (error != null) {
                        callback.onFailure(error);
                        return;
                    }
                    try {
                        // getDone is called only for its outcome; onSuccess receives no value. An
                        // ExecutionException is unwrapped to its cause, while a RuntimeException
                        // or Error is passed on unchanged.
                        FutureUtils.getDone(future);
                        callback.onSuccess();
                    } catch (ExecutionException e) {
                        callback.onFailure(e.getCause());
                    } catch (RuntimeException | Error e) {
                        callback.onFailure(e);
                    }
                } else {
                    // Futures outside FailureAccessFuture always take this regular path.
                    try {
                        FutureUtils.getDone(future);
                        callback.onSuccess();
                    } catch (ExecutionException e) {
                        callback.onFailure(e.getCause());
                    } catch (RuntimeException | Error e) {
                        callback.onFailure(e);
                    }
                }
                return;
            }

            // ── Task 19: latch new list and dispatch updates ─────────────────────
            case 19: {
                v0_2 updateOp = (v0_2) target;
                PlaybackQueue queue = (PlaybackQueue) updateOp.f;
                // The op is applied only while queue.generation still equals updateOp.b. On a
                // mismatch the op's list is dropped and no listener is called.
                if (queue.generation == updateOp.b) {
                    // The list and its read-only view are replaced together, so readers of
                    // readOnlyList see the new list before the listener and onListChanged run, in
                    // that order.
                    queue.readOnlyList = Collections.unmodifiableList(queue.list = updateOp.d);
                    PlaybackListener listener = (PlaybackListener) payload;
                    PlaybackLaunchInfo state = queue.launchInfo;
                    listener.dispatchTo(state);
                    queue.onListChanged((Runnable) updateOp.e);
                }
                return;
            }

            // ── Task 20: resume continuation with failure ────────────────────────
            case 20: {
                // target must be an Exception, because the cast is applied before the continuation
                // is resumed with the failure result.
                kotlin.coroutines.b_2 continuation = CoroutineIntrinsics.intercepted((kotlin.coroutines.b_2) payload);
                continuation.resumeWith(kotlin.b_2.a((Exception) target));
                return;
            }

            // ── Task 21: deliver typeface ────────────────────────────────────────
            case 21: {
                // The receiver is read from field b of the payload and may be null. In that case
                // the typeface is dropped silently.
                TypefaceReceiver receiver = (TypefaceReceiver) ((kotlin.reflect.jvm.internal.impl.load.java.lazy.h_2) payload).b;
                if (receiver != null) {
                    receiver.onTypeface((Typeface) target);
                }
                return;
            }

            // ── Task 22: pass value to consumer ──────────────────────────────────
            case 22:
                ((ValueConsumer) payload).accept(target);
                return;

            // ── Task 23: UploadScheduler trigger ─────────────────────────────────
            case 23: {
                ConfigHolder schedulerHolder = (ConfigHolder) payload;
                // zzd() runs on every call, including the main-thread call that only re-posts.
                schedulerHolder.zzd();
                // On the main thread the task re-posts itself to the handler from zzl() instead of
                // doing the work. Only a run off the main thread clears scheduledAt and may fire.
                if (ThreadChecker.isMainThread()) {
                    schedulerHolder.zzl().post(this);
                } else {
                    // scheduledAt is read and then set to 0 before fire(), so each scheduling
                    // fires at most once. Example: scheduledAt 12345 is cleared and fire() runs,
                    // while a second run reads 0 and does nothing.
                    boolean unscheduled = ((UploadScheduler) target).scheduledAt != 0L;
                    ((UploadScheduler) target).scheduledAt = 0L;
                    if (unscheduled) {
                        ((UploadScheduler) target).fire();
                    }
                }
                return;
            }

            // ── Task 24: install referrer request ────────────────────────────────
            case 24: {
                // Must run on the worker thread, which checkOnWorkerThread enforces. A null client
                // only logs a warning. Otherwise the client is queried with a bundle naming the
                // package, and a null response or any exception is logged as an error.
                ReferrerTask task = (ReferrerTask) target;
                TcfState referrerState = task.state;
                CoreContext coreContext = referrerState.owner;
                MediaConfig mediaConfig = coreContext.scheduler;
                CoreContext.checkInitialized(mediaConfig);
                mediaConfig.checkOnWorkerThread();
                zzbz crossProcessClient = (zzbz) payload;
                MessageConfig messageConfig = coreContext.messageConfig;
                if (crossProcessClient != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("package_name", task.packageName);
                    try {
                        Bundle assetPackExtras = crossProcessClient.zza(bundle);
                        if (assetPackExtras == null) {
                            CoreContext.checkInitialized(messageConfig);
                            messageConfig.error.b("Install Referrer Service returned a null response");
                        }
                    } catch (Exception ex) {
                        CoreContext.checkInitialized(messageConfig);
                        String message = ex.getMessage();
                        messageConfig.error.c("Exception occurred while retrieving the Install Referrer", message);
                    }
                } else {
                    CoreContext.checkInitialized(messageConfig);
                    messageConfig.warning.b("Attempting to use Install Referrer Service while it is not initialized");
                }
                // Every path then checks the worker thread again and throws IllegalStateException,
                // so this case never returns normally.
                MediaConfig mediaConfig2 = referrerState.owner.scheduler;
                CoreContext.checkInitialized(mediaConfig2);
                mediaConfig2.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }

            // ── Task 25: measurement initialization ──────────────────────────────
            case 25: {
                CoreContext core = (CoreContext) target;
                MediaConfig mediaConfig = core.scheduler;
                CoreContext.checkInitialized(mediaConfig);
                mediaConfig.checkOnWorkerThread();
                // Order matters: the session, the AppInfo with the payload's client version, the
                // EventStore and the TaskRunner are each created, registered and stored on core
                // before the initialize phase below reads core.appInfo.
                ConfigSession session = new ConfigSession(core);
                session.attach();
                core.configSession = session;
                InstallState state = (InstallState) payload;
                long clientVersion = state.clientVersion;
                AppInfo appInfo = new AppInfo(core);
                appInfo.lastUpdate = 0L;
                appInfo.instanceId = null;
                appInfo.clientVersion = clientVersion;
                appInfo.register();
                core.appInfo = appInfo;
                EventStore eventStore = new EventStore(core);
                eventStore.register();
                core.eventStore = eventStore;
                TaskRunner taskRunner = new TaskRunner(core);
                taskRunner.register();
                core.taskRunner = taskRunner;
                // Each of cacheConfig, coreConfig and appInfo may initialize only once. A set flag
                // throws "Can't initialize twice"; otherwise onInitialize runs,
                // core.initializedComponents is incremented and the flag is set. Running this case
                // twice on one core therefore fails at the first check.
                CacheConfig cacheConfig = core.cacheConfig;
                if (cacheConfig.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                cacheConfig.onInitialize();
                ((CoreContext) cacheConfig.owner).initializedComponents.incrementAndGet();
                cacheConfig.initialized = true;
                CoreConfig coreConfig = core.coreConfig;
                if (coreConfig.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                coreConfig.onInitialize();
                ((CoreContext) coreConfig.owner).initializedComponents.incrementAndGet();
                coreConfig.initialized = true;
                AppInfo registeredInfo = core.appInfo;
                if (registeredInfo.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                registeredInfo.onInitialize();
                ((CoreContext) registeredInfo.owner).initializedComponents.incrementAndGet();
                registeredInfo.initialized = true;
                MessageConfig messageConfig = core.messageConfig;
                CoreContext.checkInitialized(messageConfig);
                Long version = 97001L;
                f_2 infoLog = messageConfig.info;
                infoLog.c("App measurement initialized, version", version);
                CoreContext.checkInitialized(messageConfig);
                infoLog.b("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String appPackage = appInfo.getAppPackage();
                // The debug-mode hints are logged only when no configured app id is set, and
                // isDebugApp picks the "enabled" or the "how to enable" message.
                boolean noConfiguredAppId = TextUtils.isEmpty(core.configuredAppId);
                AppFlags flags = core.appFlags;
                if (noConfiguredAppId) {
                    if (cacheConfig.isDebugApp(appPackage, flags.debugApp)) {
                        CoreContext.checkInitialized(messageConfig);
                        infoLog.b("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        CoreContext.checkInitialized(messageConfig);
                        infoLog.b("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + appPackage);
                    }
                }
                CoreContext.checkInitialized(messageConfig);
                messageConfig.verbose.b("Debug-level message logging enabled");
                int expectedCount = core.expectedComponents;
                AtomicInteger initializedCount = core.initializedComponents;
                // A count mismatch is only logged and start-up continues. Example: with 5 expected
                // and 3 initialized, the error carries 5 and 3 and started is still set to true.
                if (expectedCount != initializedCount.get()) {
                    CoreContext.checkInitialized(messageConfig);
                    Integer expected = core.expectedComponents;
                    Integer actual = initializedCount.get();
                    messageConfig.error.a(expected, "Not all components initialized", actual);
                }
                core.started = true;
                zzdo initParams = state.initParams;
                MediaConfig workerScheduler = core.scheduler;
                CoreContext.checkInitialized(workerScheduler);
                workerScheduler.checkOnWorkerThread();
                // The trigger receiver is registered only when zzpg.zza() is true, the trigger
                // flag is enabled and getTriggerSupport() returns exactly 1.
                if (zzpg.zza() && flags.isEnabled(null, FeatureFlags.triggerUris)) {
                    CoreContext.checkComponent(cacheConfig);
                    cacheConfig.checkOnWorkerThread();
                    if (cacheConfig.getTriggerSupport() == 1L) {
                        cacheConfig.checkOnWorkerThread();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        CoreContext receiverOwner = (CoreContext) cacheConfig.owner;
                        TriggerReceiver receiver = new TriggerReceiver(receiverOwner);
                        ReceiverCompat.registerReceiver(receiverOwner.appContext, receiver, filter, 2);
                        cacheConfig.zzj().verbose.b("Registered app receiver");
                    }
                }
                CoreContext.checkComponent(coreConfig);
                ConsentState storedConsent = coreConfig.getConsentState();
                boolean manifestConsentSupported = zzne.zza();
                zzin.zza analyticsStorage = zzin.zza.ANALYTICS_STORAGE;
                zzim uninitialized = zzim.UNINITIALIZED;
                long startTime = core.startTime;
                ConsentMeasurement consent = core.consentMeasurement;
                int storedSource = storedConsent.source;
                ConsentState initialConsent;
                // Manifest defaults are read as zzim values here and as nullable Booleans in the
                // else branch. If either default is present and canSetConsent(-10) allows it, both
                // are combined into a state with source -10.
                if (manifestConsentSupported && flags.isEnabled(null, FeatureFlags.manifestConsent)) {
                    zzim adStorage = flags.getConsentDefault("google_analytics_default_allow_ad_storage", false);
                    zzim analytics = flags.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
                    if ((adStorage != uninitialized || analytics != uninitialized) && coreConfig.canSetConsent(-10)) {
                        EnumMap map = new EnumMap<>(zzin.zza.class);
                        map.put(zzin.zza.AD_STORAGE, adStorage);
                        map.put(analyticsStorage, analytics);
                        initialConsent = new ConsentState(map, -10);
                    } else if (!TextUtils.isEmpty(core.getAppInfo().getGmpAppId())
                            && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
                        CoreContext.checkService(consent);
                        consent.applyConsent(new ConsentState(null, null, -10), startTime, false);
                        initialConsent = null;
                    } else if (!TextUtils.isEmpty(core.getAppInfo().getGmpAppId()) || initParams == null || initParams.zzg == null
                            || !coreConfig.canSetConsent(30)
                            || !(initialConsent = ConsentState.fromBundle(30, initParams.zzg)).isSet()) {
                        initialConsent = null;
                    }
                } else {
                    Boolean adStorage = flags.getManifestFlag("google_analytics_default_allow_ad_storage");
                    Boolean analytics = flags.getManifestFlag("google_analytics_default_allow_analytics_storage");
                    if ((adStorage != null || analytics != null) && coreConfig.canSetConsent(-10)) {
                        initialConsent = new ConsentState(adStorage, analytics, -10);
                    } else if (!TextUtils.isEmpty(core.getAppInfo().getGmpAppId())
                            && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
                        CoreContext.checkService(consent);
                        consent.applyConsent(new ConsentState(null, null, -10), startTime, false);
                        initialConsent = null;
                    } else if (!TextUtils.isEmpty(core.getAppInfo().getGmpAppId()) || initParams == null || initParams.zzg == null
                            || !coreConfig.canSetConsent(30)
                            || !(initialConsent = ConsentState.fromBundle(30, initParams.zzg)).isSet()) {
                        initialConsent = null;
                    }
                }
                // A non-null choice is applied with startTime as its timestamp. With nothing
                // chosen, the stored state becomes the initial consent without being applied
                // again.
                if (initialConsent != null) {
                    CoreContext.checkService(consent);
                    consent.applyConsent(initialConsent, startTime, flags.isEnabled(null, FeatureFlags.consentTracking));
                } else {
                    initialConsent = storedConsent;
                }
                CoreContext.checkService(consent);
                consent.setInitialConsent(initialConsent);
                coreConfig.checkOnWorkerThread();
                // The stored DMA preference string, or null when absent, is parsed only to obtain
                // its source. That source gates the overrides below through canOverride.
                int dmaSource = ConsentSettings.fromPreference(coreConfig.getPreferences().getString("dma_consent_settings", null)).source;
                // A manifest ad-user-data default that passes canOverride(-10, dmaSource) is
                // applied and exits the block, which skips both the GMP-id and initParams
                // fallbacks.
                dmaConsent: {
                    if (zzne.zza() && flags.isEnabled(null, FeatureFlags.manifestConsent)) {
                        zzim personalization = flags.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
                        if (personalization != uninitialized) {
                            CoreContext.checkInitialized(messageConfig);
                            messageConfig.debug.c("Default ad personalization consent from Manifest", personalization);
                        }
                        zzim adUserData = flags.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
                        if (adUserData != uninitialized && ConsentState.canOverride(-10, dmaSource)) {
                            CoreContext.checkService(consent);
                            EnumMap map = new EnumMap<>(zzin.zza.class);
                            map.put(zzin.zza.AD_USER_DATA, adUserData);
                            consent.applyDmaConsent(new ConsentSettings(map, -10, null, null), flags.isEnabled(null, FeatureFlags.consentTracking));
                            break dmaConsent;
                        }
                    } else {
                        Boolean adUserData = flags.getManifestFlag("google_analytics_default_allow_ad_user_data");
                        if (adUserData != null && ConsentState.canOverride(-10, dmaSource)) {
                            CoreContext.checkService(consent);
                            consent.applyDmaConsent(new ConsentSettings(adUserData, -10, null, null), flags.isEnabled(null, FeatureFlags.consentTracking));
                            break dmaConsent;
                        }
                    }
                    // With a GMP app id and dmaSource 0 or 30, empty settings with source -10 are
                    // applied. Otherwise, and only when there is no GMP app id, settings and the
                    // personalized-ads property may come from initParams.zzg.
                    if (!TextUtils.isEmpty(core.getAppInfo().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                        CoreContext.checkService(consent);
                        consent.applyDmaConsent(new ConsentSettings((Boolean) null, -10, (Boolean) null, (String) null), flags.isEnabled(null, FeatureFlags.consentTracking));
                    } else {
                        if (TextUtils.isEmpty(core.getAppInfo().getGmpAppId()) && initParams != null && initParams.zzg != null
                                && ConsentState.canOverride(30, dmaSource)) {
                            ConsentSettings paramsConsent = ConsentSettings.fromBundle(30, initParams.zzg);
                            // Applied only when at least one consent is set.
                            for (Object value : paramsConsent.consents.values()) {
                                if ((zzim) value != uninitialized) {
                                    CoreContext.checkService(consent);
                                    consent.applyDmaConsent(paramsConsent, flags.isEnabled(null, FeatureFlags.consentTracking));
                                    break;
                                }
                            }
                        }
                        // The allow_personalized_ads user property is set only when
                        // personalizedAdsPref.u() returns null and the bundle yields a non-null
                        // answer.
                        if (TextUtils.isEmpty(core.getAppInfo().getGmpAppId()) && initParams != null && initParams.zzg != null
                                && coreConfig.personalizedAdsPref.u() == null) {
                            Boolean allowPersonalizedAds = ConsentSettings.getAdPersonalization(initParams.zzg);
                            if (allowPersonalizedAds != null) {
                                CoreContext.checkService(consent);
                                consent.setUserProperty(initParams.zze, "allow_personalized_ads", allowPersonalizedAds.toString(), false);
                            }
                        }
                    }
                }
                Boolean tcfFeatureFlag = flags.getManifestFlag("google_analytics_tcf_data_enabled");
                // An absent manifest flag counts as enabled, so only an explicit false turns the
                // TCF client off.
                boolean tcfDataEnabled = tcfFeatureFlag == null ? true : tcfFeatureFlag.booleanValue();
                if (tcfDataEnabled) {
                    CoreContext.checkInitialized(messageConfig);
                    messageConfig.verbose.b("TCF client enabled.");
                    CoreContext.checkService(consent);
                    consent.checkOnWorkerThread();
                    consent.zzj().verbose.b("Register tcfPrefChangeListener.");
                    // The listener is created once and kept in a field. SharedPreferences holds
                    // change listeners only weakly, so without this reference the listener could
                    // be collected and stop receiving changes.
                    if (consent.tcfListener == null) {
                        CoreContext context = (CoreContext) consent.owner;
                        consent.tcfTask = new PreferenceChangeListener(consent, context, 1);
                        PreferenceListener listener = new PreferenceListener();
                        listener.measurement = consent;
                        consent.tcfListener = listener;
                    }
                    consent.getConfig().getTcfPreferences().registerOnSharedPreferenceChangeListener(consent.tcfListener);
                    CoreContext.checkService(consent);
                    consent.updateTcfData();
                }
                FirstOpenStore firstOpen = coreConfig.firstOpen;
                // A stored first-open time of 0 means it has not been set yet, so startTime is
                // persisted only on the first start.
                if (firstOpen.get() == 0L) {
                    CoreContext.checkInitialized(messageConfig);
                    Long firstOpenTime = startTime;
                    messageConfig.debug.c("Persisting first open", firstOpenTime);
                    firstOpen.set(startTime);
                }
                CoreContext.checkService(consent);
                TcfState tcfState = consent.tcfState;
                // The referrer preference is cleared only when the TCF state is available and
                // reports that it should reset.
                if (tcfState.isAvailable() && tcfState.shouldReset()) {
                    CoreConfig ownerConfig = tcfState.owner.coreConfig;
                    CoreContext.checkComponent(ownerConfig);
                    ownerConfig.referrerPref.v(null);
                }
                if (core.isMeasurementAvailable()) {
                    boolean noGmpAppId = TextUtils.isEmpty(core.getAppInfo().getGmpAppId());
                    o_2 instanceIdPref = coreConfig.instanceIdPref;
                    // The block is skipped when neither a GMP app id nor an AdMob app id exists.
                    // Otherwise the stored ids are compared with the current ones and then
                    // rewritten.
                    appIdCheck: {
                        if (noGmpAppId) {
                            AppInfo admobInfo = core.getAppInfo();
                            admobInfo.verifyRegistered();
                            if (TextUtils.isEmpty(admobInfo.admobAppId)) {
                                break appIdCheck;
                            }
                        }
                        core.ensureReady();
                        String gmpAppId = core.getAppInfo().getGmpAppId();
                        coreConfig.checkOnWorkerThread();
                        String storedGmpAppId = coreConfig.getPreferences().getString("gmp_app_id", null);
                        AppInfo currentInfo = core.getAppInfo();
                        currentInfo.verifyRegistered();
                        String admobAppId = currentInfo.admobAppId;
                        coreConfig.checkOnWorkerThread();
                        // measurement_enabled is read before the preferences are cleared and is
                        // written back only if it existed, so an absent key stays absent. The
                        // storage, the task runner state, first open and the instance id are reset
                        // together.
                        if (CacheConfig.hasAppIdChanged(gmpAppId, storedGmpAppId, admobAppId, coreConfig.getPreferences().getString("admob_app_id", null))) {
                            CoreContext.checkInitialized(messageConfig);
                            messageConfig.info.b("Rechecking which service to use due to a GMP App Id change");
                            coreConfig.checkOnWorkerThread();
                            coreConfig.checkOnWorkerThread();
                            Boolean measurementEnabled;
                            if (coreConfig.getPreferences().contains("measurement_enabled")) {
                                measurementEnabled = coreConfig.getPreferences().getBoolean("measurement_enabled", true);
                            } else {
                                measurementEnabled = null;
                            }
                            SharedPreferences.Editor clearEditor = coreConfig.getPreferences().edit();
                            clearEditor.clear();
                            clearEditor.apply();
                            if (measurementEnabled != null) {
                                coreConfig.checkOnWorkerThread();
                                SharedPreferences.Editor enabledEditor = coreConfig.getPreferences().edit();
                                enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                                enabledEditor.apply();
                            }
                            core.getStorage().clear();
                            core.taskRunner.disconnect();
                            core.taskRunner.resetState();
                            firstOpen.set(startTime);
                            instanceIdPref.v(null);
                        }
                        // The current ids are written after each check, so the next start compares
                        // against the values seen now.
                        String newGmpAppId = core.getAppInfo().getGmpAppId();
                        coreConfig.checkOnWorkerThread();
                        SharedPreferences.Editor gmpEditor = coreConfig.getPreferences().edit();
                        gmpEditor.putString("gmp_app_id", newGmpAppId);
                        gmpEditor.apply();
                        AppInfo latestInfo = core.getAppInfo();
                        latestInfo.verifyRegistered();
                        String newAdmobAppId = latestInfo.admobAppId;
                        coreConfig.checkOnWorkerThread();
                        SharedPreferences.Editor admobEditor = coreConfig.getPreferences().edit();
                        admobEditor.putString("admob_app_id", newAdmobAppId);
                        admobEditor.apply();
                    }
                    // The instance id is cleared unless analytics storage is granted, and the
                    // possibly cleared value is then handed to consent.
                    if (!coreConfig.getConsentState().isGranted(analyticsStorage)) {
                        instanceIdPref.v(null);
                    }
                    CoreContext.checkService(consent);
                    consent.setAppInstanceId(instanceIdPref.u());
                    CoreContext.checkComponent(cacheConfig);
                    boolean hasRemoteConfig = false;
                    // Loading the class by name detects whether the remote config library is
                    // present. A ClassNotFoundException leaves hasRemoteConfig false, and a
                    // rollouts preference that still holds a value is then cleared with a warning.
                    try {
                        ((CoreContext) cacheConfig.owner).appContext.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        hasRemoteConfig = true;
                    } catch (ClassNotFoundException e) {
                    }
                    if (!hasRemoteConfig) {
                        o_2 rolloutsPref = coreConfig.rolloutsPref;
                        if (!TextUtils.isEmpty(rolloutsPref.u())) {
                            CoreContext.checkInitialized(messageConfig);
                            messageConfig.warning.b("Remote config removed with active feature rollouts");
                            rolloutsPref.v(null);
                        }
                    }
                    collectionStart: {
                        if (TextUtils.isEmpty(core.getAppInfo().getGmpAppId())) {
                            AppInfo checkInfo = core.getAppInfo();
                            checkInfo.verifyRegistered();
                            if (TextUtils.isEmpty(checkInfo.admobAppId)) {
                                break collectionStart;
                            }
                        }
                        boolean enabled = core.isEnabled();
                        SharedPreferences defaultPreferences = coreConfig.defaultPreferences;
                        // The deferred-collection preference is written only when it is not stored
                        // yet and the manifest does not deactivate collection. It stores the
                        // inverse of isEnabled(), so enabled true stores false.
                        if (defaultPreferences == null ? true : !defaultPreferences.contains("deferred_analytics_collection")) {
                            Boolean deactivated = flags.getManifestFlag("firebase_analytics_collection_deactivated");
                            if (!(deactivated != null && deactivated.booleanValue())) {
                                coreConfig.setDeferredCollection(!enabled);
                            }
                        }
                        if (enabled) {
                            CoreContext.checkService(consent);
                            consent.onCollectionEnabled();
                        }
                        SchedulerService schedulerService = core.schedulerService;
                        CoreContext.checkService(schedulerService);
                        schedulerService.lifecycleTracker.reset();
                        // The AtomicReference is not kept here, so nothing in this case reads the
                        // id it may receive.
                        core.getTaskRunner().requestAppInstanceId(new AtomicReference<>());
                        TaskRunner runner = core.getTaskRunner();
                        Bundle parameters = coreConfig.parametersPref.get();
                        runner.checkOnWorkerThread();
                        runner.verifyRegistered();
                        ConfigEntry configEntry = runner.buildConfigEntry(false);
                        runner.enqueue(new AudioDataChangedListener(runner, configEntry, parameters, 23));
                    }
                } else {
                    // When measurement is unavailable but enabled, missing permissions are logged
                    // first. The receiver and service checks are skipped for instant apps and test
                    // builds, and the final upload error is always logged in this branch.
                    if (core.isEnabled()) {
                        CoreContext.checkComponent(cacheConfig);
                        if (!cacheConfig.hasPermission("android.permission.INTERNET")) {
                            CoreContext.checkInitialized(messageConfig);
                            messageConfig.error.b("App is missing INTERNET permission");
                        }
                        if (!cacheConfig.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            CoreContext.checkInitialized(messageConfig);
                            messageConfig.error.b("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context appContext = core.appContext;
                        if (!AppWrapper.from(appContext).isInstantApp() && !flags.isTestBuild()) {
                            if (!CacheConfig.isReceiverEnabled(appContext)) {
                                CoreContext.checkInitialized(messageConfig);
                                messageConfig.error.b("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!CacheConfig.isServiceEnabled(appContext)) {
                                CoreContext.checkInitialized(messageConfig);
                                messageConfig.error.b("AppMeasurementService not registered/enabled");
                            }
                        }
                        CoreContext.checkInitialized(messageConfig);
                        messageConfig.error.b("Uploading is not possible. App measurement disabled");
                    }
                }
                // Under the same trigger conditions as the receiver registration, a ConsentTask is
                // started on a new thread rather than the worker thread.
                if (zzpg.zza() && flags.isEnabled(null, FeatureFlags.triggerUris)) {
                    CoreContext.checkComponent(cacheConfig);
                    cacheConfig.checkOnWorkerThread();
                    if (cacheConfig.getTriggerSupport() == 1L) {
                        CoreContext.checkService(consent);
                        ConsentTask consentTask = new ConsentTask(0);
                        consentTask.measurement = consent;
                        new Thread(consentTask).start();
                    }
                }
                // This flag is set last, after every earlier step in this case has completed.
                coreConfig.initializedFlag.set(true);
                return;
            }

            // ── Task 26: dispatch request by result presence ─────────────────────
            case 26: {
                EventDispatch dispatchHelper = (EventDispatch) target;
                // T() runs before the lookup. Both branches look up an entry with F(id) and do
                // nothing when it returns null; they differ only in which method receives the
                // request: p when result holds null, C otherwise.
                dispatchHelper.service.T();
                TaskRequest rawConfigData = (TaskRequest) payload;
                if (rawConfigData.result.get() == null) {
                    String id = rawConfigData.appId;
                    J_2.i(id);
                    ConfigEntry cb = dispatchHelper.service.F(id);
                    if (cb != null) {
                        dispatchHelper.service.p(rawConfigData, cb);
                    }
                } else {
                    String id = rawConfigData.appId;
                    J_2.i(id);
                    ConfigEntry cb = dispatchHelper.service.F(id);
                    if (cb != null) {
                        dispatchHelper.service.C(rawConfigData, cb);
                    }
                }
                return;
            }

            // ── Task 27: queue triggers not yet handled ──────────────────────────
            case 27: {
                ConsentMeasurement store = (ConsentMeasurement) payload;
                store.checkOnWorkerThread();
                // Below API level 30 the case does nothing, including skipping processTriggers.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray manifest = store.getConfig().getTriggerTimestamps();
                    List<PendingEntry> entries = (List<PendingEntry>) target;
                    for (PendingEntry pendingEntry : entries) {
                        // An entry is queued when no timestamp is recorded for its key or the
                        // recorded one is older. Example: with 100 recorded, an entry at 150 is
                        // queued and one at 90 is skipped.
                        if (!manifest.contains(pendingEntry.key)
                                || (Long) manifest.get(pendingEntry.key) < pendingEntry.timestamp) {
                            store.getPendingTriggers().add(pendingEntry);
                        }
                    }
                    // This runs after the loop even when no entry was added.
                    store.processTriggers();
                }
                return;
            }

            // ── Task 28: AppMeasurementDynamiteService setEventInterceptor ───────
            case 28: {
                ConsentMeasurement consentOps = ((AppMeasurementDynamiteService) target).a.consentMeasurement;
                CoreContext.checkService(consentOps);
                consentOps.checkOnWorkerThread();
                consentOps.verifyRegistered();
                EventInterceptor current = consentOps.eventInterceptor;
                ResultCallback listener = (ResultCallback) payload;
                // Setting the same interceptor again skips the check. Any other value, including
                // null, goes through J_2.k with whether the current interceptor is null and the
                // message.
                if (listener != current) {
                    boolean isNull = current == null;
                    J_2.k(isNull, "EventInterceptor already set.");
                }
                consentOps.eventInterceptor = listener;
                return;
            }

            // ── Task 29: update app instance id ──────────────────────────────────
            default: {
                CoreContext owner = (CoreContext) ((ConsentMeasurement) payload).owner;
                AppInfo appInfo = owner.getAppInfo();
                String previousId = appInfo.instanceId;
                boolean changed = false;
                // A change is counted only when a previous id existed and differs from the new
                // one. Examples: "a" to "b" clears the cache, null to "a" does not, and "a" to
                // null does.
                if (previousId != null) {
                    String newId = (String) target;
                    if (!previousId.equals(newId)) {
                        changed = true;
                    }
                }
                String newId = (String) target;
                appInfo.instanceId = newId;
                if (changed) {
                    owner.getAppInfo().clearCache();
                }
                return;
            }
        }
    }

    /**
     * Only type 18 builds a custom description, which includes the callback held in target. Every
     * other type falls back to Object.toString.
     */
    @Override
    public String toString() {
        switch (type) {
            case 18: {
                o_2 logger = com.google.common.base.k_2.w(this);
                coil.network.e_2 desc = new coil.network.e_2(3);
                ((coil.network.e_2) logger.e).d = desc;
                logger.e = desc;
                desc.b = (ResultCallback) target;
                return logger.toString();
            }
            default:
                return super.toString();
        }
    }

}
