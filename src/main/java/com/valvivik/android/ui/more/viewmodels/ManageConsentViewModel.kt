/*
 * Loads the user's consents into a LiveData list for the manage-consent screen. visibility is
 * public and mutable so that callers can show and hide the progress; nothing in this class changes
 * it.
 */
package com.valvivik.android.ui.more.viewmodels

import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvivik.android.data.ConsentDataModel
import app.repository.ConsentResult
import app.repository.UserPrivacyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ManageConsentViewModel @Inject constructor(
    @VisibleForTesting @JvmField val consentRepository: UserPrivacyRepository
) : ViewModel() {

    /**
     * Starts INVISIBLE rather than GONE, so the progress keeps its place in the layout while it is
     * hidden.
     */
    val visibility = MutableLiveData(View.INVISIBLE)
    val visibilityLive: LiveData<Int> = visibility

    val consents = MutableLiveData<List<ConsentDataModel>>()
    val consentsLive: LiveData<List<ConsentDataModel>> = consents

    /** Loads the consents from the server; a failure leaves the list as it was. */
    fun loadConsents() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { consentRepository.getUserConsents() }
            // Any result other than Success is dropped without notice, and no progress is shown
            // during the load.
            if (result is ConsentResult.Success) {
                consents.value = result.data
            }
        }
    }

}
