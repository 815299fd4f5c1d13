/*
 * Click listener that ends the story through the fragment's view model.
 */
package com.valvivik.android.ui.story

import android.view.View

class StoryFinishClickListener(private val fragment: StoryFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.viewModel.onStoryFinished()
    }
}
