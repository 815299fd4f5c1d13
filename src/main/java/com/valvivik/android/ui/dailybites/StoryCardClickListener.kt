/*
 * Opens the story screen from the story card, passing the day, weekDay and week captured when the
 * listener was built.
 */
package com.valvivik.android.ui.dailybites

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.valvivik.android.R

class StoryCardClickListener(
    private val _fragment: DailyBitesFragment,
    private val _storyInfo: DailyBitesViewModel.CurrentStory
) : View.OnClickListener {

  override fun onClick(v: View) {
    // Taps are ignored while loading; otherwise the stored values are sent, even if a newer story
    // has been posted since.
    if (_fragment.loading) return
    NavHostFragment.findNavController(_fragment).navigate(R.id.daily_bites_to_story,
        Bundle().apply {
          putInt("day", _storyInfo.day)
          putInt("weekDay", _storyInfo.weekDay)
          putInt("week", _storyInfo.week)
        })
  }
}
