/*
 * Holds a preferences DataStore in a single read-only property.
 */
package app.persistence

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class DataStoreHolder(store: DataStore<Preferences>) {
    val store: DataStore<Preferences> = store
}
