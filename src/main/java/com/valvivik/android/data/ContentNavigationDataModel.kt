package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

/**
 * The name matches a ContentNavigation text, e.g. "FitnessStudio".
 */
class ContentNavigationDataModel(
    @SerializedName("name") val name: String?
)
