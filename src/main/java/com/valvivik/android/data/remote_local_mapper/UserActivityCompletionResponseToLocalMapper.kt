/*
 * Converts user activity completion records from the network response models into the local
 * database entity types. The entry point maps a list of completions. Each completion's nested
 * objects (activity, reference, unit, content, bundle, content week) go through their own
 * converters, which in turn convert activity types, stages, answers, categories and goal periods.
 * All the functions are pure one-to-one copies with no shared state and no required call order.
 * Nullable nested responses stay null in the local entity rather than being replaced with
 * defaults.
 */
package com.valvivik.android.data.remote_local_mapper

import com.valvivik.android.data.DefaultGoalPeriod
import com.valvivik.android.data.GoalType
import com.valvivik.android.data.UserGoalPeriods
import com.valvivik.android.data.remote.responses.ActivityAnswerResponse
import com.valvivik.android.data.remote.responses.ActivityCategoryResponse
import com.valvivik.android.data.remote.responses.ActivityResponse
import com.valvivik.android.data.remote.responses.ActivityStageResponse
import com.valvivik.android.data.remote.responses.ActivityTypeResponse
import com.valvivik.android.data.remote.responses.ActivityUnitResponse
import com.valvivik.android.data.remote.responses.B2BStudioBundle
import com.valvivik.android.data.remote.responses.Content
import com.valvivik.android.data.remote.responses.ContentPeriodResponse
import com.valvivik.android.data.remote.responses.ContentWeekResponse
import com.valvivik.android.data.remote.responses.ProgressCalculationMethodResponse
import com.valvivik.android.data.remote.responses.ReferenceResponse
import com.valvivik.android.data.remote.responses.UnitResponse
import com.valvivik.android.data.remote.responses.UserActivityCompletionResponse
import com.valvivik.android.persistence.db.entity.user_completion.ActivityAnswerLocal
import com.valvivik.android.persistence.db.entity.user_completion.ActivityCategoryLocal
import com.valvivik.android.persistence.db.entity.user_completion.ActivityLocal
import com.valvivik.android.persistence.db.entity.user_completion.ActivityStageLocal
import com.valvivik.android.persistence.db.entity.user_completion.ActivityTypeLocal
import com.valvivik.android.persistence.db.entity.user_completion.ActivityUnitLocal
import com.valvivik.android.persistence.db.entity.user_completion.B2BActivityLocal
import com.valvivik.android.persistence.db.entity.user_completion.B2BStudioBundleLocal
import com.valvivik.android.persistence.db.entity.user_completion.ContentLocal
import com.valvivik.android.persistence.db.entity.user_completion.ContentPeriodLocal
import com.valvivik.android.persistence.db.entity.user_completion.ContentWeekLocal
import com.valvivik.android.persistence.db.entity.user_completion.DefaultGoalPeriodLocal
import com.valvivik.android.persistence.db.entity.user_completion.GoalTypeLocal
import com.valvivik.android.persistence.db.entity.user_completion.ProgressCalculationMethodLocal
import com.valvivik.android.persistence.db.entity.user_completion.ReferenceLocal
import com.valvivik.android.persistence.db.entity.user_completion.UnitLocal
import com.valvivik.android.persistence.db.entity.user_completion.UserActivityCompletionLocal
import com.valvivik.android.persistence.db.entity.user_completion.UserGoalPeriodLocal

/**
 * Converts each completion in order, so the result has the same size and order as the input. An
 * empty list gives an empty list.
 */
fun List<UserActivityCompletionResponse>.toLocalUserActivityCompletion(): List<UserActivityCompletionLocal> {
    return map {
        it.toLocal()
    }
}

/**
 * Scalar fields are copied unchanged. Each nested object is converted only when present through a
 * safe call. For example, a response with activity = null and a unit {id 3, name "min"} gives a
 * local entity with activity null and a UnitLocal with id 3 and name "min". activityAnswerIds is
 * passed through without conversion.
 */
fun UserActivityCompletionResponse.toLocal(): UserActivityCompletionLocal {
    return UserActivityCompletionLocal(
        id = id,
        activity = activity?.toLocal(),
        reference = reference?.toLocal(),
        isSystemGenerated = isSystemGenerated,
        time = time,
        number = number,
        unit = unit?.toLocal(),
        text = text,
        imageUrl = imageUrl,
        videoUrl = videoUrl,
        content = content?.toLocal(),
        bundle = bundle?.toLocal(),
        dateCompletion = dateCompletion,
        contentWeek = contentWeek?.toLocal(),
        isDeleted = isDeleted,
        userSkipped = userSkipped,
        activityAnswerIds = activityAnswerIds
    )
}

/**
 * Copies the same sixteen activity fields as toLocal below but builds a B2BActivityLocal instead
 * of an ActivityLocal. A new field added to the activity response must be mapped in both functions
 * to keep the two entities in step.
 */
fun ActivityResponse.toB2bActivityLocal() = B2BActivityLocal(
    id = id,
    name = name,
    key = key,
    activityType = activityType?.toLocal(),
    isPremiumActivity = isPremiumActivity,
    stage = stage?.toLocalStageList(),
    isActive = isActive,
    activityAnswer = activityAnswer?.toLocalAnswerList(),
    isPreferenceAllowed = isPreferenceAllowed,
    unit = unit?.toLocal(),
    sortIndex = sortIndex,
    goalPoints = goalPoints,
    activityCategory = activityCategory?.toLocal(),
    progressCalculationMethod = progressCalculationMethod?.toLocal(),
    isAllowedOnTimeline = isAllowedOnTimeline,
    userDisabled = userDisabled,
)

/**
 * Each nested part (type, stages, answers, unit, category, progress method) is converted only when
 * it is present, so a missing part stays null instead of becoming an empty list or a default
 * object.
 */
fun ActivityResponse.toLocal() = ActivityLocal(
    id = id,
    name = name,
    key = key,
    activityType = activityType?.toLocal(),
    isPremiumActivity = isPremiumActivity,
    stage = stage?.toLocalStageList(),
    isActive = isActive,
    activityAnswer = activityAnswer?.toLocalAnswerList(),
    isPreferenceAllowed = isPreferenceAllowed,
    unit = unit?.toLocal(),
    sortIndex = sortIndex,
    goalPoints = goalPoints,
    activityCategory = activityCategory?.toLocal(),
    progressCalculationMethod = progressCalculationMethod?.toLocal(),
    isAllowedOnTimeline = isAllowedOnTimeline,
    userDisabled = userDisabled
)

fun ActivityTypeResponse.toLocal() = ActivityTypeLocal(
    id = id,
    name = name
)

/**
 * Maps stages one by one and keeps their order. Only the stage name is carried over, as the next
 * converter shows.
 */
fun List<ActivityStageResponse>.toLocalStageList(): List<ActivityStageLocal> {
    return map {
        it.toLocal()
    }
}

/**
 * The response's stageName field becomes the local name field, and no other stage data is stored.
 */
fun ActivityStageResponse.toLocal() = ActivityStageLocal(
    name = stageName
)

/**
 * Keeps answer order and size. An empty answer list stays empty, while a null list is handled by
 * the caller's safe call.
 */
fun List<ActivityAnswerResponse>.toLocalAnswerList(): List<ActivityAnswerLocal> {
    return map {
        it.toLocal()
    }
}

fun ActivityAnswerResponse.toLocal() = ActivityAnswerLocal(
    id = id,
    name = name
)

fun ActivityUnitResponse.toLocal() = ActivityUnitLocal(
    id = id,
    name = name
)

/**
 * goalType, defaultGoalPeriod and userGoalPeriods are converted without a safe call, unlike the
 * activity's nested fields. The category mapping therefore expects all three to be present on
 * every category response.
 */
fun ActivityCategoryResponse.toLocal() = ActivityCategoryLocal(
    id = id,
    sortIndex = sortIndex,
    key = key,
    name = name,
    goalType = goalType.toLocal(),
    active = active,
    defaultGoalPeriod = defaultGoalPeriod.toLocal(),
    userGoalPeriods = userGoalPeriods.toLocalUserGoalPeriodList()
)

/**
 * Converts each allowed goal period in order. The local category keeps every period the server
 * sent, including duplicates.
 */
fun List<UserGoalPeriods>.toLocalUserGoalPeriodList(): List<UserGoalPeriodLocal> {
    return map {
        it.toLocal()
    }
}

/**
 * Unlike the other id-and-name converters, this one also keeps the alias.
 */
fun GoalType.toLocal() = GoalTypeLocal(
    id = id,
    name = name,
    alias = alias
)

fun DefaultGoalPeriod.toLocal() = DefaultGoalPeriodLocal(
    id = id,
    name = name
)

fun UserGoalPeriods.toLocal() = UserGoalPeriodLocal(
    id = id,
    name = name
)

fun ProgressCalculationMethodResponse.toLocal() = ProgressCalculationMethodLocal(
    id = id,
    name = name
)

fun ReferenceResponse.toLocal() = ReferenceLocal(
    id = id,
    name = name
)

fun UnitResponse.toLocal() = UnitLocal(
    id = id,
    name = name
)

/**
 * The snake_case field names are kept on both sides and every field is copied one to one. The
 * local sync flag, duplicate index and video file path take whatever values the response carries.
 */
fun Content.toLocal() = ContentLocal(
    id = id,
    sort_value = sort_value,
    bundle_id = bundle_id,
    week_bundle = week_bundle,
    day_bundle = day_bundle,
    dup_index = dup_index,
    server_id = server_id,
    is_duplicated = is_duplicated,
    is_synced = is_synced,
    title = title,
    video_url = video_url,
    content_file = content_file,
    is_premium_content = is_premium_content,
    premium_placeholder_image = premium_placeholder_image,
    svg_image = svg_image,
    slug = slug,
    summary = summary,
    content = content,
    date_added = date_added,
    date_modified = date_modified,
    time = time,
    videoFilePath = videoFilePath,
    active = active,
    is_bookmarked = is_bookmarked,
    deeplink_content_type = deeplink_content_type,
    deeplink_content_id = deeplink_content_id,
    deeplink_community_id = deeplink_community_id,
    deeplink_email_id = deeplink_email_id,
)

/**
 * Copies the bundle's metadata fields, both dates included, without reformatting them.
 */
fun B2BStudioBundle.toLocal() = B2BStudioBundleLocal(
    id = id,
    title = title,
    placeholderImage = placeholderImage,
    summary = summary,
    time = time,
    createdBy = createdBy,
    dateAdded = dateAdded,
    dateModified = dateModified
)

/**
 * The week's content period is converted without a safe call, so every content week response is
 * expected to carry a period.
 */
fun ContentWeekResponse.toLocal() = ContentWeekLocal(
    id = id,
    week = week,
    contentPeriod = contentPeriod.toLocal()
)

fun ContentPeriodResponse.toLocal() = ContentPeriodLocal(
    id = id,
    name = name
)
