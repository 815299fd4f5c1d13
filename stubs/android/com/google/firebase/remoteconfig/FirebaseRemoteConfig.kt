// Stand-in for Firebase Remote Config (the library and its server are not served here).
// "Fetching" reads the plain settings file firebase-remote-config.properties from the class path
// (it ships with the app); a key the file does not hold falls back to the app's defaults.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Properties

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, Any>()
    private val active = Properties()
    var settings: FirebaseRemoteConfigSettings? = null
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        this.defaults.putAll(defaults)
        return Tasks.forResult(null)
    }

    /** Reads the settings file and makes its values the active ones; true when it was found. */
    fun fetchAndActivate(): Task<Boolean> {
        val stream = FirebaseRemoteConfig::class.java.getResourceAsStream("/$SETTINGS_FILE")
            ?: return Tasks.forResult(false)
        stream.use { active.clear(); active.load(it) }
        return Tasks.forResult(true)
    }

    fun getBoolean(key: String): Boolean =
        active.getProperty(key)?.toBoolean() ?: (defaults[key] as? Boolean ?: false)

    fun getString(key: String): String = active.getProperty(key) ?: defaults[key]?.toString() ?: ""

    companion object {
        const val SETTINGS_FILE = "firebase-remote-config.properties"
        private val INSTANCE by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = INSTANCE
    }
}
