// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): values from backend.Store's "config/remote".
package com.google.firebase.remoteconfig

import backend.Store
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

/**
 * fetchAndActivate reads the fields of the Store document "config/remote" (at most once per
 * minimumFetchIntervalInSeconds) and makes them the active values; a key that is not active falls
 * back to setDefaultsAsync's value, then to "" / false.
 */
class FirebaseRemoteConfig private constructor() {
    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private val defaults = mutableMapOf<String, String>()
    private var active = mapOf<String, String>()
    private var lastFetchMillis: Long? = null

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(this) { defaults.forEach { (k, v) -> this.defaults[k] = v.toString() } }
        return Tasks.forResult(null)
    }

    /** True when the fetched values differ from those active before. */
    fun fetchAndActivate(): Task<Boolean> = synchronized(this) {
        val now = System.currentTimeMillis()
        val last = lastFetchMillis
        if (last != null && now - last < settings.minimumFetchIntervalInSeconds * 1000) {
            return Tasks.forResult(false)
        }
        lastFetchMillis = now
        val fetched = Store.INSTANCE.get(REMOTE_PATH).orEmpty().mapValues { it.value.toString() }
        val changed = fetched != active
        active = fetched
        Tasks.forResult(changed)
    }

    fun getString(key: String): String = synchronized(this) { active[key] ?: defaults[key] ?: "" }

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in TRUE_VALUES

    companion object {
        private const val REMOTE_PATH = "config/remote"
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val instances = mutableMapOf<String, FirebaseRemoteConfig>()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        @Synchronized
        fun getInstance(app: FirebaseApp): FirebaseRemoteConfig =
            instances.getOrPut(app.name) { FirebaseRemoteConfig() }
    }
}
