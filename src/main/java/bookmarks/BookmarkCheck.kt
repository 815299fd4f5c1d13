package bookmarks

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

class BookmarkCheck @Inject constructor() {
    /**
     * Reads the "bookmarks" flag through the app-wide context on every call.
     */
    fun hasBookmarks(): Boolean = isEnabled("bookmarks")

    /**
     * Reads the named remote flag on every call.
     */
    fun isEnabled(name: String): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(name)
}
