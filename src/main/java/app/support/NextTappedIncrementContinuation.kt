package app.support

import com.valvivik.android.ui.dailybites.DailyBitesViewModel

suspend fun DailyBitesViewModel.nextTappedIncrement() {

  // The day changes first so getCustomStory receives the new value.
  currentStoryDay += 1
  getCustomStory(currentStoryDay)
  showOrHideArrows()
}
