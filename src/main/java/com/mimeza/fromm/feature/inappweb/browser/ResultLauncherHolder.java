/*
 * Registers two activity-result launchers on a weakly held host activity when constructed. Each
 * launcher is paired with a ChooserResultHandler that gets this holder and index 0 or 1. A
 * launcher is null if the activity is gone at that moment.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.fragment.app.Y;
import androidx.activity.result.ActivityResultLauncher;
import app.base.HostActivity;
import java.lang.ref.WeakReference;

public final class ResultLauncherHolder {

    public final WeakReference<HostActivity> activityRef;
    public final ActivityResultLauncher firstLauncher;
    public final ActivityResultLauncher secondLauncher;

    public WeakReference<ValueCallback<Uri[]>> cachedRef;

    /**
     * Registers the two activity-result launchers on the referenced activity;
     * a launcher stays null when the activity is already gone.
     */
    public ResultLauncherHolder(@NonNull WeakReference<HostActivity> activityRef) {
        this.activityRef = activityRef;

        // registerForActivityResult throws once the activity has reached STARTED, so this holder
        // must be constructed before then.
        HostActivity activity = (HostActivity) activityRef.get();
        this.firstLauncher = activity != null
                ? activity.registerForActivityResult(new Y(4),
                new ChooserResultHandler(this, 0))
                : null;

        // The reference is read again here, so if the activity is collected between the two
        // registrations, only the first launcher is set.
        activity = (HostActivity) activityRef.get();
        this.secondLauncher = activity != null
                ? activity.registerForActivityResult(new Y(5),
                new ChooserResultHandler(this, 1))
                : null;
    }
}
