/*
 * Body for partial profile updates: every field defaults to null, so each caller fills only what
 * it changes, such as one stage date or one email toggle.
 */
package api.model

import com.google.gson.annotations.SerializedName

class ProfileUpdateRequest(
    @SerializedName("email_announcement_is_enabled") val emailAnnouncementEnabled: Boolean? = null,
    @SerializedName("trying_to_conceive_date") val tryingToConceiveDate: String? = null,
    @SerializedName("date_birth") val birthDate: String? = null,
    @SerializedName("date_due") val dueDate: String? = null,
    @SerializedName("email_daily_is_enabled") val emailDailyEnabled: Boolean? = null,
    @SerializedName("email_weekly_recap_is_enabled") val emailWeeklyRecapEnabled: Boolean? = null,
    @SerializedName("miscarriage") val miscarriage: String? = null,
)
