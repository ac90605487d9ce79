/*
 * Immutable holder giving access to a single SharedPreferences instance passed in at construction.
 */
package app.prefs;

import android.content.SharedPreferences;

public final class PreferencesHolder {

    public final SharedPreferences preferences;

    public PreferencesHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
