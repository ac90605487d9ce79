/*
 * Observes the process-wide lifecycle from ProcessLifecycleOwner. It records when the app stops
 * and, on the next start, passes the elapsed milliseconds to onForeground. State is kept in two
 * fields: the stop time and the event seen most recently.
 */
package com.mimeza.fromm.core.platform.lifecycle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

// Reports how long the app was in the background each time it returns to the foreground
public final class ForegroundEventManager implements LifecycleEventObserver {
    /**
     * Zero until the first ON_STOP; it is read only after an ON_STOP has set it.
     */
    public long lastStopTime;
    /**
     * Field initializers run before the constructor body, so this value is already ON_CREATE when
     * addObserver replays the current events to this observer.
     */
    public Lifecycle.Event lastEvent = Lifecycle.Event.ON_CREATE;
    /**
     * Public and replaceable; it receives the background time in milliseconds.
     */
    public Function1<Long, Unit> onForeground = ForegroundEventManagerOnForeground.INSTANCE;

    public ForegroundEventManager() {
        LifecycleOwner processLifecycle = ProcessLifecycleOwner.get();
        // Registering here means every instance observes the process lifecycle from the moment it
        // is built.
        processLifecycle.getLifecycle().addObserver(this);
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // lastEvent is updated for every event before the switch, so only a start that directly
        // follows a stop counts as a return to the foreground.
        Lifecycle.Event previousEvent = this.lastEvent;
        this.lastEvent = event;
        switch (event) {
            case ON_START:
                long currentTimeMillis = System.currentTimeMillis();
                // For example, a stop at 1,000,000 ms and a start at 1,045,000 ms pass 45,000. The
                // first ON_START after creation follows ON_CREATE and fires nothing.
                if (previousEvent == Lifecycle.Event.ON_STOP) {
                    this.onForeground.invoke(currentTimeMillis - this.lastStopTime);
                }
                break;
            case ON_STOP:
                this.lastStopTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
    }
}
