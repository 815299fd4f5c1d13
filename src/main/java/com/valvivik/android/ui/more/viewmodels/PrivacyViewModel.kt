package com.valvivik.android.ui.more.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.nav.SingleUse
import privacy.PrivacyData
import app.repository.UserRepository

class PrivacyViewModel(private val repository: UserRepository) : ViewModel() {

    /**
     * Holds no value until something posts a result, so observers get nothing at first.
     */
    private val _privacyResult = MutableLiveData<SingleUse<PrivacyData>>()
    val privacyResult: LiveData<SingleUse<PrivacyData>> = _privacyResult

    /**
     * Starts false, so the loading indicator stays hidden.
     */
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading
}
