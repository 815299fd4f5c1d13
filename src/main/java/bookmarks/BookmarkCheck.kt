package bookmarks

import core.AppContextHolder
import featureflags.FeatureFlagsResolver

class BookmarkCheck {
    /**
     * Reads the "bookmarks" flag through the app-wide context on every call.
     */
    fun hasBookmarks(): Boolean = FeatureFlagsResolver.forContext(AppContextHolder.appContext).isEnabled("bookmarks")
}
