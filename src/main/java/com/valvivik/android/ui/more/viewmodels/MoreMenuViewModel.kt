/*
 * Backs the more menu. The user session is set from the repository at construction, then replaced
 * by each value the session stream emits on the main thread. Construction also starts a bookmarks
 * fetch on the IO dispatcher, and its result is not kept here. updateProfilePicture shows the
 * progress before the upload on IO and hides it afterwards.
 */
package com.valvivik.android.ui.more.viewmodels

import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvivik.android.data.UserSession
import com.esafirm.imagepicker.model.Image
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import javax.inject.Inject
import logging.logE
import app.repository.BookmarksRepository
import app.repository.UserRepository
import app.repository.UserSessionRepository

@HiltViewModel
class MoreMenuViewModel @Inject constructor(
    val userRepository: UserRepository,
    @VisibleForTesting val sessionRefresher: BookmarksRepository,
    userSessionRepository: UserSessionRepository
) : ViewModel() {

    @VisibleForTesting
    val disposables = CompositeDisposable()

    @JvmField
    val visibility = MutableLiveData(View.GONE)
    val visibilityLive: LiveData<Int> = visibility

    @VisibleForTesting
    val name = MutableLiveData<String>()
    val nameLive: LiveData<String> = name

    val session = MutableLiveData<UserSession>()
    val sessionLive: LiveData<UserSession> = session

    init {
        session.value = userSessionRepository.getUserSession()
        disposables.add(userSessionRepository.getUserSessionStream()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userSession ->
                session.value = userSession
            }, { t -> logE(t, "Error on Session stream") }, {}))
        // Started once per view model instance, during construction; its return value is
        // discarded.
        viewModelScope.launch(Dispatchers.IO) {
            sessionRefresher.getBookmarkedContent()
        }
    }

    /**
     * Uploads the picked image as the profile picture; the progress shows meanwhile. The saved
     * profile updates the session, whose stream reloads the header.
     */
    fun updateProfilePicture(image: Image) {
        viewModelScope.launch {
            // viewModelScope dispatches on the main thread immediately, so the progress appears
            // before the upload starts.
            visibility.value = View.VISIBLE
            withContext(Dispatchers.IO) {
                // The image's path is wrapped in a File; the upload's return value is not read.
                userRepository.updateProfilePicture(File(image.path))
            }
            visibility.value = View.GONE
        }
    }

    override fun onCleared() {
        // Disposing stops session updates once the view model is cleared.
        disposables.dispose()
    }
}
