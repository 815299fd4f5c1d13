/*
 * Marks the slide at a position as shown in the repository, keyed by the saved-state day.
 */
package story

import com.valvivik.android.ui.story.StoryViewModel
import com.valvivik.android.ui.story.day

suspend fun onSlideShown(storyViewModel: StoryViewModel, position: Int) {
  val day = storyViewModel.savedStateHandle.day
  storyViewModel.repository.markSlideAsShown(day, position)
}
