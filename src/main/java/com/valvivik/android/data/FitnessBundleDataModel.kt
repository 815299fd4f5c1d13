package com.valvivik.android.data

import com.valvivik.android.domain.model.BundleCategory
import com.valvivik.android.domain.model.BundleType
import com.valvivik.android.domain.model.FitnessLevel
import com.google.gson.annotations.SerializedName

/**
 * Only contentDay and contentWeek are non-null without defaults. videoPreviewId is computed on
 * each read: if the first content item's videoUrl is "a/b/abc", it yields "abc". A null content
 * list, an empty list or a null videoUrl yields null.
 */
data class FitnessBundleDataModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("equipment")
    val equipment: List<EquipmentDataModel>?,
    @SerializedName("level")
    val level: FitnessLevel?,
    @SerializedName("category")
    val category: BundleCategory?,
    @SerializedName("tags")
    val tags: List<String>? = emptyList(),
    @SerializedName("content")
    val content: List<BundleContentDataModel>?,
    @SerializedName("type")
    val type: BundleType?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("content_day")
    val contentDay: List<ContentDay>,
    @SerializedName("content_creator")
    val contentCreator: List<ContentCreatorDataModel>?,
    @SerializedName("placeholder_image")
    val placeholderImage: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("sort_index")
    val sortIndex: Int?,
    @SerializedName("summary")
    val summary: String?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("created_by")
    val createdBy: String?,
    @SerializedName("date_added")
    val dateAdded: String?,
    @SerializedName("date_modified")
    val dateModified: String?,
    @SerializedName("content_week")
    val contentWeek: List<Int>,
    @SerializedName("user_completed")
    val completed: Boolean = false,
    @SerializedName("week_bundle")
    val weekBundle: Int = 0
) {
    // Last path segment of the first content item's video URL.
    val videoPreviewId: String?
        get() = content?.firstOrNull()?.videoUrl?.split("/")?.last()
}
