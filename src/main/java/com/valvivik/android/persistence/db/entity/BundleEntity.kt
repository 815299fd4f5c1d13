/*
 * Holds one stored bundle record, with most fields nullable and defaults for id, category, type,
 * location, sync flag and weekBundle.
 */
package com.valvivik.android.persistence.db.entity

import com.valvivik.android.data.ContentDay
import com.valvivik.android.domain.model.BundleCategory
import com.valvivik.android.domain.model.BundleType
import com.valvivik.android.domain.model.FitnessLevel

data class BundleEntity(
    val id: Int = 0,
    val equipment: List<Int>?,
    val level: FitnessLevel?,
    val category: BundleCategory? = BundleCategory(),
    val tags: List<String>?,
    val content: List<String>?,
    val type: BundleType? = BundleType.Fitness,
    val location: String? = "",
    val contentDay: List<ContentDay>?,
    val contentCreator: List<Int>?,
    val placeholderImage: String?,
    val title: String?,
    val sortIndex: Int?,
    val summary: String?,
    val time: String?,
    val createdBy: String?,
    val dateAdded: String?,
    val dateModified: String?,
    val contentWeek: List<Int>?,
    val completed: Boolean?,
    val isSynced: Boolean = true,
    val weekBundle: Int = 0
)
