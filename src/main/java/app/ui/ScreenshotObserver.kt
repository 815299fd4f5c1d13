/*
 * Watches content changes and reports a screenshot when the changed image's name, relative path or
 * file path contains "screenshot" in any case. Each change with a URI copies currentCount into
 * previousCount on the detector. It then queries that URI through the detector's context. It calls
 * onScreenshot with previousCount once for each matching row.
 */
package app.ui

import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.MediaStore
import android.widget.Toast
import kotlin.io.use

class ScreenshotObserver(private val detector: ScreenshotDetector, handler: Handler) :
    ContentObserver(handler) {

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        // Changes without a URI are ignored, and previousCount is then left as it is.
        if (uri != null) {
            detector.previousCount = detector.currentCount
            // From Android 10 the query reads display name and relative path; older versions read
            // the DATA file path instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val projection =
                    arrayOf(MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.RELATIVE_PATH)
                val cursor = detector.context.contentResolver.query(uri, projection, null, null, null)
                cursor?.use {
                    val columnPath = cursor.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
                    val columnName = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                    while (cursor.moveToNext()) {
                        val name = cursor.getString(columnName)
                        val path = cursor.getString(columnPath)
                        // A match in either column is enough; a null value counts as no match.
                        if ((name?.contains("screenshot", true) == true) or (path?.contains("screenshot", true) == true)) {
                            detector.onScreenshot(detector.previousCount)
                        }
                    }
                }
            } else {
                val projection = arrayOf(MediaStore.Images.ImageColumns.DATA)
                val cursor = detector.context.contentResolver.query(uri, projection, null, null, null)
                cursor?.use {
                    val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    while (cursor.moveToNext()) {
                        val path = cursor.getString(columnIndex)
                        if (path?.contains("screenshot", true) == true) {
                            detector.onScreenshot(detector.previousCount)
                        }
                    }
                }
            }
        }
    }
}
