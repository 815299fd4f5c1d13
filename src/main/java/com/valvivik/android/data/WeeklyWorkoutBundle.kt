/*
 * Carries one workout bundle's display data; state is mutable and starts at Start.
 */
package com.valvivik.android.data

import workout.WorkoutState

data class WeeklyWorkoutBundle(
    val exercises:Int,
    val time:Int,
    val name:String,
    val type:String?,
    val imageUrl:String?,
    var state: WorkoutState = WorkoutState.Start,
    val bundleId:Int,
    val sortIndex:Int)
