/*
 * Holds the context, screenshot callback, observer slot and counts that ScreenshotObserver reads.
 */
package app.ui

import android.content.Context
import android.database.ContentObserver

class ScreenshotDetector(
    val context: Context,
    var onScreenshot: (Int) -> Unit,
) {
    var observer: ContentObserver? = null
    var previousCount = 1
    var currentCount = 1
}
