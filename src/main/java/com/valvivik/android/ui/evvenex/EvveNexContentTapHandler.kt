/*
 * Saves a bookmark for the tapped content by calling contentBookmarked on the fragment's view
 * model.
 */
package com.valvivik.android.ui.evvenex

import com.valvivik.android.domain.model.Baby2BodyContent

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EvveNexContentTapHandler(private val fragment: EvveNexFragment) :
    (Baby2BodyContent) -> Unit {
    override fun invoke(content: Baby2BodyContent) {
        val viewModel = fragment.viewModel
        // This runs on the IO dispatcher inside the view model's scope, so the work ends when that
        // scope is cancelled.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.contentBookmarked(content)
        }
    }
}
