/*
 * Keeps the cached fitness data in step with the API. It fetches the profile, the weekly plan and
 * that week's bundles, stores them in Baby2BodyPersistence, and rebuilds a goal summary plus
 * weekly and extra workout lists in the preferences store. fetchFitnessDataAndGenerateWorkouts is
 * the full reload path. checkCurrentFitnessPlan clears cached studio data only when the plan is at
 * least a week old and a new plan downloads. Completion calls post to the API first and only then
 * update the database and regenerate the summary from the plan that fetchFitnessPlan saved.
 */
package app.repository

import api.model.ApiService
import api.model.RequestMapper
import logging.Logger
import androidx.datastore.preferences.core.edit
import app.persistence.Baby2BodyPersistence
import app.persistence.SaveGoalSummaryAction
import app.persistence.SaveWeeklyBundlesAction
import app.persistence.SaveWeeklyExtraBundlesAction
import app.util.parseTimeToSeconds
import com.valvivik.android.data.FitnessBundleDataModel
import com.valvivik.android.data.GoalSummary
import com.valvivik.android.data.WeeklyWorkoutBundle
import com.valvivik.android.data.toDomainModel
import com.valvivik.android.domain.model.Bundle
import com.valvivik.android.domain.model.FitnessPlan
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import workout.WorkoutState

/**
 * Holds no state of its own; everything read back between calls lives in cache, which means
 * sharedPrefs, the bundle database and the preferences store.
 */
class FitnessRepository(
    val cache: Baby2BodyPersistence,
    private val fitnessService: ApiService,
    private val requestFactory: RequestMapper,
) {

    /**
     * Returns an Error() instance for a failed or empty profile response, a missing profile id or
     * no cached plan, and an Outcome otherwise, so callers receiving Any must check the type.
     * Resolved carries the new current week; Pending means the plan was not overdue or the new
     * plan could not be fetched.
     */
    suspend fun checkCurrentFitnessPlan(): Any {
        return try {
            val fitnessProfile = fitnessService.getProfile().let {
                if (it.isSuccessful) {
                    it.body()?.toDomainModel()
                } else {
                    // This return leaves the whole function, not just the let block.
                    return Error()
                }
            } ?: return Error()

            // Only the presence of the id matters; its value is not used.
            fitnessProfile.fitnessProfileId
                ?: return Error()
            val currentPlan = cache.sharedPrefs.fitnessPlan
                ?: return Error()
            val planStartDate = currentPlan.dateAdded.let {
                if (it.isNullOrEmpty()) {
                    Logger.warn("Empty fitness plan dateAdded. $currentPlan")
                    // A missing start date counts as today, so the plan is not overdue on this
                    // call.
                    LocalDate.now()
                } else {
                    // Keeps the text before the first space, so a stamp with a time part is cut to
                    // its date. A value with no space is parsed whole, and one not matching
                    // yyyy-MM-dd throws and ends in Rejected.
                    LocalDate.parse(
                        it.substringBefore(" "),
                        DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    )
                }
            }
            Logger.info("Current Plan date $planStartDate")
            // Overdue from the seventh day on: a plan started on day D gives false through D+6 and
            // true from D+7.
            val isOverdue = LocalDate.now().isAfter(planStartDate.plusDays(6))
            Logger.info("isAfter $isOverdue")
            if (isOverdue) {
                val fitnessPlan = fetchFitnessPlan()
                if (fitnessPlan != null) {
                    Logger.info("New fitness plan downloaded. Now deleting fitness data and reloading")
                    val week = fitnessPlan.currentWeek
                    // Studio data is cleared only after a new plan was fetched, and
                    // fetchFitnessPlan has already saved that plan to the cache by this point.
                    cache.removeFitnessStudioData()
                    Outcome.Resolved(week)
                } else {
                    Outcome.Pending()
                }
            } else {
                Outcome.Pending()
            }
        } catch (e: Exception) {
            Logger.error(e, "Error checking current fitness plan")
            Outcome.Rejected(e)
        }
    }


    /**
     * Fetches one week's "Fitness" bundles, tags each with the week, stores them and returns them.
     * A null results list becomes an empty one and is still passed to saveBundles. Network errors
     * are not caught here.
     */
    private suspend fun fetchFitnessBundles(currentWeek: Int): List<FitnessBundleDataModel> {
        Logger.info("Fetching fitness bundles from API")
        val weekBundles =
            fitnessService.getFitnessBundles(currentWeek, "Fitness")
        val bundles = weekBundles.results?.map { bundle ->
            bundle.copy(
                content = bundle.content?.map { workout ->
                    workout.copy(serverId = "${bundle.id}${currentWeek}${workout.id}${workout.dupIndex ?: 0}", contentCreator = workout.contentCreator.orEmpty())
                },
                weekBundle = currentWeek
            )
        } ?: emptyList()
        if (bundles.isEmpty()) {
            Logger.warn("Fitness bundles are empty for week $currentWeek")
        }
        Logger.info("Saving bundles on database count: ${bundles.count()}")
        // Saving happens before the caller maps the bundles, so the database holds them even if
        // later steps fail.
        cache.db.bundleDao().saveBundles(bundles)
        return bundles
    }


    // Loads the profile, the fitness plan and its bundles from the API, then rebuilds the cached summary and workouts.
    suspend fun fetchFitnessDataAndGenerateWorkouts(): Outcome<Throwable> {
        return try {
            Logger.info("Fetching FitnessDataAnd Generating Workouts")
            // A failed response gives Rejected. A successful one with no body or no
            // fitnessProfileId returns Pending without loading anything.
            fitnessService.getProfile().run {
                if (isSuccessful) {
                    body()?.toDomainModel()
                } else {
                    Logger.warn("Error fetching profile from backend")
                    return Outcome.Rejected(Throwable("Error fetching profile from backend"))
                }
            }?.fitnessProfileId ?: run {
                // profile id not found
                return Outcome.Pending()
            }

            // fetchFitnessPlan handles its own errors, so any plan failure arrives here as null.
            val fitnessPlan = fetchFitnessPlan() ?: run {
                // fitness fitnessPlan not found
                return Outcome.Rejected(Throwable("Error fetching fitness plan from backend"))
            }
            val currentWeek = fitnessPlan.currentWeek
            // Bundles are fetched for the plan's current week, not the week of any bundles already
            // cached.
            val fitnessBundles =
                fetchFitnessBundles(currentWeek)
                    .map { bundle -> bundle.toDomainModel() }

            generateGoalSummaryAndWorkouts(fitnessPlan, fitnessBundles)
            // This is the same result the missing-profile-id exit returns.
            return Outcome.Pending()
        } catch (e: Throwable) {
            Logger.error(e, "Error fetching fitness data and creating cached summary and workouts")
            return Outcome.Rejected(e)
        }
    }

    /**
     * Returns the plan and also saves it to the cache; any failure, including an exception, gives
     * null after logging.
     */
    private suspend fun fetchFitnessPlan(): FitnessPlan? {
        try {
            Logger.info("Fetching fitness plan from API")
            fitnessService.getFitnessProfile().let {
                return if (it.isSuccessful) {
                    // A successful response with no body throws here, and the catch below turns it
                    // into null.
                    it.body()!!.toDomainModel().also { plan ->
                        cache.saveFitnessPlan(plan)
                    }
                } else {
                    Logger.warn("Error response fetching fitness plan ${it.raw()}")
                    Logger.warn("Error response fetching fitness plan ${it.errorBody()?.string()}")
                    return null
                }
            }
        } catch (e: Throwable) {
            Logger.error(e, "Error fetching fitness plan")
            return null
        }
    }

    /**
     * Reports a finished bundle for the cached plan's current week. The cached plan must exist, or
     * the !! throws and the result is Rejected.
     */
    suspend fun fitnessBundleCompleted(bundleId: Int): Outcome<Exception> {
        return try {
            val currentPlan = cache.sharedPrefs.fitnessPlan!!
            val response = fitnessService.completeBundleWeek(
                currentPlan.currentWeek,
                requestFactory.makeBundleCompletedRequest(bundleId)
            )

            // On success the bundle is marked completed locally, and the summary and lists are
            // rebuilt from cached bundles with the cached plan, without a new API fetch.
            if (response.isSuccessful) {
                cache.db.bundleDao().updateBundleAsCompleted(bundleId)
                val fitnessBundles = cache.getFitnessBundles()
                generateGoalSummaryAndWorkouts(currentPlan, fitnessBundles)
            } else {
                // A failed API call only flags the bundle as not synced, and the function still
                // returns Pending.
                cache.db.bundleDao().updateFitnessBundleAsNotSynced(bundleId)
            }

            Outcome.Pending()
        } catch (e: Exception) {
            Logger.error(e, "Error after completed fitness bundle $bundleId")
            Outcome.Rejected(e)
        }
    }


    /**
     * Builds the summary and both workout lists from the given bundles concurrently, then writes
     * them to the preferences store one after another.
     */
    private suspend fun generateGoalSummaryAndWorkouts(
        fitnessPlan: FitnessPlan,
        fitnessBundles: List<Bundle>
    ) {
        Logger.info("Generating Goal summary and workouts")
        fun Bundle.toWeeklyWorkoutBundle(): WeeklyWorkoutBundle {
            val totalCount = this.content?.size ?: 0
            // A completed bundle gets Completed, one with at least one completed content item gets
            // Resume, and the rest get Start. The time is the bundle's minutes in all three cases.
            val (actualMinute, workoutState) = when {
                completed -> this.minutes to WorkoutState.Completed
                content?.any { it.completed == true } == true -> this.minutes to WorkoutState.Resume
                else -> this.minutes to WorkoutState.Start
            }

            return WeeklyWorkoutBundle(
                exercises = totalCount,
                time = actualMinute,
                name = this.title ?: "",
                type = this.category?.name,
                imageUrl = this.placeholderImage,
                state = workoutState,
                bundleId = this.id,
                sortIndex = this.sortIndex ?: 0
            )
        }


        // coroutineScope waits for all three async blocks. If one fails, it cancels the others and
        // rethrows, so writes already made stay and later ones are skipped.
        coroutineScope {

            val deferredSummary = async {
                var completedStudioVideos = 0
                var cumulativeTime = 0
                // The filter's size is the number of completed bundles. As side effects, it also
                // adds up video counts and seconds.
                val completedVideoCount = fitnessBundles.filter {
                    if (it.completed) {
                        // A completed bundle adds all of its content to the video count and the
                        // time, whatever each item's completed flag says.
                        completedStudioVideos += it.content?.size ?: 0
                        it.content?.forEach { content ->
                            val time = content.time
                            if (time != null) {
                                cumulativeTime += time.parseTimeToSeconds()
                            }
                        }
                        true
                    } else {
                        // An unfinished bundle adds only its completed items: 2 completed out of 4
                        // adds 2 videos and those two items' seconds.
                        it.content?.forEach { content ->
                            if (content.completed == true) {
                                completedStudioVideos += 1
                                val time = content.time
                                if (time != null) {
                                    cumulativeTime += time.parseTimeToSeconds()
                                }
                            }
                        }
                        false
                    }
                }.size

                val dateAdded = fitnessPlan.dateAdded ?: ""
                // Up to 7 completed bundles, the count is capped at goalPerWeek; above 7 it is
                // kept as is. With goalPerWeek 3, 5 completed gives 3 and 9 completed gives 9.
                val completedWorkouts =
                    if (completedVideoCount > 7) completedVideoCount
                    else completedVideoCount.coerceAtMost(fitnessPlan.goalPerWeek)
                // Never negative: a goal of 3 with 1 completed leaves 2, and with 5 completed
                // leaves 0.
                val remainingWorkouts = (fitnessPlan.goalPerWeek - completedVideoCount).coerceAtLeast(0)
                GoalSummary(
                    completedWorkouts,
                    remainingWorkouts,
                    completedStudioVideos,
                    cumulativeTime,
                    dateAdded
                )
            }

            // The first goalPerWeek bundles in BundleOrderComparator order form the weekly list.
            val deferredWeeklyWorkouts = async {
                fitnessBundles.sortedWith(BundleOrderComparator())
                    .take(fitnessPlan.goalPerWeek)
                    .map {
                        it.toWeeklyWorkoutBundle()
                    }
            }

            // Extras are the last (count minus goalPerWeek) bundles in BundleSortIndexComparator
            // order, which is a separate ordering from the weekly list. 5 bundles with a goal of 3
            // gives the last 2; 2 bundles gives none.
            val deferredExtraWorkouts = async {
                val sortedBundles = fitnessBundles.sortedWith(BundleSortIndexComparator())
                sortedBundles
                    .takeLast((sortedBundles.count() - fitnessPlan.goalPerWeek).coerceAtLeast(0))
                    .map {
                        it.toWeeklyWorkoutBundle()
                    }
            }
            // Awaiting in this order fixes the write order: summary, then weekly, then extra, each
            // in its own edit.
            val goalSummary = deferredSummary.await()
            Logger.info("Saving Goal summary on cache")
            cache.store.store.edit { SaveGoalSummaryAction(goalSummary)(it) }
            val weeklyWorkouts = deferredWeeklyWorkouts.await()
            Logger.info("Saving Weekly Workouts")
            cache.store.store.edit { SaveWeeklyBundlesAction(weeklyWorkouts)(it) }

            val extraWorkouts = deferredExtraWorkouts.await()
            Logger.info("Saving Weekly Extra Workouts")
            cache.store.store.edit { SaveWeeklyExtraBundlesAction(extraWorkouts)(it) }
        }
    }

    /**
     * On a cache miss this runs a full reload but still returns null, so a caller needs a second
     * lookup to see the reloaded data. Any thrown error also gives null.
     */
    suspend fun getCachedFitnessStudioBundle(bundleId: Int): Bundle? {
        return try {
            cache.getBundle(bundleId) ?: run {
                // reload data
                fetchFitnessDataAndGenerateWorkouts()
                Logger.warn("Error getting Fitness Studio Bunde $bundleId. Fitness Data reloaded")
                null
            }
        } catch (e: Throwable) {
            Logger.error(e, "Error getting Fitness Studio Bunde $bundleId")
            return null
        }
    }

    suspend fun workoutExerciseCompleted(
        bundleId: Int,
        contentId: Int,
        workoutPosition: Int,
        exerciseId: String
    ): Outcome<Any> {
        return try {
            // A cache miss here has already started a reload through getCachedFitnessStudioBundle
            // before the Rejected below.
            val bundle = getCachedFitnessStudioBundle(bundleId)
            if (bundle != null) {
                // The week sent is the one stored on the bundle when it was fetched, not the
                // plan's current week.
                val weekOfBundle = bundle.weekBundle
                val response = fitnessService.completeWeekContent(
                    weekOfBundle,
                    requestFactory.makeWorkoutContentCompletedRequest(
                        contentId,
                        bundleId,
                        weekOfBundle,
                        workoutPosition
                    )
                )
                if (response.isSuccessful) {
                    cache.saveWorkoutExerciseCompleted(exerciseId)
                    // Pending carries the bundle read again from the cache, which can be null and
                    // may itself trigger a reload.
                    Outcome.Pending(getCachedFitnessStudioBundle(bundleId))
                } else {
                    val message =
                        "Error updating workout bundleId: $bundleId contentId: $contentId"
                    Logger.warn(message)
                    Outcome.Rejected(Throwable(message))
                }
            } else {
                Logger.warn("Error updating workout bundleId: $bundleId contentId: $contentId")
                Outcome.Rejected(
                    Throwable("Error updating workout bundleId: $bundleId is null from cached data")
                )
            }
        } catch (e: Throwable) {
            Logger.error(e, "Error updating workout bundleId: $bundleId contentId: $contentId")
            Outcome.Rejected(e)
        }
    }
}
