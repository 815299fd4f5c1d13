/*
 * Lists the get-started carousel pages, and each page pairs a caption with a background overlay.
 */
package com.valvivik.android.data

import com.valvivik.android.R

/**
 * text is a string resource id and background is a drawable resource id, both taken from the
 * generated R class.
 */
enum class Carousel(val text:Int, val background:Int) {
    HEALTHY(
        R.string.carousel_text_getstarted_healthy,
        R.drawable.carousel_getstarted_healthy_background_overlay),
    WORKOUTS(
        R.string.carousel_text_getstarted_workouts,
        R.drawable.carousel_getstarted_workouts_background_overlay),
    MEDITATION(
        R.string.carousel_text_getstarted_meditation,
        R.drawable.carousel_getstarted_meditation_background_overlay),
    RECIPES(
        R.string.carousel_text_getstarted_recipes,
        R.drawable.carousel_getstarted_recipes_background_overlay),
}
