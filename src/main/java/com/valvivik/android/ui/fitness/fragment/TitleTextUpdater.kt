package com.valvivik.android.ui.fitness.fragment

class TitleTextUpdater(
    private val fragment: FitnessStudioBundleFragment
) : (String) -> Unit {

    /**
     * Despite the class name, the text goes to the subtitle view.
     */
    override fun invoke(text: String) {
        fragment.binding.subtitle.setText(text)
    }

}
