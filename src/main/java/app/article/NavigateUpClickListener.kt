/*
 * Click handler that navigates up from the article fragment and looks up its navigation controller
 * on each click.
 */
package app.article

import android.view.View
import com.valvivik.android.ui.article.ArticleFragment
import androidx.navigation.fragment.NavHostFragment

class NavigateUpClickListener(private val fragment: ArticleFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragmentNavigation = NavHostFragment.findNavController(fragment)
        run { fragmentNavigation.navigateUp() }
    }
}
