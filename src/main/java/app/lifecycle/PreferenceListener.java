/*
 * Reacts to shared-preference changes in one of two modes chosen by the constructor. Mode 0
 * refreshes a CreateLiveRoomParam under its shared lock. Any other mode schedules an upload when
 * the TCF consent string key changes.
 */
package app.lifecycle;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

import app.remote.ConsentMeasurement;
import app.remote.UploadScheduler;

public final class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    // 0: refreshes a CreateLiveRoomParam; otherwise: watches the TCF consent string.
    public final int mode;
    /**
     * The no-argument constructor leaves this null, so a ConsentMeasurement must be assigned
     * before a change arrives, or the consent branch throws.
     */
    public Object target;

    public PreferenceListener() {
        this.mode = 1;
    }

    public PreferenceListener(CreateLiveRoomParam createLiveRoomParam) {
        this.mode = 0;
        this.target = createLiveRoomParam;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        int i = this.mode;
        if (i == 0) {
            synchronized (CreateLiveRoomParam.lock) {
                ((CreateLiveRoomParam) this.target).refresh();
                // Clearing the flag under the same lock keeps it consistent with the refresh just
                // done.
                CreateLiveRoomParam.needsRefresh = false;
            }
            return;
        }
        ConsentMeasurement consentMeasurement = (ConsentMeasurement) this.target;
        consentMeasurement.getClass();
        if ("IABTCF_TCString".equals(str)) {
            consentMeasurement.getLogger().debug.log("IABTCF_TCString change picked up in listener.");
            UploadScheduler uploadScheduler = consentMeasurement.uploadScheduler;
            Preconditions.checkNotNull(uploadScheduler);
            uploadScheduler.schedule(500L);
        }
    }
}
