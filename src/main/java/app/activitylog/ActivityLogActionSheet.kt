/*
 * Shows a bottom sheet with a two-column grid of activities the user can log, and reports the
 * tapped one to a listener. The action list is built from the fragment arguments that create sets,
 * wrapped into binding items, and fed through an ItemAdapter to the RecyclerView in onViewCreated.
 * The dialog is stretched to the screen height when it is created, and its peek height is set to
 * the sheet's height when it is shown. A tap dismisses the sheet and passes the position, and the
 * type at that position in the same list, to the listener.
 */
package app.activitylog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ActivityLogActionSheetBinding
import app.binding.ItemActivityActionBottomSheetBinding
import divider.DividerBuilder
import app.timeline.ActivityPredicate
import app.tracking.ActivityType
import com.mikepenz.fastadapter.binding.ModelAbstractBindingItem
import android.util.TypedValue
import androidx.core.os.bundleOf
import com.valvivik.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter

class ActivityLogActionSheet : BottomSheetDialogFragment() {
    /**
     * Built on first use, which happens in onViewCreated, so the arguments are read once. A
     * missing arguments bundle counts as tracking off. With tracking off the order is
     * WorkoutSession, Weight, WaterIntake, Journal.
     */
    private val actions: List<ActivityLogAction> by lazy {
        val isCycleTrackingEnabled =
            arguments?.getBoolean(IS_CYCLE_TRACKING_ENABLED, false) ?: false
        mutableListOf(
            ActivityLogAction(
                ActivityType.WorkoutSession,
                R.drawable.ic_workout_session,
                R.color.ring_workout_session
            ),
            ActivityLogAction(ActivityType.Weight, R.drawable.ic_weight, R.color.ring_weight),
            ActivityLogAction(
                ActivityType.WaterIntake,
                R.drawable.ic_water_intake,
                R.color.ring_water_intake
            ),
            ActivityLogAction(ActivityType.Journal, R.drawable.ic_journal, R.color.ring_journal),
        ).apply {
            if (isCycleTrackingEnabled) {
                add(
                    0,
                    ActivityLogAction(
                        ActivityType.CycleTracking,
                        R.drawable.ic_cycle_tracking,
                        R.color.ring_cycle_tracking
                    )
                )
                // Index 3 is counted after the insert at 0. The final order is CycleTracking,
                // WorkoutSession, Weight, BodyTemperature, WaterIntake, Journal.
                add(
                    3,
                    ActivityLogAction(
                        ActivityType.BodyTemperature,
                        R.drawable.ic_bodytemperature,
                        R.color.ring_body_temperature
                    )
                )
            }
        }
    }

    /**
     * Both adapters belong to the fragment, not the view, so they outlive each view. The
     * RecyclerView is detached from them in onDestroyView.
     */
    private val adapter: ItemAdapter<ActivityLogActionItem> = ItemAdapter()
    private val fastAdapter: FastAdapter<ActivityLogActionItem> = FastAdapter.with(adapter)

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: ActivityLogActionSheetBinding? = null
    /**
     * Set by the caller and cleared in onDestroy. It receives the tapped position and activity
     * type.
     */
    var listener: ActivityPredicate? = null

    override fun getTheme(): Int {
        return R.style.ModalBottomSheetDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog as BottomSheetDialog
        val view = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        // Uses the physical display height in pixels, so the sheet is at least as tall as the
        // screen.
        view?.minimumHeight = Resources.getSystem().displayMetrics.heightPixels
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ActivityLogActionSheetBinding.inflate(inflater, container, false)
            .also { _binding -> binding = _binding }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            close.setOnClickListener {
                dismiss()
            }
            // Items keep the order of actions, so an adapter position is also an index into
            // actions. The click handler relies on this.
            adapter.set(actions.map(::ActivityLogActionItem))
            // Two columns: four actions fill two rows, and six fill three.
            rvActions.layoutManager = GridLayoutManager(requireContext(), 2)
            // Leaves 16dp of empty space on the outer edges and between cells.
            val itemDecoration = DividerBuilder(requireContext())
                .showFirstDivider()
                .showSideDividers()
                .showLastDivider()
                .asSpace().size(16, TypedValue.COMPLEX_UNIT_DIP)
                .build()
            rvActions.removeItemDecoration(itemDecoration)
            rvActions.addItemDecoration(itemDecoration)
            rvActions.adapter = fastAdapter
        }
        // Sizing is deferred until the dialog is shown, where the sheet's current height is read.
        dialog?.setOnShowListener(BottomSheetShowListener)
        // Dismisses first, then reports. The click result is the listener's answer, or false when
        // no listener is set.
        fastAdapter.onClickListener = { v: View?, adapter, item, position ->
            dismiss()
            listener?.matches(position, actions[position].type) ?: false
        }
    }

    /**
     * Detaching the adapter lets the RecyclerView drop the fragment-level FastAdapter before the
     * binding is released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.run {
            rvActions.adapter = null
        }
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    /**
     * One tile of the grid: the activity type plus the drawable and colour resource ids for that
     * tile.
     */
    data class ActivityLogAction(
        val type: ActivityType,
        @DrawableRes
        val icon: Int,
        @ColorRes
        val colour: Int,
    )

    class ActivityLogActionItem(action: ActivityLogAction) :
        ModelAbstractBindingItem<ActivityLogAction, ItemActivityActionBottomSheetBinding>(action) {
        override val type: Int
            get() = R.id.item_bottom_sheet_action

        /**
         * The label is chosen by type, and a type without a label here throws
         * IllegalStateException through error. The background is the action's colour, resolved
         * against the item view's context.
         */
        override fun bindView(binding: ItemActivityActionBottomSheetBinding, payloads: List<Any>) {
            val context = binding.root.context
            binding.icon.setImageResource(model.icon)
            binding.name.text = when (model.type) {
                ActivityType.WorkoutSession -> context.getString(R.string.item_bottom_sheet_action_exercise)
                ActivityType.Weight -> context.getString(R.string.item_bottom_sheet_action_weight)
                ActivityType.Journal -> context.getString(R.string.item_bottom_sheet_action_journal)
                ActivityType.PhotoJournal -> context.getString(R.string.item_bottom_sheet_action_photo_journal)
                ActivityType.WaterIntake -> context.getString(R.string.item_bottom_sheet_action_water_intake)
                ActivityType.BodyTemperature -> context.getString(R.string.item_bottom_sheet_action_temperature)
                ActivityType.CycleTracking -> context.getString(R.string.item_bottom_sheet_action_cycle_tracking)
                else -> error("No Legal Activity log Action available")
            }
            binding.backgroundContainer.setBackgroundColor(getColor(context, model.colour))
        }

        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup?,
        ): ItemActivityActionBottomSheetBinding {
            // Inflated without attaching, since the RecyclerView adds the item view itself.
            return ItemActivityActionBottomSheetBinding.inflate(layoutInflater, parent, false)
        }
    }

    /**
     * Keeps no state. Everything it uses comes from the dialog passed in.
     */
    object BottomSheetShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface) {
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val height = it.height
                val behavior = bottomSheetDialog.behavior
                // With the peek height equal to the sheet's current height, the collapsed sheet
                // shows in full.
                behavior.peekHeight = height
                val parent = it.parent.parent
                // The layout request goes to the sheet's grandparent so that the new peek height
                // is applied.
                parent.requestLayout()
            }
        }
    }

    companion object {
        const val IS_CYCLE_TRACKING_ENABLED = "is_cycle_tracking_enabled"

        /**
         * Sheets should be built here so the flag reaches actions through the arguments. A sheet
         * built with the plain constructor treats tracking as off.
         */
        fun create(isCycleTrackingEnabled: Boolean) = ActivityLogActionSheet().apply {
            arguments = bundleOf(IS_CYCLE_TRACKING_ENABLED to isCycleTrackingEnabled)
        }
    }
}
