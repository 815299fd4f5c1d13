package com.valvivik.android.ui.more.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.nav.SingleUse
import app.repository.Result
import app.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class PrivacyViewModel @Inject constructor(private val repository: UserRepository) : ViewModel() {

    /**
     * Holds no value until something posts a result, so observers get nothing at first.
     */
    private val _privacyResult = MutableLiveData<SingleUse<PrivacyState>>()
    val privacyResult: LiveData<SingleUse<PrivacyState>> = _privacyResult

    /**
     * Starts false, so the loading indicator stays hidden.
     */
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /** Asks the server to e-mail the user's data; the password confirms it. */
    fun exportData(password: String) = run(PrivacyState.DataExported) { repository.exportData(password) }

    /** Deletes the account and its data; the password confirms it. */
    fun deleteAccount(password: String) = run(PrivacyState.AccountRemoved) { repository.deleteUser(password) }

    /** Runs one call with the spinner shown, then posts [success] or Error. */
    private fun run(success: PrivacyState, call: suspend () -> Result<out Any?>) {
        _loading.value = true
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { call() }
            _loading.value = false
            _privacyResult.value = SingleUse(if (result is Result.Error) PrivacyState.Error else success)
        }
    }
}
