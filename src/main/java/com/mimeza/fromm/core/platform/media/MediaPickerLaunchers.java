/*
 * Registers two activity-result launchers on a host activity that is held through a weak
 * reference. Each launcher is paired with a result callback that receives this object and an index
 * of 0 or 1. The constructor must run while the activity can still register for results, which
 * AndroidX allows only before the activity reaches the started state.
 */
package com.mimeza.fromm.core.platform.media;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Y;

import app.base.HostActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;

public final class MediaPickerLaunchers {

    public final ActivityResultLauncher<Object> galleryLauncher;
    public final ActivityResultLauncher<Object> documentLauncher;

    public MediaPickerLaunchers(WeakReference<HostActivity> hostRef) {
        // If the weak reference has already been cleared, the launcher stays null, so callers must
        // null-check before launching.
        ComponentActivity activity = hostRef.get();
        this.galleryLauncher =
                activity != null
                        ? activity.registerForActivityResult(
                                new Y(3),
                                new MediaPickerResultCallback(this, 0))
                        : null;

        ComponentActivity activity2 = hostRef.get();
        this.documentLauncher =
                activity2 != null
                        ? activity2.registerForActivityResult(
                                new Y(4),
                                new MediaPickerResultCallback(this, 1))
                        : null;
    }

    /**
     * Defaults to a no-op that ignores the state; assign a real function to receive picker state.
     */
    public Function1<MediaPickerState, Unit> onSelectedCallback = state -> Unit.INSTANCE;
}
