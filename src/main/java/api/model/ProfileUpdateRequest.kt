package api.model

/**
 * Every field defaults to null so one request can update a single setting or date.
 */
class ProfileUpdateRequest(
    @sd.b_2("email_announcement_is_enabled") val emailAnnouncementEnabled: Boolean? = null,
    @sd.b_2("trying_to_conceive_date") val tryingToConceiveDate: String? = null,
    @sd.b_2("date_birth") val birthDate: String? = null,
    @sd.b_2("date_due") val dueDate: String? = null,
    @sd.b_2("email_daily_is_enabled") val emailDailyEnabled: Boolean? = null,
    @sd.b_2("email_weekly_recap_is_enabled") val emailWeeklyRecapEnabled: Boolean? = null,
    @sd.b_2("miscarriage") val miscarriage: String? = null,
)
