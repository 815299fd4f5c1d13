/*
 * Builds a date-to-id lookup from cycle-tracking completions whose deleted flag matches the
 * argument.
 */
@file:JvmName("CycleStatusRepoImpKt")

package com.valvivik.android.data.repo

import com.valvivik.android.data.remote.responses.UserActivityCompletionResponse
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

fun List<UserActivityCompletionResponse>.filterAndMapToPeriodList(isDeleted: Boolean):
 Map<LocalDate, Int?> {
    return filter {
        it.isDeleted == isDeleted && it.dateCompletion != null && it.activity?.key == "cycle-tracking"
    }.associate {
        // Only the text before the first space is parsed as an ISO date. When two entries share a
        // date, the later one wins.
        LocalDate.parse(it.dateCompletion?.split(" ")?.first(), DateTimeFormatter.ISO_LOCAL_DATE) to it.id
    }
}
