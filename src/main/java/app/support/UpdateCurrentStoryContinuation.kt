/*
 * Loads the story for a week and profile stage, then either publishes it with its resolved day and
 * week and refreshes the arrows, or fires a one-shot no-stories event and hides progress.
 */
package app.support

import android.view.View
import com.valvivik.android.ui.dailybites.DailyBitesViewModel
import app.repository.Outcome
import app.nav.EventMarker
import app.nav.SingleUse

internal suspend fun DailyBitesViewModel.updateCurrentStory(week: Int) {
  val storyInfo = storyRepository.getStory(week, profileStage)
  if (storyInfo is Outcome.Value) {
      val story = storyInfo.value
      var (storyDay, storyWeek) = Pair(0, 0)
      // Day and week come from the story index instead of the profile
      if (isPregnant) {
          // Only when pregnant, range.first becomes the day and range.second the week; otherwise
          // the zeros go unused and the profile's values apply.
          val range = computeWeekRange(week)
          storyDay = range.first
          storyWeek = range.second
      }
      val finalDay = if (isPregnant) {
          storyDay
      } else {
          profile.currentWeekDay
      }
      val finalWeek = if (isPregnant) {
          storyWeek
      } else {
          profile.currentWeek
      }
      currentStoryInfo.value = DailyBitesViewModel.CurrentStoryInfo(week, finalDay, finalWeek)
      currentStory.value = story
      showOrHideArrows()
  } else if (storyInfo is Outcome.Failure) {
      noStoriesEvent.value = SingleUse(EventMarker)
      progressVisibility.value = View.GONE
  }
}
