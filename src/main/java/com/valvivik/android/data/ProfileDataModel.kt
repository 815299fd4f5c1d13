package com.valvivik.android.data

import api.model.NameResponse
import com.google.gson.annotations.SerializedName

/**
 * Only the four Boolean flags have a default of false, used when Kotlin code omits them; every
 * other argument must be passed, even as null. Interests arrive as NameResponse items, and their
 * names are later matched against the Interest enum.
 */
data class ProfileDataModel(
        @SerializedName("city")
        val city: String?,
        @SerializedName("consent_compliant")
        val consentCompliant: Boolean = false,
        @SerializedName("current_day")
        val currentDay: String?,
        @SerializedName("date_birth")
        val dateBirth: String?,
        @SerializedName("date_due")
        val dateDue: String?,
        @SerializedName("display_age_human")
        val displayAgeHuman: String?,
        @SerializedName("email")
        val email: String?,
        @SerializedName("email_announcement_is_enabled")
        val emailAnnouncementEnabled: Boolean = false,
        @SerializedName("email_daily_is_enabled")
        val emailDailyEnabled: Boolean = false,
        @SerializedName("email_weekly_recap_is_enabled")
        val emailWeeklyRecapEnabled: Boolean = false,
        @SerializedName("facebook_id")
        val facebookId: String?,
        @SerializedName("google_id")
        val googleId: String?,
        @SerializedName("first_name")
        val firstName: String?,
        @SerializedName("fitness_profile_id")
        val fitnessProfileId: Long?,
        @SerializedName("id")
        val id: Long?,
        @SerializedName("interests")
        val interests: List<NameResponse>?,
        @SerializedName("miscarriage")
        val miscarriage: String?,
        @SerializedName("mobile_conv")
        val mobileConv: String?,
        @SerializedName("notifications")
        val notifications: Long?,
        @SerializedName("picture")
        val picture: String?,
        @SerializedName("premium_counter")
        val premiumCounter: Int?,
        @SerializedName("premium_enabled")
        val premiumEnabled: Boolean = false,
        @SerializedName("premium_from")
        val premiumFrom: String?,
        @SerializedName("premium_to")
        val premiumUntil: String?,
        @SerializedName("premium_type")
        val premiumType: Int?,
        @SerializedName("ref")
        val ref: String?,
        @SerializedName("source")
        val source: String?,
        @SerializedName("trying_to_conceive_date")
        val tryingToConceiveDate: String?,
        @SerializedName("user")
        val user: Long?,
        @SerializedName("user_date_birth")
        val userDateBirth: String?,
        @SerializedName("user_id")
        val userId: Long?
)
