/*
 * Function-typed callback that ends the story through the fragment's view model.
 */
package com.valvivik.android.ui.story

class StoryFinishedHandler(private val fragment: StoryFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onStoryFinished()
    }
}
