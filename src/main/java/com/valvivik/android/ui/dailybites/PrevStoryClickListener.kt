/*
 * Steps the daily story back when tapped, changing the fragment's view model directly. While
 * pregnant, going back raises currentStoryDay up to 259; for the other stages it lowers it down to
 * 1.
 */
package com.valvivik.android.ui.dailybites

import android.view.View
import androidx.lifecycle.viewModelScope
import com.valvivik.android.data.Stage
import kotlinx.coroutines.launch
import logging.Logger
import kotlinx.coroutines.Dispatchers

class PrevStoryClickListener(private val fragment: DailyBitesFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    val model = fragment.viewModel

    Logger.debug(StringBuilder()
        .append("onPrevTapped currentStoryDay ")
        .append(model.currentStoryDay)
        .append(" profileDaysToGo ")
        .append(model.profileDaysToGo)
        .toString()
    )

    when (model.profileStage) {
      com.valvivik.android.data.Stage.PREGNANT -> {
        // At 259 the tap does nothing and no event is posted.
        if (model.currentStoryDay < 259) {
          // During pregnancy the story day counts the days left to the due date
          model.currentStoryDay++
          val day = model.currentStoryDay
          // The captured day is loaded before the arrows are recomputed.
          model.viewModelScope.launch(Dispatchers.IO) {
            model.loadStoryForDay(day)
            model.showOrHideArrows()
          }
        }
      }
      Stage.TRYING_TO_CONCEIVE, Stage.NEW_MOM -> {
        // At day 1 or below, the tap is silently ignored.
        if (model.currentStoryDay > 1) {
          model.currentStoryDay--
          val day = model.currentStoryDay
          model.viewModelScope.launch(Dispatchers.IO) {
            model.loadStoryForDay(day)
            model.showOrHideArrows()
          }
        }
      }
    }
  }
}
