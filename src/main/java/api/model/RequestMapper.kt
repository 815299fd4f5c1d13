/*
 * Turns onboarding choices, fitness options and Play Billing purchases into the request bodies
 * that ApiService sends. Each method is a stateless mapping, so one instance can serve any caller
 * in any order. Dates go out as ISO yyyy-MM-dd strings. The fitness mapping folds a list of
 * options into a single request.
 */
package api.model

import com.android.billingclient.api.Purchase
import com.valvivik.android.data.OnBoardingSelection
import com.valvivik.android.data.Stage
import com.valvivik.android.data.UserActivityCompletion
import com.valvivik.android.data.FitnessPlanUpdateKey
import app.fitness.option.FitnessPlanOption
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class RequestMapper {
    fun toRegistrationRequest(
        selection: OnBoardingSelection,
        userName: String,
        email: String,
        password: String,
    ): RegisterRequest {
        // For trying-to-conceive users the date sent is today's local date at the time of mapping;
        // for every other stage it stays null.
        val tryingToConceiveDate = if (selection.stage == Stage.TRYING_TO_CONCEIVE) {
            LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE)
        } else null

        // The one password fills both password1 and password2, and each chosen interest is sent as
        // its index number.
        return RegisterRequest(
            email = email,
            name = userName,
            password1 = password,
            password2 = password,
            tryingToConceiveDate = tryingToConceiveDate,
            dueDate = selection.dueDate?.format(DateTimeFormatter.ISO_LOCAL_DATE),
            birthDate = selection.babyBirth?.format(DateTimeFormatter.ISO_LOCAL_DATE),
            interests = selection.interests.map { it.index }
        )
    }

    /**
     * The `when` covers every Stage, so adding a stage breaks the build until it gets a branch.
     * Each branch sets at most one date and leaves the other two null.
     */
    fun toProfileUpdateRequest(
        stage: Stage,
        date: LocalDate?
    ): ProfileUpdateRequest {
        return when (stage) {
            // LocalDate.toString gives ISO yyyy-MM-dd, the same form the formatter gives
            // elsewhere; a null date produces a request with all three dates null.
            Stage.PREGNANT -> ProfileUpdateRequest(dueDate = date?.toString())
            Stage.NEW_MOM -> ProfileUpdateRequest(birthDate = date?.toString())
            Stage.TRYING_TO_CONCEIVE -> ProfileUpdateRequest(tryingToConceiveDate = date?.toString())
        }
    }

    fun toFitnessProfileRequest(options: List<FitnessPlanOption>): UpdateFitnessPlanRequest {
        // UpdateFitnessPlanRequest is immutable, so each option replaces request with a copy that
        // sets one field. When two options share a key the later one wins, and unknown keys change
        // nothing.
        var request = UpdateFitnessPlanRequest()

        options.forEach {
            // Takes the first component of the option's value and casts it to String?; a value
            // there that is not a String throws ClassCastException.
            val value = it.value?.first as String?

            request = when (it.updateKey) {
                FitnessPlanUpdateKey.current_exercise -> request.copy(currentExercise = value)
                FitnessPlanUpdateKey.current_expecting -> request.copy(currentExpecting = value)
                FitnessPlanUpdateKey.during_preg_i_had_a -> request.copy(birthType = value)
                FitnessPlanUpdateKey.during_preg_i_exercised -> request.copy(
                    exerciseDuringPregnancy = value
                )

                // The goal is sent as a number, so "3" becomes 3, and a non-numeric string throws
                // NumberFormatException.
                FitnessPlanUpdateKey.exercise_goal_per_week -> request.copy(goalPerWeek = value?.toInt())
                FitnessPlanUpdateKey.pregnancy_count -> request.copy(pregnancyCount = value)
                FitnessPlanUpdateKey.fitness_level -> request.copy(fitnessLevel = value)
                else -> request
            }
        }

        return request
    }

    fun toCompletedBundlesRequest(completions: List<UserActivityCompletion>?): CompletedBundlesRequest {
        // The list is passed through unchanged, including when it is null.
        return CompletedBundlesRequest(completions)
    }

    fun toProfileRequest(
        selection: OnBoardingSelection,
    ): ProfileUpdateRequest {
        // Follows the same date rules as toRegistrationRequest but sets only the three stage
        // dates.
        val tryingToConceiveDate = if (selection.stage == Stage.TRYING_TO_CONCEIVE) {
            LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE)
        } else null

        return ProfileUpdateRequest(
            tryingToConceiveDate = tryingToConceiveDate,
            birthDate = selection.babyBirth?.format(DateTimeFormatter.ISO_LOCAL_DATE),
            dueDate = selection.dueDate?.format(DateTimeFormatter.ISO_LOCAL_DATE),
        )
    }

    fun toReceiptRequest(purchase: Purchase): ValidatePurchaseRequest {

        // The purchase token is sent twice, as receipt and as purchaseToken, and deviceId is
        // always null.
        return ValidatePurchaseRequest(
            orderId = purchase.orderId,
            packageName = purchase.packageName,
            purchaseTime = purchase.purchaseTime,
            productId = purchase.sku,
            deviceId = null,
            receipt = purchase.purchaseToken,
            signature  = purchase.signature,
            autoRenewing = purchase.isAutoRenewing,
            purchaseToken = purchase.purchaseToken
        )
    }

    /**
     * Disabling passes no token; the time is the hour in UTC as "HH:mm:ss".
     */
    fun toUpdateNotificationsRequest(
        time: String,
        token: String? = null,
        active: Boolean
    ): UpdateNotificationsRequest {
        // platform keeps its default value from UpdateNotificationsRequest.
        return UpdateNotificationsRequest(time = time, token = token, enabled = active)
    }

    fun toRateContentRequest(lessonId: Int, rating: Int, reason: String): RateContentRequest {
        return RateContentRequest(lessonId = lessonId, rating = rating, reason = reason)
    }

    fun makeBundleCompletedRequest(bundleId: Int): MarkBundleAsCompletedRequest {
        // Wraps the one bundle id in a single-element list, the shape the completion body uses.
        return MarkBundleAsCompletedRequest(listOf(MarkBundleAsCompletedRequest.BundleIdEntry(bundleId)))
    }

    fun makeWorkoutContentCompletedRequest(
        contentId: Int,
        bundleId: Int,
        week: Int,
        position: Int
    ): MarkWorkoutExerciseAsCompletedRequest {
        // bundleId goes into the entry's topLevelId, and the body always holds exactly one entry.
        return MarkWorkoutExerciseAsCompletedRequest(
            listOf(
                MarkWorkoutExerciseAsCompletedRequest.ExerciseProgressEntry(
                    contentId = contentId,
                    topLevelId = bundleId,
                    week = week,
                    position = position
                )
            )
        )
    }
}
