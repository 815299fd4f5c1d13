/*
 * Keeps a local cycle status in step with a remote service and turns edited periods into per-day
 * activity completions. Reads come from the DAO as a flow. Writes go through saveCycleChanges,
 * which fetches the user's cycle-tracking completions, builds day-by-day create or delete entries,
 * and sends them in one bundle request. Only if that request succeeds does it call
 * syncCycleStatus. syncCycleStatus downloads the service's cycle status, maps it into one entity
 * and replaces what the DAO holds.
 */
package com.valvivik.android.data.repo

import logging.Logger
import com.valvivik.android.data.UserActivityCompletion
import com.valvivik.android.data.remote.CycleStatusService
import com.valvivik.android.data.remote.responses.UserActivityCompletionResponse
import com.valvivik.android.domain.model.CycleStatus
import com.valvivik.android.domain.model.Period
import com.valvivik.android.domain.model.toCycleStatusDomain
import com.valvivik.android.persistence.db.dao.CycleStatusDao
import com.valvivik.android.persistence.db.entity.CycleStatusEntity
import com.valvivik.android.persistence.db.entity.FertileWindow
import com.valvivik.android.persistence.db.entity.PeriodPrediction
import api.model.RequestMapper
import com.valvivik.android.data.repository.CycleStatusRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/***************************************************************
 * Implementation of CycleStatusRepository
 ***************************************************************/
class CycleStatusRepoImp(private val requestProvider: RequestMapper, private val cycleStatusService: CycleStatusService, private val cycleStatusDao: CycleStatusDao) :
    CycleStatusRepository {

    override fun getCycleStatus(): Flow<CycleStatus?> {
        // A null row from the DAO stays null instead of being mapped.
        return cycleStatusDao.getCycleStatus().map { it?.toCycleStatusDomain() }
    }

    suspend fun getUserActivity(): List<UserActivityCompletionResponse> {
        // Keeps only completions that have a date and the "cycle-tracking" activity key; a null
        // results list gives an empty list.
        return cycleStatusService.getUserActivityCompletion().results?.filter {
            it.dateCompletion != null && it.activity?.key == "cycle-tracking"
        } ?: emptyList()
    }

    override suspend fun saveCycleChanges( newCycles: List<Period>,
        deletableCycles: List<Period>
    ): Boolean {
        val userActivity = getUserActivity()
        // These are date-to-id lookups: live entries are what a deleted cycle can mark deleted,
        // and deleted entries can be reused by a new cycle.
        val existingPeriodList = userActivity.filterAndMapToPeriodList(false)
        val deletablePeriodList = userActivity.filterAndMapToPeriodList(true)
        val updatableList = arrayListOf<UserActivityCompletion>()
        newCycles.forEach { cycle ->
            // One completion is added per day with both ends included. A start and end two days
            // apart give 0 until 3, so three entries.
            updatableList += (0 until cycle.periodStart!!.until(cycle.periodEnd, ChronoUnit.DAYS) + 1).map {
                // Previously deleted entries for the same date are reused
                val existingId = deletablePeriodList[cycle.periodStart.plusDays(it)]
                // The id stays null when no deleted entry matches that date, so a fresh completion
                // is sent.
                UserActivityCompletion(
                    id = existingId,
                    deleted = false,
                    isCancelled = false,
                    activityId = 2,
                    date = cycle.periodStart?.plusDays(it)?.format(DateTimeFormatter.ISO_LOCAL_DATE),
                    points = 10,
                    count = 1,
                )
            }
        }
        // Every day of a deleted cycle that has a live entry is marked deleted; days without one
        // are skipped.
        deletableCycles.forEach { cycle ->
            updatableList += (0 until cycle.periodStart!!.until(cycle.periodEnd, ChronoUnit.DAYS) + 1).mapNotNull {
                // Delete entries carry no date, so they are matched on the service side by id
                // alone.
                val existingId = existingPeriodList[cycle.periodStart.plusDays(it)] ?: return@mapNotNull null
                UserActivityCompletion(
                    id = existingId,
                    deleted = true,
                    isCancelled = false,
                    activityId = 2,
                    points = 10,
                    count = 1,
                )
            }
        }
        // Nothing is sent when both inputs produce no entries, for example two empty lists or
        // deleted days with no live entry.
        if (updatableList.isEmpty()) {
            Logger.log("Empty completion list. That shouldn't happen!")
            return false
        }
        val bundlesRequest = requestProvider.toCompletedBundlesRequest(updatableList)
        val response = cycleStatusService.updateUserActivityCompletion(bundlesRequest)
        // The local cache is refreshed only on success, so a failed request leaves the stored
        // status as it was.
        if (response.isSuccessful) {
            syncCycleStatus()
        }
        return response.isSuccessful
    }

    override suspend fun syncCycleStatus() {
        // A null result still produces an entity, with every field null.
        val cycleStatusLocal = cycleStatusService.getCycleStatus().results
        // Each period arrives as a list of timestamps: the first gives the start and the last the
        // end, each cut at "T" to keep the date part. A one-item list gives the same start and
        // end.
        val cycleStatusEntity = CycleStatusEntity(
            fertileWindows = cycleStatusLocal?.fertileWindows?.map { FertileWindow(it.fertileWindowEnds, it.peakDate, it.fertileWindowStarts) },
            periodPredictions = cycleStatusLocal?.periodPredictions?.map { PeriodPrediction(it.periodStart, it.periodEnd) },
            hintMessage = cycleStatusLocal?.hintMessage,
            periods = cycleStatusLocal?.periods?.map { list ->
                com.valvivik.android.persistence.db.entity.Period(
                    list.firstOrNull()?.split("T")?.firstOrNull(),
                    list.lastOrNull()?.split("T")?.firstOrNull(),
                )
            }
        )
        // Clearing before inserting makes the new entity replace earlier rows rather than add to
        // them.
        cycleStatusDao.deleteCycleStatuses()
        cycleStatusDao.insertCycleStatus(cycleStatusEntity)
    }
}
