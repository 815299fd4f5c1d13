/*
 * Opens the story screen for the story info given at construction, passing day, weekDay and week
 * as bundle arguments.
 */
package com.valvivik.android.ui.dailybites

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.valvivik.android.R

class StoryButtonClickListener(
    private val _fragment: DailyBitesFragment,
    private val _storyInfo: DailyBitesViewModel.CurrentStory
) : View.OnClickListener {

  override fun onClick(v: View) {
    // Taps are ignored while the fragment reports it is loading.
    if (_fragment.loading) return
    NavHostFragment.findNavController(_fragment).navigate(R.id.daily_bites_to_story,
        Bundle().apply {
          putInt("day", _storyInfo.day)
          putInt("weekDay", _storyInfo.weekDay)
          putInt("week", _storyInfo.week)
        })
  }
}
