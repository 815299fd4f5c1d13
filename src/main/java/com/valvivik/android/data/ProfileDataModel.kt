package com.valvivik.android.data

import api.model.NameResponse
import com.google.gson.annotations.SerializedName as JsonKey

data class ProfileDataModel(
        @JsonKey("city")
        val city: String?,
        @JsonKey("consent_compliant")
        val consentCompliant: Boolean = false,
        @JsonKey("current_day")
        val currentDay: String?,
        @JsonKey("date_birth")
        val dateBirth: String?,
        @JsonKey("date_due")
        val dateDue: String?,
        @JsonKey("display_age_human")
        val displayAgeHuman: String?,
        @JsonKey("email")
        val email: String?,
        @JsonKey("email_announcement_is_enabled")
        val emailAnnouncementEnabled: Boolean = false,
        @JsonKey("email_daily_is_enabled")
        val emailDailyEnabled: Boolean = false,
        @JsonKey("email_weekly_recap_is_enabled")
        val emailWeeklyRecapEnabled: Boolean = false,
        @JsonKey("facebook_id")
        val facebookId: String?,
        @JsonKey("google_id")
        val googleId: String?,
        @JsonKey("first_name")
        val firstName: String?,
        @JsonKey("fitness_profile_id")
        val fitnessProfileId: Long?,
        @JsonKey("id")
        val id: Long?,
        @JsonKey("interests")
        val interests: List<NameResponse>?,
        @JsonKey("miscarriage")
        val miscarriage: String?,
        @JsonKey("mobile_conv")
        val mobileConv: String?,
        @JsonKey("notifications")
        val notifications: Long?,
        @JsonKey("picture")
        val picture: String?,
        @JsonKey("premium_counter")
        val premiumCounter: Int?,
        @JsonKey("premium_enabled")
        val premiumEnabled: Boolean = false,
        @JsonKey("premium_from")
        val premiumFrom: String?,
        @JsonKey("premium_to")
        val premiumUntil: String?,
        @JsonKey("premium_type")
        val premiumType: Int?,
        @JsonKey("ref")
        val ref: String?,
        @JsonKey("source")
        val source: String?,
        @JsonKey("trying_to_conceive_date")
        val tryingToConceiveDate: String?,
        @JsonKey("user")
        val user: Long?,
        @JsonKey("user_date_birth")
        val userDateBirth: String?,
        @JsonKey("user_id")
        val userId: Long?
)
