package com.valvivik.android.ui.fitness.fragment

class TitleTextUpdater(
    private val fragment: FitnessStudioBundleFragment
) : (String) -> Unit {

    /**
     * The text goes to the progress title view.
     */
    override fun invoke(text: String) {
        fragment.binding.progressTitle.setText(text)
    }

}
