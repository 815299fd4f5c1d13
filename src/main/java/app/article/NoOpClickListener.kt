/*
 * Shared click listener whose onClick ignores the clicked view and does nothing.
 */
package app.article

import android.view.View

object NoOpClickListener: View.OnClickListener {
    override fun onClick(v: View) { }
}
