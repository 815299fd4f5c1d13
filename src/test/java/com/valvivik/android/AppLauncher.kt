package com.valvivik.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valvivik.android.ui.splash.SplashScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import java.io.File

/**
 * The start command (see README): starts the stand-in backend, launches the launcher activity,
 * follows the activities it starts, then prints the visible texts of the screen it lands on and
 * writes a screenshot. Not part of the test suite (its name doesn't end in Test).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        val backend = BackendServer.start(BACKEND_PORT)
        try {
            var activity: Activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                val next: Intent = shadowOf(activity).nextStartedActivity ?: break
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                    .setup().get()
            }
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.window.decorView
            println("Screen: ${activity.javaClass.simpleName}")
            visibleTexts(root).forEach { println("  $it") }
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(System.getProperty("app.screenshotDir", "target/screenshots"), "start.png")
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        } finally {
            backend.stop()
        }
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.getGlobalVisibleRect(Rect()) }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        /** The port that the app's base URL setting (R.string.api_base_url) names. */
        const val BACKEND_PORT = 8765
    }
}
