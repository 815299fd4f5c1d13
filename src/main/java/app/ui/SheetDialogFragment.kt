/*
 * Shows a bottom sheet with an optional title and a list of icon-and-label rows, and returns the
 * tapped row's item as a fragment result. create packs the title and items into arguments and
 * shows the sheet. onViewCreated reads them back, fills the list through FastAdapter and wires the
 * click that posts the result and dismisses.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.IconTextBinding
import app.binding.LinearListBinding
import com.valvivik.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import androidx.fragment.app.FragmentManager
import com.mikepenz.fastadapter.binding.ModelAbstractBindingItem
import java.io.Serializable

class SheetDialogFragment : BottomSheetDialogFragment() {

    private val itemAdapter = ItemAdapter<SheetItemRow>()
    /**
     * FastAdapter wraps itemAdapter, so lists set on itemAdapter appear in the RecyclerView that
     * fastAdapter is attached to.
     */
    private val fastAdapter: FastAdapter<SheetItemRow> = FastAdapter.with(itemAdapter)

    private var binding: LinearListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LinearListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        // Without arguments the title, list and click handler stay unset, and only the dismiss
        // animation is applied.
        if (args != null) {
            val title = args.getString(ARGS_TITLE).orEmpty()
            binding?.title?.text = title
            // An absent or empty title hides the title view.
            binding?.title?.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE

            binding?.list?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            binding?.list?.setHasFixedSize(true)
            // The click handler set next posts the tapped item under RESULT_KEY unless its title
            // is exactly Cancel. It then dismisses in both cases and returns true to mark the
            // click handled.
            binding?.list?.adapter = fastAdapter

            // Action when single item click emitted
            fastAdapter.onClickListener = { _, _, item, _ ->
                if (item.model.title != "Cancel")
                    setFragmentResult(RESULT_KEY, Bundle().apply { putSerializable(RESULT_KEY, item.model) })
                dismiss()
                true
            }

            // Throws when the items argument is missing or is not an array.
            itemAdapter.setNewList(
                (args.getSerializable(ARGS_ITEMS) as? Array<SheetItem>)?.map { sheetItem ->
                    SheetItemRow(sheetItem)
                } ?: throw IllegalStateException("No Dialog options provided")
            )
        }

        // Animate the sheet sliding down when it is dismissed.
        (requireDialog() as BottomSheetDialog).dismissWithAnimation = true
    }

    override fun getTheme(): Int {
        return R.style.ModalBottomSheetDialog
    }

    class SheetItemRow(model: SheetItem) : ModelAbstractBindingItem<SheetItem, IconTextBinding>(model) {

        /**
         * Every row reports the same view type, so all rows share one recycled layout.
         */
        private val typeId = 193939
        override val type: Int
            get() = typeId

        override fun bindView(binding: IconTextBinding, payloads: List<Any>) {
            binding.iconView.setImageResource(model.icon)
            binding.labelText.text = model.title
        }

        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): IconTextBinding {
            // Uses the parent's context rather than the passed inflater, and needs parent to be
            // non-null.
            return IconTextBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
        }
    }

    /**
     * Serializable so an array of items can travel in the arguments Bundle and a single item in
     * the result Bundle; equality covers title, icon and id.
     */
    class SheetItem(val title: String, val icon: Int, val id: Int) : Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SheetItem) return false
            if (title != other.title) return false
            if (icon != other.icon) return false
            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + icon
            result = 31 * result + id
            return result
        }

        override fun toString(): String {
            return "SheetItem(title=$title, icon=$icon, id=$id)"
        }
    }

    companion object {
        private const val ARGS_TITLE = "SheetDialog:ARGS_TITLE"
        private const val ARGS_ITEMS = "SheetDialog:ARGS_ITEMS"
        const val RESULT_KEY = "DIALOG_RESULT_KEY"

        /** Shows the sheet with its title and items; a tapped item comes back under RESULT_KEY. */
        fun create(fragmentManager: FragmentManager, title: String, items: List<SheetItem>) =
            SheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_TITLE, title)
                    // Stored as an array because onViewCreated reads it back with a cast to
                    // Array<SheetItem>.
                    putSerializable(ARGS_ITEMS, items.toTypedArray())
                }
                // RESULT_KEY doubles as the fragment tag.
                show(fragmentManager, RESULT_KEY)
            }
    }
}
