/*
 * Activity unit as an id and name pair, nested under the activity's unit key.
 */
package com.valvivik.android.data.remote.responses

import com.google.gson.annotations.SerializedName

data class ActivityUnitResponse(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("name") val name: String
)
