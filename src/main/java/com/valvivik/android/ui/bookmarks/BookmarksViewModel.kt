/*
 * Loads bookmarked content from the repository on creation and on each refresh, and publishes it
 * through a LiveData that the fragment observes. A failed load publishes an empty list rather than
 * an error.
 */
package com.valvivik.android.ui.bookmarks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.BookmarksRepository
import app.repository.BookmarksResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import com.valvivik.android.domain.model.Baby2BodyContent
import kotlinx.coroutines.launch

@HiltViewModel
class BookmarksViewModel @Inject constructor(val repository: BookmarksRepository) : ViewModel() {


    private val _bookmarks = MutableLiveData<List<Baby2BodyContent>>()
    val bookmarks: LiveData<List<Baby2BodyContent>> = _bookmarks

    init {
        // Setting value directly rather than through postValue needs the main thread, hence
        // Dispatchers.Main.
        viewModelScope.launch(Dispatchers.Main) {
            when (val result = repository.getBookmarkedSavedContent()) {
                is BookmarksResult.Success -> _bookmarks.value = result.value as List<Baby2BodyContent>
                is BookmarksResult.Failure -> _bookmarks.value = emptyList()
            }
        }
    }

    fun refreshData() {
        viewModelScope.launch(Dispatchers.Main) {
            when (val result = repository.getBookmarkedSavedContent()) {
                is BookmarksResult.Success -> _bookmarks.value = result.value as List<Baby2BodyContent>
                is BookmarksResult.Failure -> _bookmarks.value = emptyList()
            }
        }
    }

    /**
     * Asks the repository to remove the item without emitting a new bookmarks value; the list is
     * reloaded only by init or refreshData.
     */
    fun removeBookmark(content: Baby2BodyContent) {
        viewModelScope.launch(Dispatchers.Main) {
            repository.removeContent(content)
        }
    }
}
