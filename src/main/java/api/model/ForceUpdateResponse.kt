/*
 * Gson reads the force-update flag, and the nullable Boolean stays null when the key is absent.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class ForceUpdateResponse(
    @SerializedName("is_force_update") val isForceUpdate: Boolean?
)
