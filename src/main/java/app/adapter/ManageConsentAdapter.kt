/*
 * Binds consent forms to rows of manage_consent_item. The name and text are shown always, and a
 * switch only for consents that are not marked required. Switch changes reach the listener with
 * the new checked state only, so the listener is not told which consent changed.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvivik.android.R
import com.valvivik.android.data.ConsentDataModel

/**
 * The consents list: each consent's name and text. The one consent that is not required (the
 * e-mail announcements) carries a switch whose changes go to [listener].
 */
class ManageConsentAdapter(private val listener: (Boolean) -> Unit) :
    RecyclerView.Adapter<ManageConsentAdapter.ConsentHolder>() {

    /**
     * A plain var: replacing the list does not refresh the rows, so the caller has to notify the
     * adapter itself.
     */
    var items: List<ConsentDataModel> = emptyList()

    class ConsentHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.consentName)
        val content: TextView = view.findViewById(R.id.consentContent)
        val toggle: SwitchCompat = view.findViewById(R.id.consentToggle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ConsentHolder(LayoutInflater.from(parent.context).inflate(R.layout.manage_consent_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ConsentHolder, position: Int) {
        val consent = items[position]
        holder.name.text = consent.name
        holder.content.text = consent.content
        // The listener is detached before isChecked is set, so restoring a recycled holder's state
        // does not report a change the user never made.
        holder.toggle.setOnCheckedChangeListener(null)
        // Required consents hide the switch but still get its checked state and listener below.
        holder.toggle.visibility = if (consent.required) View.GONE else View.VISIBLE
        holder.toggle.isChecked = consent.consentCompliant
        // Attached only after the state is set, so only user toggles reach the listener.
        holder.toggle.setOnCheckedChangeListener { _, isChecked -> listener(isChecked) }
    }
}
