@file:JvmName("PrefsUtils")

package prefs

import android.content.SharedPreferences

/** Writes one boolean and applies the edit. */
fun SharedPreferences.putBoolean(key: String, value: Boolean) = edit().putBoolean(key, value).apply()
