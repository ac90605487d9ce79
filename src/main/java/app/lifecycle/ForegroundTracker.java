/*
 * Follows activity lifecycle callbacks to track foreground state. A resume clears the background
 * flag, cancels any pending background task and, on this instance's first resume, records the time
 * and notifies the host's foreground callback. A pause sets the flag and schedules a
 * TaskDispatcher built from this tracker to run 500 ms later.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.dispatch.TaskDispatcher;

import java.lang.ref.WeakReference;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final TaskRunner delegate;
    public final AnalyticsClient host;
    public TaskDispatcher pendingBackgroundTask;
    public boolean hasResumed = false;
    public boolean inBackground = true;
    /**
     * Static, so every instance shares it; the constructor fills it only while it is still null,
     * so later trackers keep the earlier value.
     */
    public static Double lastResumeTime;

    public ForegroundTracker(AnalyticsClient host, TaskRunner delegate) {
        this.host = host;
        this.delegate = delegate;
        if (lastResumeTime == null) {
            lastResumeTime = (double) System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        new WeakReference(activity);
        this.inBackground = false;
        // hasResumed is never cleared, so the first-resume branch runs once per tracker.
        boolean firstResume = !this.hasResumed;
        this.hasResumed = true;
        TaskDispatcher pending = this.pendingBackgroundTask;
        if (pending != null) {
            // Cancels the task that an earlier pause posted, so moving between activities does not
            // let it run.
            this.mainHandler.removeCallbacks(pending);
        }
        if (firstResume) {
            lastResumeTime = (double) System.currentTimeMillis();
            this.host.foregroundCallback.onFirstForeground();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.inBackground = true;
        TaskDispatcher pending = this.pendingBackgroundTask;
        if (pending != null) {
            // Drops any earlier pending task, so at most one is queued at a time.
            this.mainHandler.removeCallbacks(pending);
        }
        // Posted on pause; cancelled if an activity resumes within 500 ms.
        TaskDispatcher task = new TaskDispatcher(this, 9);
        this.pendingBackgroundTask = task;
        this.mainHandler.postDelayed(task, 500L);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
