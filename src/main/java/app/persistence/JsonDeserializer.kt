/*
 * Reads stored JSON through Gson, giving null for null or blank text, and adds one-line
 * SharedPreferences writers.
 */
package app.persistence

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson

/**
 * Gson reading for stored JSON: null or blank text gives null.
 */
object JsonDeserializer {
    fun <T> fromJson(json: String?, cls: Class<T>): T? =
        if (json.isNullOrBlank()) null else Gson().fromJson(json, cls)
}

fun <T> String?.gson(cls: Class<T>): T? = JsonDeserializer.fromJson(this, cls)

/**
 * Inside edit the Editor is the nearest receiver, so putLong calls its method and not this
 * extension.
 */
fun SharedPreferences.putLong(key: String, value: Long) = edit { putLong(key, value) }

fun SharedPreferences.putBoolean(key: String, value: Boolean) = edit { putBoolean(key, value) }
