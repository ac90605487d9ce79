// Stand-in for Sendbird Chat's preference helpers (repackaged as prefs, not served): writes to a
// PreferencesProvider's SharedPreferences; nothing is written while none is registered.
package prefs

import com.sendbird.android.internal.pref.PreferencesProvider

fun PreferencesProvider.putBoolean(key: String, value: Boolean) {
    preferences?.edit()?.putBoolean(key, value)?.apply()
}

fun PreferencesProvider.putString(key: String, value: String?) {
    preferences?.edit()?.putString(key, value)?.apply()
}
