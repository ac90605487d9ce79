/*
 * Maps each of three fixed instances to one of three shared SharedPreferences slots, chosen by the
 * instance's index. disableSqlCipher and setCurrentAppId pass a fixed key and value to the
 * imported putBoolean and putString helpers. The slots start null, so preferences returns null
 * until the matching slot is assigned from outside.
 */
package com.sendbird.android.internal.pref

import android.content.SharedPreferences
import prefs.putBoolean
import prefs.putString

internal class PrefsRegistry(private val index: Int) : PreferencesProvider {

    // Returns the shared preferences registered for this instance, or null if none was set yet.
    override val preferences: SharedPreferences?
        get() = synchronized(this) {
            // Any index other than 0 or 1 falls to the tertiary slot. Only 0, 1 and 2 are used by
            // the companion instances.
            when (index) {
                0 -> primaryPrefs
                1 -> secondaryPrefs
                else -> tertiaryPrefs
            }
        }

    fun disableSqlCipher() {
        putBoolean("KEY_SQLCIPHER_ENABLED", false)
    }

    fun setCurrentAppId(appId: String?) {
        putString("KEY_CURRENT_APPID", appId)
    }

    companion object {
        val PRIMARY = PrefsRegistry(0)
        val SECONDARY = PrefsRegistry(1)
        val TERTIARY = PrefsRegistry(2)

        /**
         * These slots are shared by every instance. Until one is assigned, the instance with the
         * matching index reports null preferences.
         */
        var primaryPrefs: SharedPreferences? = null
        var secondaryPrefs: SharedPreferences? = null
        var tertiaryPrefs: SharedPreferences? = null
    }
}
