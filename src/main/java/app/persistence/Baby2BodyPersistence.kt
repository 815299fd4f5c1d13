/*
 * Caches fitness, content and story data across three stores: a database reached through DAOs,
 * shared preferences, and a preferences DataStore. Reads rebuild domain models by turning each
 * bundle's stored id lists for contents, equipment and creators into rows. Writes either go
 * straight to a DAO or run one action object inside a DataStore edit. Completing an exercise
 * touches two of these stores. It marks the database row done, then passes the exercise's duration
 * to a DataStore edit that is logged as a goal summary update.
 */
package app.persistence

import androidx.datastore.preferences.core.edit
import com.valvivik.android.data.BucketType
import com.valvivik.android.data.ContentDataModel
import com.valvivik.android.data.GoalSummary
import com.valvivik.android.data.ObteTraState
import com.valvivik.android.data.Profile
import com.valvivik.android.data.StoryDataModel
import com.valvivik.android.data.WeeklyWorkoutBundle
import com.valvivik.android.data.toEntity
import com.valvivik.android.domain.model.Baby2BodyContent
import com.valvivik.android.domain.model.Baby2BodyStory
import com.valvivik.android.domain.model.Bundle
import com.valvivik.android.domain.model.BundleContent
import com.valvivik.android.domain.model.FitnessPlan
import com.valvivik.android.persistence.Baby2BodySharedPrefs
import com.valvivik.android.persistence.db.Baby2BodyDB
import com.valvivik.android.persistence.db.entity.ContentRelationEntity
import com.valvivik.android.persistence.db.entity.toDomainModel
import app.util.parseTimeToSeconds
import logging.Logger

class Baby2BodyPersistence(
    val db: Baby2BodyDB,
    val sharedPrefs: Baby2BodySharedPrefs,
    val store: DataStoreHolder
) {

    /**
     * Removes bundle rows and then their content rows, as two separate DAO calls.
     */
    suspend fun deleteFitnessBundles() {
        Logger.info("Deleting fitness bundles from database")
        db.bundleDao().deleteFitnessBundles()
        Logger.info("Deleting fitness bundle contents from database")
        db.bundleDao().deleteFitnessBundleContents()
    }

    suspend fun updateBookmarkOnContent(content: Baby2BodyContent, bookmark: Boolean) {
        db.contentDao().updateBookmarkOnContent(id = content.id, bookmarked = bookmark)
    }

    /**
     * Returns null when no bundle has this id. A null content list gives empty contents, but null
     * equipment or creator lists are passed on as null. Contents come from one call by server id
     * rather than one call per id. Missing equipment or creator rows are dropped by mapNotNull.
     */
    suspend fun getBundle(id: Int): Bundle? {
        Logger.info("Getting fitness bundle $id from database")
        val bundle = db.bundleDao().getFitnessBundle(id)
        val contents = bundle?.content?.let { db.bundleDao().getBundleContentsByServerId(it) }.orEmpty()
        val equipment = bundle?.equipment?.mapNotNull { db.bundleDao().getBundleEquipment(it) }
        val creators = bundle?.contentCreator?.mapNotNull { db.bundleDao().getContentCreator(it) }
        return bundle?.toDomainModel(contents, equipment, creators)
    }

    suspend fun getBundleContent(id: String): BundleContent? {
        return db.bundleDao().getBundleContent(id)?.toDomainModel()
    }

    /**
     * Each id is looked up with its own query, ids with no row are skipped, and null id lists
     * become empty lists. A failure on any single bundle returns an empty list for all bundles,
     * not a partial one.
     */
    suspend fun getFitnessBundles(): List<Bundle> {
        return try {
            Logger.info("Getting fitness bundles from database")
            db.bundleDao().getFitnessBundles().map { bundle ->
                val contents = bundle.content?.mapNotNull {
                    db.bundleDao().getBundleContent(it)

                } ?: emptyList()
                val equipment = bundle.equipment?.mapNotNull {
                    db.bundleDao().getBundleEquipment(it)
                } ?: emptyList()
                val creators = bundle.contentCreator?.mapNotNull {
                    db.bundleDao().getContentCreator(it)
                } ?: emptyList()
                bundle.toDomainModel(contents, equipment, creators)
            }
        } catch (e: Throwable) {
            Logger.error(e, "Error getting cached fitness bundles. Returning empty list")
            emptyList()
        }
    }

    /**
     * Loads every MyFood relation and filters by week in memory. For week 12, a relation with
     * weeks [11, 12] is kept and one with [13] is dropped.
     */
    suspend fun getKitchenContents(weekNumber: Int): List<ContentRelationEntity> {
        return db.contentDao().getContents(BucketType.MyFood).filter { relation ->
            val weeks = relation.contentWeek.map { week -> week.week }

            weeks.contains(weekNumber)
        }
    }

    suspend fun getStory(weekNumber: Int): Baby2BodyStory? = db.storyBundleDao().getStoryWithContent(weekNumber)?.toDomainModel()

    /**
     * Uses the same week filter as getKitchenContents, applied to MyWellbeing contents.
     */
    suspend fun getEvveNexContents(weekNumber: Int): List<ContentRelationEntity> {
        return db.contentDao().getContents(BucketType.MyWellbeing).filter { relation ->
            val weeks = relation.contentWeek.map { week -> week.week }

            weeks.contains(weekNumber)
        }
    }

    /**
     * The three clears run as three separate DataStore edits, each committed on its own. After
     * them, the last timeline sync date is reset.
     */
    suspend fun removeFitnessStudioData() {
        store.store.edit { preferences ->
            ClearUserGoalSummaryEdit()(preferences)
        }
        store.store.edit { preferences ->
            ClearWeeklyWorkoutPlanEdit()(preferences)
        }
        store.store.edit { preferences ->
            ClearWeeklyExtraWorkoutPlanEdit()(preferences)
        }
        sharedPrefs.resetLastTimelineSyncDate()
    }

    suspend fun insertContents(contents: List<ContentDataModel>, week: Int?) {
        db.contentDao().insertContentsWithRelations(contents, week)
    }

    fun saveFitnessPlan(fitnessPlan: FitnessPlan) {
        Logger.info("Saving fitness plan on cache")
        sharedPrefs.saveFitnessPlan(fitnessPlan)
    }

    /** A new plan replaces the answers kept from its setup. */
    fun refreshFitnessPlanState() = sharedPrefs.clearObteTraState()

    fun saveObteTraState(plan: ObteTraState) {
        sharedPrefs.saveObteTraState(plan)
    }

    /**
     * The profile is written to shared preferences first and then to the DataStore.
     */
    suspend fun saveProfile(profile: Profile) {
        sharedPrefs.saveProfile(profile)

        store.store.edit { preferences ->
            SaveProfileAction(profile)(preferences)
        }
    }

    suspend fun saveGoalSummary(goalSummary: GoalSummary) {
        store.store.edit { preferences -> SaveGoalSummaryAction(goalSummary)(preferences) }
    }

    suspend fun saveWeeklyWorkouts(bundles: List<WeeklyWorkoutBundle>) {
        store.store.edit { preferences -> SaveWeeklyBundlesAction(bundles)(preferences) }
    }

    suspend fun saveWeeklyExtraWorkouts(bundles: List<WeeklyWorkoutBundle>) {
        store.store.edit { preferences -> SaveWeeklyExtraBundlesAction(bundles)(preferences) }
    }

    /**
     * The story bundle row is inserted first. Its contents are then inserted with the story's id
     * as bundleId.
     */
    suspend fun saveStory(story: StoryDataModel) {
      db.storyBundleDao().insertStoryBundle(story.toEntity())
      db.contentDao().insertContentsWithRelations(story.content, bundleId = story.id)
    }

    /**
     * Returns with no change when the exercise id has no cached row. Otherwise the row is
     * reinserted as a copy with completed set to true, so its other fields stay as they were.
     */
    suspend fun saveWorkoutExerciseCompleted(exerciseId: String) {
        val contentEntity = db.bundleDao().getBundleContent(exerciseId) ?: return
        db.bundleDao().insertBundleContent(contentEntity.copy(completed = true))

        // A missing time counts as 0 seconds. A present time is converted by parseTimeToSeconds.
        val durationSeconds = contentEntity.time?.parseTimeToSeconds() ?: 0

        Logger.info("Updating Goal summary on cache")

        store.store.edit { preferences ->
            UpdateWorkoutDoneAction(durationSeconds)(preferences)
        }
    }
}
