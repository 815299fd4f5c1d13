package app.ui.injection

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvivik.android.R

/**
 * Help and support's way to the in-app web view, with the arguments that screen reads (title, url,
 * showToolbar).
 */
class WebViewDirection(
    val title: String,
    val url: String,
    val showToolbar: Boolean
) : NavDirections {
    override val actionId: Int = R.id.action_help_to_webview

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", title)
            putString("url", url)
            putBoolean("showToolbar", showToolbar)
        }
}
