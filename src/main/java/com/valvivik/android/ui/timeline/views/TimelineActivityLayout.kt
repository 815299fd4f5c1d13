/*
 * A vertical, clickable container for timeline activities that animates child changes with a
 * LayoutTransition. It holds an activity list, an item click listener and an empty hint view.
 */
package com.valvivik.android.ui.timeline.views

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.tracking.Activity
import com.valvivik.android.R

class TimelineActivityLayout(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayoutCompat(context, attributeSet) {

    interface OnItemClickListener {
        fun onItemClick(activity: Activity)
    }

    /**
     * The hint is inflated with this as parent for its layout parameters but is not attached.
     */
    val emptyHint = LayoutInflater.from(context).inflate(R.layout.layout_timeline_empty_activity, this, false)
    /**
     * The JVM setter is renamed so it does not clash with setOnItemClickListener below, which has
     * the same JVM signature.
     */
    @set:JvmName("assignOnItemClickListener")
    var onItemClickListener: OnItemClickListener? = null
    val items: MutableList<Activity> = ArrayList()

    init {
        orientation = VERTICAL
        isClickable = true
        layoutTransition = LayoutTransition()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }
}
