/*
 * Decrements the story day, reloads that day, then refreshes arrows.
 */
package app.support

import com.valvivik.android.ui.dailybites.DailyBitesViewModel

internal suspend fun DailyBitesViewModel.nextTappedStep() {
  currentStoryDay -= 1
  loadStoryForDay(currentStoryDay)
  showOrHideArrows()
}
