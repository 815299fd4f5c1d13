/*
 * Gives each Context one shared preferences DataStore, created lazily under a fixed file name.
 */
package app.persistence

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "baby2body_datastore")
