/*
 * Wraps a preferences DataStore so it can be passed around as one holder object.
 */
package app.persistence

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class Baby2BodyDataStoreHolder(val store: DataStore<Preferences>)
