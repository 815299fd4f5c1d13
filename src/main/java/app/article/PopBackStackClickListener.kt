package app.article

import android.view.View
import com.valvivik.android.ui.article.ArticleFragment
import navigation.FragmentNavigation

class PopBackStackClickListener(private val fragment: ArticleFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Acts like NavigateUpClickListener: resolves navigation at click time and navigates up.
        val fragmentNavigation = FragmentNavigation.of(fragment)
        run { fragmentNavigation.navigateUp() }
    }
}
