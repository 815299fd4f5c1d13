package app.support

import com.valvivik.android.ui.dailybites.DailyBitesViewModel

suspend fun DailyBitesViewModel.nextTappedIncrement() {

  // The day changes first so loadStoryForDay receives the new value.
  currentStoryDay += 1
  loadStoryForDay(currentStoryDay)
  showOrHideArrows()
}
