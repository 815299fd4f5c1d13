/*
 * Holds the story screen's day, weekDay and week navigation arguments, each defaulting to 1.
 * fromBundle reads each key from a Bundle and uses the default only when the key is absent.
 */
package story

import android.os.Bundle
import androidx.navigation.NavArgs

data class StoryFragmentArgs(
        val day: Int = 1,
        val weekDay: Int = 1,
        val week: Int = 1
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoryFragmentArgs {
            bundle.classLoader = StoryFragmentArgs::class.java.classLoader
            val __day : Int
            if (bundle.containsKey("day")) {
                // containsKey checks only presence, so a key stored with a non-Int value yields
                // getInt's default of 0, not 1.
                __day = bundle.getInt("day")
            } else {
                __day = 1
            }
            val __weekDay : Int
            if (bundle.containsKey("weekDay")) {
                __weekDay = bundle.getInt("weekDay")
            } else {
                __weekDay = 1
            }
            val __week : Int
            if (bundle.containsKey("week")) {
                __week = bundle.getInt("week")
            } else {
                __week = 1
            }
            return StoryFragmentArgs(__day, __weekDay, __week)
        }
    }
}
