package com.valvivik.android.data.remote.responses

import com.google.gson.annotations.SerializedName as Json

/**
 * Activity unit, held in ActivityResponse.unit. Both id and name are non-nullable.
 */
data class ActivityUnitResponse(
    @field:Json("id") val id: Int,
    @field:Json("name") val name: String
)
