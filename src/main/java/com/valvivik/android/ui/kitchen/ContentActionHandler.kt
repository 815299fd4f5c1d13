/*
 * Handles a content action by launching ContentSelectionRoutine for the chosen item on the
 * fragment's view model scope.
 */
package com.valvivik.android.ui.kitchen

import androidx.lifecycle.viewModelScope
import com.valvivik.android.domain.model.Baby2BodyContent
import common.ContentSelectionRoutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContentActionHandler(private val fragment: KitchenFragment) : (Baby2BodyContent) -> Unit {

    override fun invoke(content: Baby2BodyContent) {
        val viewModel = fragment.viewModel
        // The work runs on the IO dispatcher and is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = ContentSelectionRoutine(viewModel, content))
    }

}
