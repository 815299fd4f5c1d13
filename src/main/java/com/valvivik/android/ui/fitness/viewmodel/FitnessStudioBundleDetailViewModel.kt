package com.valvivik.android.ui.fitness.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valvivik.android.domain.model.Bundle
import app.nav.Marker
import app.nav.SingleUse
import app.repository.FitnessRepository
import app.repository.UserRepository
import app.vimeo.VimeoService

/**
 * Holds only observable screen state. The mutable fields are public and are written from outside
 * this class.
 */
class FitnessStudioBundleDetailViewModel(
    val bundleRepository: FitnessRepository,
    val bundleStore: VimeoService,
    val userRepository: UserRepository,
    val savedState: SavedStateHandle
) : ViewModel() {

    val mutableResult = MutableLiveData<SingleUse<Marker>>()
    val result: LiveData<SingleUse<Marker>> = mutableResult

    /**
     * The spinner starts hidden. The other fields hold no value until they are set.
     */
    val mutableSpinnerVisibility = MutableLiveData<Int>(View.GONE)
    val spinnerVisibility: LiveData<Int> = mutableSpinnerVisibility

    val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    val mutableEnabled = MutableLiveData<Boolean>()
    val enabled: LiveData<Boolean> = mutableEnabled

    val mutableBundle = MutableLiveData<Bundle>()
    val bundle: LiveData<Bundle> = mutableBundle

    val mutableSubtitle = MutableLiveData<String>()
    val subtitle: LiveData<String> = mutableSubtitle
}
