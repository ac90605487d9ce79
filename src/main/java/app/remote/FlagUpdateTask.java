/*
 * A Runnable that applies an edit mode to a ConsentMeasurement, may flush pending work, schedules
 * a follow-up and then notifies the callback. Unlike DispatchTask kind 0, it can flush, and it
 * passes true to scheduleTask.
 */
package app.remote;

import com.google.android.gms.internal.measurement.zznk;

public final class FlagUpdateTask implements Runnable {
    public final EditMode flagCache;
    public final long delay;
    public final long interval;
    public final boolean enabled;
    public final EditMode callback;
    public final ConsentMeasurement service;

    public FlagUpdateTask(ConsentMeasurement consentMeasurement, EditMode flagCache, long delay, long interval, boolean enabled, EditMode callback) {
        this.flagCache = flagCache;
        this.delay = delay;
        this.interval = interval;
        this.enabled = enabled;
        this.callback = callback;
        this.service = consentMeasurement;
    }

    public final void run() {
        ConsentMeasurement consentMeasurement = this.service;
        EditMode flagCache = this.flagCache;
        consentMeasurement.applyEditMode(flagCache);
        // Pending work is flushed here unless the feature flag takes over that step.
        if (!zznk.zza() || !((CoreContext) consentMeasurement.data).appConfig.isFeatureEnabled(null, AlreadyOtherChannelResult.FLAG_ENABLED)) {
            consentMeasurement.flushPending(this.delay, false);
        }
        // Scheduling uses interval; delay is used only by the flush above.
        ConsentMeasurement.scheduleTask(this.service, this.flagCache, this.interval, true, this.enabled);
        ConsentMeasurement.notifyCallback(consentMeasurement, flagCache, this.callback);
    }
}
