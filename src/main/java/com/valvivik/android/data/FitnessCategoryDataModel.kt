package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

/**
 * The name matches a FitnessCategory text, e.g. "Warm Up".
 */
class FitnessCategoryDataModel(
    @SerializedName("name") val name: String?
)
