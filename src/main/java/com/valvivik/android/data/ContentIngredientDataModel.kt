/*
 * Gson model holding one ingredient string, read from the "ingredient" key.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

data class ContentIngredientDataModel(
    @SerializedName("ingredient")
    val ingredient: String
)
