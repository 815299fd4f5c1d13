package api.model

import com.google.gson.annotations.SerializedName

/**
 * Email sign-up body. Dates are ISO yyyy-MM-dd; the ones that don't apply to the stage are null.
 */
data class RegisterRequest(
    @SerializedName("email") val email: String,
    @SerializedName("first_name") val name: String,
    @SerializedName("password1") val password1: String,
    @SerializedName("password2") val password2: String,
    @SerializedName("trying_to_conceive_date") val tryingToConceiveDate: String?,
    @SerializedName("date_due") val dueDate: String?,
    @SerializedName("date_birth") val birthDate: String?,
    @SerializedName("interests") val interests: List<Int>
)
