package app.fitness.ui

import android.view.View
import com.valvivik.android.ui.fitness.fragment.FitnessStudioFragment

/** The studio's empty state: loads the studio data again. */
class TryAgainClickListener(private val fragment: FitnessStudioFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.tryAgain()
    }
}
