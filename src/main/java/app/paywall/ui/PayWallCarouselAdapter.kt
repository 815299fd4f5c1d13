/*
 * Supplies a RecyclerView with a fixed set of four paywall images. Each holder inflates one item
 * layout, and each bind loads the drawable at that position into the holder's ImageView with
 * Glide. The item count is taken from the same drawable list, so every position maps directly to a
 * list index.
 */
package app.paywall.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valvivik.android.R
import com.bumptech.glide.Glide

class PayWallCarouselAdapter :
    RecyclerView.Adapter<PayWallCarouselAdapter.CarouselViewHolder>() {

    /**
     * The list order sets the carousel order, and adding a drawable here also raises the item
     * count.
     */
    private val imageIds = listOf(
        R.drawable.paywall_fitness,
        R.drawable.paywall_common_fitness,
        R.drawable.paywall_common_kitchen,
        R.drawable.paywall_common_evvenex
    )

    override fun getItemCount(): Int {
        return imageIds.size
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        // Glide ties the load to the item view, and loading into the same ImageView on rebind
        // replaces that view's earlier request.
        Glide.with(holder.itemView).load(imageIds[position]).into(holder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself, while passing
        // parent still lets layout params resolve.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.pay_wall_carousel_item, parent, false)
        return CarouselViewHolder(itemView)
    }

    class CarouselViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder so that binding does not repeat findViewById.
         */
        val imageView: ImageView = view.findViewById(R.id.image)
    }
}
