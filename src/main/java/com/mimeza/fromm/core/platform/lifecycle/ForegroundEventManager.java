package com.mimeza.fromm.core.platform.lifecycle;

import functions.OneArgFunction;

import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.M_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.w_2;

// Reports how long the app was in the background each time it returns to the foreground
public final class ForegroundEventManager implements u_2 {
    public long lastStopTime;
    /**
     * Starts as ON_CREATE, so the first ON_START reports nothing.
     */
    public Lifecycle$Event lastEvent = Lifecycle$Event.ON_CREATE;
    public OneArgFunction onForeground = ForegroundEventManager$onForeground$1.INSTANCE;

    public ForegroundEventManager() {
        M_2 processLifecycle = M_2.L;
        // Registers with the process lifecycle as soon as the object is built.
        M_2.L.f.a(this);
    }

    @Override
    public final void e(w_2 source, Lifecycle$Event event) {
        Lifecycle$Event previousEvent = this.lastEvent;
        // Updated before the switch, so every event becomes the previous one, including ignored
        // events.
        this.lastEvent = event;
        switch (event) {
            case ON_START:
                long currentTimeMillis = System.currentTimeMillis();
                // Reports only a start that directly follows a stop, in milliseconds; for example,
                // a stop at 1000 and a start at 6000 give 5000.
                if (previousEvent == Lifecycle$Event.ON_STOP) {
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
