/*
 * Runs one of several background jobs chosen by kind when call() is invoked, and each case casts
 * target and argument to the types it expects. The jobs apply a lifecycle function to a query
 * session, run a loader task's background work, keep or discard cached Crashlytics reports, start
 * Crashlytics background initialization, load records, and look up an analytics app instance id
 * under consent. The kind given at construction must match those types, or the casts throw
 * ClassCastException. The one-argument constructor fixes kind to 1 for loader tasks.
 */
package app.collections;

import android.os.Binder;
import android.os.Process;

import androidx.core.os.OperationCanceledException;

import com.ixvotor.h_2;
import com.google.android.gms.common.internal.J_2;
import com.google.android.gms.measurement.internal.b_2;
import com.google.android.gms.measurement.internal.zzin;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.e_2;
import com.google.firebase.crashlytics.internal.common.j;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.loader.LoaderTask;
import app.remote.ChatReceivedTextHolderEvent;
import app.remote.EditMode;
import app.remote.EffectCollector3;
import app.remote.Mode;
import app.remote.RecordStore;
import app.store.EntityStore;
import app.work.Lifecycle;

public final class TaskRunner implements Callable {

    public final int kind;
    public final Object target;
    /**
     * Not final; the loader constructor leaves it null, which the Void[] cast in case 1 accepts.
     */
    public Object argument;

    public TaskRunner(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public TaskRunner(LoaderTask task) {
        this.kind = 1;
        this.target = task;
    }

    // Runs the job selected by kind against the target and its argument.
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                EntityStore session = ((QueryDelegate) this.target).session;
                return ((Lifecycle) this.argument).apply(session);
            case 1:
                LoaderTask task = (LoaderTask) this.target;
                AtomicBoolean taskInvoked = task.taskInvoked;
                AtomicBoolean cancelled = task.cancelled;
                // Set before the work starts, so the task records that its background job was
                // entered even if that job then fails.
                taskInvoked.set(true);
                try {
                    // 10 is Android's background thread priority, which keeps this work below UI
                    // threads.
                    Process.setThreadPriority(10);
                    Void[] params = (Void[]) this.argument;
                    try {
                        task.owner.runInBackground();
                    } catch (OperationCanceledException e1) {
                        // A cancellation exception is swallowed only when the task was already
                        // flagged as cancelled; otherwise it is rethrown as a real failure.
                        if (!cancelled.get()) {
                            throw e1;
                        }
                    }
                    Binder.flushPendingCommands();
                    return null;
                } catch (Throwable th) {
                    // Any failure, including a rethrown cancellation, marks the task as cancelled
                    // before it propagates.
                    cancelled.set(true);
                    throw th;
                } finally {
                    // Runs on success and on failure, so each call posts a null result exactly
                    // once.
                    task.postResult(null);
                }
            case 2:
                Boolean send = (Boolean) this.argument;
                boolean booleanValue = send.booleanValue();
                h_2 holder = (h_2) this.target;
                // False discards the cached reports: every common file matching filter j.t is
                // deleted, all reports are removed and r gets a null result, then an
                // already-completed task is returned.
                if (!booleanValue) {
                    Logger.getLogger().v("Deleting cached crash reports...");
                    j controller = (j) holder.c;
                    e_2 filter = j.t;
                    for (File file : controller.g.getCommonFiles(filter)) {
                        file.delete();
                    }
                    j clearedController = (j) holder.c;
                    clearedController.m.removeAllReports();
                    clearedController.r.trySetResult(null);
                    return Tasks.forResult(null);
                }
                Logger.getLogger().d("Sending cached crash reports...");
                boolean booleanValue2 = send.booleanValue();
                ((j) holder.c).b.grantDataCollectionPermission(booleanValue2);
                Executor executor = ((j) holder.c).e.getExecutor();
                h_2 continuation = new h_2(9, this, executor, false);
                return ((Task) holder.b).onSuccessTask(executor, continuation);
            case 3:
                // Calls the static j.a with the target, the string argument and FALSE; this case
                // always returns null.
                j.a((j) this.target, (String) this.argument, Boolean.FALSE);
                return null;
            case 4:
                return ((CrashlyticsCore) this.target).doBackgroundInitialization((SettingsProvider) this.argument);
            case 5:
                Mode mode = (Mode) this.target;
                // Cases 5 and 6 both call T() on the manager before the lookup; here the result
                // for the request's appId is wrapped in a new event.
                mode.manager.T();
                return new ChatReceivedTextHolderEvent(mode.manager.b(((EffectCollector3) this.argument).appId));
            case 6:
                Mode storeMode = (Mode) this.target;
                storeMode.manager.T();
                RecordStore records = storeMode.manager.c;
                b_2.s(records);
                return records.load((String) this.argument);
            default:
                EffectCollector3 request = (EffectCollector3) this.argument;
                String appId = request.appId;
                J_2.i(appId);
                b_2 service = (b_2) this.target;
                EditMode storedConsent = service.B(appId);
                zzin.zza analyticsStorage = zzin.zza.ANALYTICS_STORAGE;
                String instanceId;
                // Both the stored consent for appId and the consent settings carried by the
                // request must grant analytics storage. If either denies it, the message is logged
                // and null is returned instead of an instance id.
                if (storedConsent.isGranted(analyticsStorage) && EditMode.fromSettings(100, request.consentSettings).isGranted(analyticsStorage)) {
                    instanceId = service.g(request).g();
                } else {
                    service.zzj().R.b("Analytics storage consent denied. Returning null app instance id");
                    instanceId = null;
                }
                return instanceId;
        }
    }
}
