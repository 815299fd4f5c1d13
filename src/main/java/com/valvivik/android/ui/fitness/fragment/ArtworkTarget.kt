/*
 * Receives a loaded Drawable through the override d and installs it as the default artwork of the
 * bundle fragment's player view; g only logs.
 */
package com.valvivik.android.ui.fitness.fragment

import android.graphics.drawable.Drawable
import ar.a_2
import app.image.target.c_2
import g9.d_2

class ArtworkTarget(
    private val fragment: FitnessStudioBundleFragment
) : c_2<Drawable>() {

    override fun d(resource: Drawable, transition: d_2<in Drawable>?) {
        fragment.binding.playerView.setDefaultArtwork(resource)

    }

    override fun g(placeholder: Drawable?) {
        a_2.a("onLoadCleared")

    }

}
