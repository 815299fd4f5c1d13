/*
 * Keeps local tables of activity definitions and user activity completions in step with a remote
 * activity service. Sync methods pull from the service and store the results through the two DAOs.
 * Save and delete methods send a one-element completion request to the service and then reflect
 * the response locally. Read methods query only the local DAOs, so they return whatever the last
 * sync or write stored.
 */
package com.valvivik.android.data.repo

import app.home.tracking.HomeTab
import api.model.CompletedBundlesRequest
import com.valvivik.android.data.UserActivityCompletion
import com.valvivik.android.data.remote.ActivityService
import com.valvivik.android.data.remote_local_mapper.toB2bActivityLocal
import com.valvivik.android.data.remote_local_mapper.toLocalUserActivityCompletion
import com.valvivik.android.domain.model.user_completions.B2BActivityDomain
import com.valvivik.android.domain.model.user_completions.UserActivityCompletionDomain
import com.valvivik.android.domain.model.user_completions.toDomain
import com.valvivik.android.domain.model.user_completions.toDomainList
import com.valvivik.android.persistence.db.dao.B2BActivityDao
import com.valvivik.android.persistence.db.dao.UserActivityCompletionDao
import com.valvivik.android.persistence.db.entity.user_completion.UserActivityCompletionLocal
import app.repository.B2BActivityApi

class UserActivityCompletionRepoImp(
    private val activityService: ActivityService,
    private val dao: UserActivityCompletionDao,
    private val b2BActivityDao: B2BActivityDao
) : B2BActivityApi {

    /**
     * All pages are gathered in memory and written in one saveAll after the last page, so a
     * failing page request leaves nothing saved. The same date is sent as lastUpdated on every
     * page.
     */
    private suspend fun getAllUserActivities(date: String? = null) {
        val localActivities: MutableList<UserActivityCompletionLocal> = mutableListOf()
        var i = 0
        // Fetch page after page until the response has no next page
        do {
            // The pre-increment makes the first request ask for page 1.
            val response = activityService.getUserActivityCompletion(++i, lastUpdated = date)
            response.results?.let {
                localActivities.addAll(it.toLocalUserActivityCompletion())
            }
        } while (response.next != null)
        dao.saveAll(localActivities)
    }

    override suspend fun syncB2BActivities() {
        // A null results list skips saving entirely, while an empty list is passed through to
        // saveAll.
        val activities = activityService.getActivities().results
        val x = activities?.map { it.toB2bActivityLocal() }
        x?.let {
            b2BActivityDao.saveAll(it)
        }
    }

    override suspend fun syncUserCompletionActivities(date: String?) {
        getAllUserActivities(date)
    }

    override suspend fun saveB2BActivity(
        date: Int?,
        count: Int?,
        b2BActivity: B2BActivityDomain,
        value: Any,
        time: String?,
        answerIds: List<Int>?,
    ): Boolean {
        // The typeId is the baby2body ordinal plus one, so an ordinal of 0 gives a typeId of 1.
        val completed = UserActivityCompletion(
            date,
            false,
            activityId = b2BActivity.id,
            typeId = HomeTab.baby2body.ordinal + 1,
            week = count,
        )

        // A Number is stored as text with the activity's unit, so 5 becomes "5". Any other value
        // becomes time when answer ids are given, and text otherwise.
        when (value) {
            is Number -> {
                completed.number = value.toString()
                completed.unitId = b2BActivity.unit?.id
            }
            else -> {
                if (!answerIds.isNullOrEmpty()) {
                    completed.activityAnswerIds = answerIds.toMutableList()
                    completed.time = value.toString()
                }else {
                    completed.text = value.toString()
                }
            }
        }
        // The date field is set from time after the branch above, whichever branch ran.
        completed.date = time
        val response = activityService.updateUserActivityCompletion(CompletedBundlesRequest(mutableListOf(completed)))
        // Returned results are cached locally even if the response also carries errors.
        response.results?.let {
            dao.saveAll(it.toLocalUserActivityCompletion())
        }
        // Success means the errors list is null or empty.
        return response.errors.isNullOrEmpty()
    }

    override suspend fun deleteB2BActivity(id: Int): Boolean {
        val completed = UserActivityCompletion(
            id,
            deleted = true,
        )
        activityService.updateUserActivityCompletion(
            CompletedBundlesRequest(mutableListOf(completed))
        ).also {
            if (!it.errors.isNullOrEmpty()) return false
            // The local row is marked deleted after the remote call reports no errors, and the
            // non-null assertion throws if no row exists for this id.
            val localObj = dao.getCompletedActivity(id)!!.copy(
                isDeleted = true
            )
            dao.save(localObj)
        }
        return true
    }

    override suspend fun getB2BActivitiesOnTimeline(): List<B2BActivityDomain> {
        return b2BActivityDao.getTimelineVisibleActivities().toDomainList()
    }

    override suspend fun getCompletionActivity(id: Int): UserActivityCompletionDomain? {
        return dao.getCompletedActivity(id)?.toDomain()
    }

}
