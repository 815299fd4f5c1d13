package app.loading

import android.view.View
import com.valvivik.android.core.ui.LoadingIndicatorView

/** Shows the loading overlay over the screen. */
fun LoadingIndicatorView.startLoading() {
    visibility = View.VISIBLE
}

/** Hides the loading overlay. */
fun LoadingIndicatorView.stopLoading() {
    visibility = View.GONE
}

object LoadingIndicators {
    fun show(loader: LoadingIndicatorView) = loader.startLoading()
    fun hide(loader: LoadingIndicatorView) = loader.stopLoading()
}
