/*
 * Saves the email announcements consent each time its switch is flipped, and shows the consent
 * screen's progress while the repository call runs on the IO dispatcher.
 */
package com.valvivik.android.ui.more.fragments

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ManageConsentToggleListener(private val fragment: ManageConsentFragment) : Function1<Boolean, Unit> {

    override fun invoke(toggleSelection: Boolean) {
        val viewModel = fragment.viewModel
        // Set directly because the toggle arrives on the main thread; the hide below uses
        // postValue because it runs on an IO thread.
        viewModel.visibility.value = View.VISIBLE
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.consentRepository.updateEmailAnnouncementsConsent(toggleSelection)
            viewModel.visibility.postValue(View.INVISIBLE)
        }
    }
}
