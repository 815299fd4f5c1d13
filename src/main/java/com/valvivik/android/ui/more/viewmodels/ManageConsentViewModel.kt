package com.valvivik.android.ui.more.viewmodels

import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvivik.android.data.ConsentDataModel
import app.repository.UserPrivacyRepository

class ManageConsentViewModel(
    @VisibleForTesting @JvmField val consentRepository: UserPrivacyRepository
) : ViewModel() {

    /**
     * Starts INVISIBLE rather than GONE, so the indicator keeps its layout space while hidden. The
     * toggle listener sets it VISIBLE.
     */
    val visibility = MutableLiveData(View.INVISIBLE)
    val visibilityLive: LiveData<Int> = visibility

    val consents = MutableLiveData<List<ConsentDataModel>>()
    val consentsLive: LiveData<List<ConsentDataModel>> = consents

}
