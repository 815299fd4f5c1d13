/*
 * Shows one page per Carousel enum constant. getItemCount sizes the list from the enum,
 * onCreateViewHolder inflates an item layout whose text view the holder looks up once, and
 * onBindViewHolder fills that view with the constant's text resource.
 */
package app.onboarding.hilt

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valvivik.android.R
import com.valvivik.android.data.Carousel

class CarouselAdapter(val context: Context) :
    RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder>() {

    override fun getItemCount(): Int {
        return Carousel.values().size
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        // The position maps straight to enum order, so reordering the constants reorders the
        // pages.
        val carousel = Carousel.values()[position]
        holder.textView.text = context.getText(carousel.text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.carousel_adapter_item, parent, false)
        return CarouselViewHolder(view)
    }

    class CarouselViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = itemView.findViewById(R.id.text)
    }
}
