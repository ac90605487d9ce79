// Stand-in for Sendbird Chat's preference internals (not served): what the first commit's PrefsRegistry provides.
package com.sendbird.android.internal.pref

import android.content.SharedPreferences

interface PreferencesProvider {
    /** Null until the preferences are registered. */
    val preferences: SharedPreferences?
}
