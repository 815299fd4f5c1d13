/*
 * Inflates the progress_activity_indicator layout into this frame and fails at construction if its
 * indicator card is absent.
 */
package com.valvivik.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import com.valvivik.android.R
import com.google.android.material.card.MaterialCardView

class LoadingIndicatorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.progress_activity_indicator, this)
        // A missing indicator throws with the resource name, so a broken layout shows up at
        // inflation.
        if (ViewBindings.findChildViewById<MaterialCardView>(this, R.id.indicator) == null) {
            val missingId = resources.getResourceName(R.id.indicator)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }
}
