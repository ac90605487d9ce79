package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.fragment.app.Y;
import e.c_2;
import app.base.HostActivity;
import java.lang.ref.WeakReference;

public final class ResultLauncherHolder {

    /**
     * A weak reference, so this holder does not keep the activity alive.
     */
    public final WeakReference activityRef;
    public final c_2 firstLauncher;
    public final c_2 secondLauncher;

    public WeakReference cachedRef;

    /**
     * Registers the two activity-result launchers on the referenced activity;
     * a launcher stays null when the activity is already gone.
     */
    public ResultLauncherHolder(@NonNull WeakReference activityRef) {
        this.activityRef = activityRef;

        HostActivity activity = (HostActivity) activityRef.get();
        this.firstLauncher = activity != null
                ? activity.registerForActivityResult(new Y(4),
                new ChooserResultHandler(this, 0))
                : null;

        // The reference is read again, so the activity can be cleared between registrations and
        // each launcher is independently null.
        activity = (HostActivity) activityRef.get();
        this.secondLauncher = activity != null
                ? activity.registerForActivityResult(new Y(5),
                new ChooserResultHandler(this, 1))
                : null;
    }
}
