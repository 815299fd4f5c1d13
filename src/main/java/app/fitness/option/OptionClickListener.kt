/*
 * Makes the clicked option the only selected one among the adapter's items, redraws the whole
 * list, then reports the option to clickListener.
 */
package app.fitness.option

import android.view.View

class OptionClickListener(val adapter: FitnessPlanOptionAdapter, val option: FitnessPlanOption) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        for (item in adapter.items) {
            item.selected = false
        }
        option.selected = true
        adapter.notifyDataSetChanged()
        adapter.clickListener.invoke(option)
    }
}
