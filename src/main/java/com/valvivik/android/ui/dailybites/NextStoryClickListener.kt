/*
 * Steps the daily story forward when tapped, reading and changing the fragment's
 * DailyBitesViewModel directly. While pregnant, going forward lowers currentStoryDay; for the
 * other stages it raises it. Stepping past profileDaysToGo is refused with a FutureDailyBiteError
 * event.
 */
package com.valvivik.android.ui.dailybites

import android.view.View
import androidx.lifecycle.viewModelScope
import com.valvivik.android.data.Stage
import app.nav.FutureDailyBiteError
import app.nav.SingleUse
import kotlinx.coroutines.launch
import logging.Logger
import kotlinx.coroutines.Dispatchers

class NextStoryClickListener(private val fragment: DailyBitesFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    val model = fragment.viewModel
    Logger.debug(StringBuilder()
        .append("onNextTapped currentStoryDay ")
        .append(model.currentStoryDay)
        .append(" profileDaysToGo ")
        .append(model.profileDaysToGo)
        .toString()
    )

    when (model.profileStage) {
      com.valvivik.android.data.Stage.PREGNANT -> {
        // For example, with profileDaysToGo 100 and currentStoryDay 100, the error is posted and
        // nothing is loaded.
        if (model.profileDaysToGo >= model.currentStoryDay) {
          model._noStoriesEvent.postValue(SingleUse(FutureDailyBiteError))
        } else {
          // During pregnancy the story day counts the days left to the due date
          model.currentStoryDay--
          val day = model.currentStoryDay
          // The day is copied before launch, so this load uses the value at tap time even if
          // another tap changes currentStoryDay first.
          model.viewModelScope.launch(Dispatchers.IO) {
            model.loadStoryForDay(day)
            // Runs after the load finishes and reads currentStoryDay as it is by then.
            model.showOrHideArrows()
          }
        }
      }
      Stage.TRYING_TO_CONCEIVE, Stage.NEW_MOM -> {
        // For example, with profileDaysToGo 30 and currentStoryDay 30, the tap is refused.
        if (model.currentStoryDay >= model.profileDaysToGo) {
          model._noStoriesEvent.postValue(SingleUse(FutureDailyBiteError))
        } else {
          model.currentStoryDay++
          val day = model.currentStoryDay
          // Loads the captured day, then updates the arrows.
          model.viewModelScope.launch(Dispatchers.IO) {
            model.loadStoryForDay(day)
            model.showOrHideArrows()
          }
        }
      }
    }
  }
}
