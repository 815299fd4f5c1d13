/*
 * Shows each option as a button in a RecyclerView, labelled with the pair's second string and with
 * its selected state taken from the option's flag. Each bind attaches a fresh OptionClickListener
 * holding this adapter and that item. That listener changes the selection and then calls
 * clickListener.
 */
package app.fitness.option

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.valvivik.android.R

class FitnessPlanOptionAdapter(
    val items: List<FitnessPlanOption>,
    var clickListener: (FitnessPlanOption) -> Unit,
) : RecyclerView.Adapter<FitnessPlanOptionAdapter.ViewHolder>() {
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        items[position].let { item ->
            holder.button.text = item.value?.second
            // A null flag shows as unselected.
            holder.button.isSelected = item.selected ?: false
            holder.button.setOnClickListener(OptionClickListener(this, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.fitness_plan_option_adapter_item, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val button: Button = view.findViewById(R.id.button)
    }
}
