/*
 * Wraps a Kotlin lambda as a CompoundButton checked-change listener, passing the button non-null
 * to the handler.
 */
package com.valvivik.android.ui.fitness.fragment

import android.widget.CompoundButton

class CheckedChangeAdapter(
    private val handler: (CompoundButton, Boolean) -> Unit,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        handler.invoke(buttonView!!, isChecked)
    }
}
