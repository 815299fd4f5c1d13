package app.fitness.ui

import com.valvivik.android.data.WeeklyWorkoutBundle

/** Orders the "do more" workouts by their sort index. */
class BundleComparator : Comparator<WeeklyWorkoutBundle> {
    override fun compare(o1: WeeklyWorkoutBundle, o2: WeeklyWorkoutBundle): Int = compareValues(o1.sortIndex, o2.sortIndex)
}

/** Orders the weekly-plan workouts by their sort index. */
class CombinationComparator : Comparator<WeeklyWorkoutBundle> {
    override fun compare(o1: WeeklyWorkoutBundle, o2: WeeklyWorkoutBundle): Int = compareValues(o1.sortIndex, o2.sortIndex)
}
