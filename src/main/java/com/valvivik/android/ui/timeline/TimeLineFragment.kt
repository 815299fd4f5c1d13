/*
 * Shows the timeline of logged activities in a RecyclerView and switches between loading, content
 * and empty layouts as TimeLineViewModel's uiState and events change. Tapping an entry opens a
 * sheet of options, and the chosen item comes back through the "DIALOG_RESULT_KEY" fragment
 * result, where it becomes a delete or a navigation to the journal log. The FAB opens
 * ActivityLogActionSheet and gives it this fragment as its listener; matches() maps an activity
 * type to a navigation destination. A finished log reports back through "log_successful", which
 * schedules a title runnable. A separate button opens a fixed page in a custom tab, picking the
 * browser package itself.
 */
package com.valvivik.android.ui.timeline

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import app.activitylog.ActivityLogActionSheet
import animation.animateIn
import animation.animateOut
import app.binding.ProgressListBinding as FragmentTimelineBinding
import divider.DividerBuilder
import logging.Logger
import app.timeline.ActivityPredicate
import app.timeline.DismissClickListener
import app.timeline.EnableClickRunnable
import app.timeline.TimeLineFragmentBase
import app.timeline.TimelineAdapter
import androidx.lifecycle.viewModelScope
import app.timeline.ToActivityLogCountFragment as ToActivityLogCountDirections
import app.timeline.ToJournalLogFragment as ToJournalLogFragmentAction
import app.timeline.ToWorkoutLogFragment as ToWorkoutLogFragmentAction
import app.timeline.deleteActivity
import kotlinx.coroutines.launch
import app.tracking.ActivityType
import app.tracking.Activity as TimelineEntry
import app.ui.SheetDialogFragment

import com.valvivik.android.R
import com.valvivik.android.ui.timeline.TimeLineViewModel.Event
import com.valvivik.android.ui.timeline.TimeLineViewModel.UiState
import com.valvivik.android.ui.timeline.model.B2BActivity

/**
 * Implements ActivityPredicate so that it can be handed to ActivityLogActionSheet as its listener
 * when the sheet attaches.
 */
class TimeLineFragment : TimeLineFragmentBase(), ActivityPredicate {

    /**
     * Non-null only between onCreateView and onDestroyView, so every use in callbacks goes through
     * binding?.let and is skipped once the view is gone.
     */
    var binding: FragmentTimelineBinding? = null
    /**
     * Holds the most recently created entry sheet so the FAB handler can dismiss it before opening
     * the action sheet.
     */
    private var sheetDialog: SheetDialogFragment? = null
    /**
     * Kept so onDestroyView can unregister the same listener instance that onViewCreated
     * registered.
     */
    private var attachListener: FragmentOnAttachListener? = null

    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * the RecyclerView.
     */
    val adapter = TimelineAdapter()
    /**
     * Wired to the adapter in onViewCreated; cleared on each tap.
     */
    val itemClickListener = object : TimelineAdapter.ActivityClickListener {
        override fun onActivityClick(activity: TimelineEntry) {
            // Clearing the listener means further taps on entries reach no handler until something
            // sets adapter.listener again.
            adapter.listener = null
            binding?.fab?.let {
                it.isClickable = false
            }

            // Each item carries the tapped entry's id, so the result handler knows which entry to
            // act on. For a Journal entry the sheet lists Edit, Delete and Cancel; for any other
            // type it lists Delete and Cancel.
            val list = mutableListOf<SheetDialogFragment.SheetItem>()
            val message = if (activity.type == ActivityType.Journal) {
                list.add(
                    SheetDialogFragment.SheetItem(
                        "Edit",
                        R.drawable.ic_edit_20,
                        activity.id
                    )
                )
                "Would you like to delete or edit this activity?"
            } else {
                "Would you like to delete this activity?"
            }
            list.add(SheetDialogFragment.SheetItem("Delete", R.drawable.round_delete_20, activity.id))
            list.add(SheetDialogFragment.SheetItem("Cancel", R.drawable.ic_close, activity.id))
            // Kept in sheetDialog so a later FAB tap can dismiss it.
            sheetDialog = SheetDialogFragment.create(parentFragmentManager, message, list)

            // Posts EnableClickRunnable with this fragment to the main thread 400 ms later; the
            // FAB was made unclickable a few lines above.
            Handler(Looper.getMainLooper()).postDelayed(EnableClickRunnable(
                this@TimeLineFragment
            ), 400)
        }


    }

    private val viewModel: TimeLineViewModel by viewModels()

    /**
     * Navigates to the log screen for the given type and always returns true; position is not
     * used. Types without a branch throw IllegalStateException instead of returning false.
     */
    override fun matches(position: Int, activityType: ActivityType): Boolean {
        val action: NavDirections = when(activityType) {
            ActivityType.WaterIntake,
            ActivityType.Weight,
            ActivityType.BodyTemperature -> {
                // The three count-style types share one destination, which receives the view
                // model's activity for that type.
                val activity = viewModel.findB2BActivity(activityType)
                ToActivityLogCountDirections(activity)
            }
            ActivityType.WorkoutSession -> {
                val activity = viewModel.findB2BActivity(activityType)
                ToWorkoutLogFragmentAction(activity)
            }
            ActivityType.Journal -> {
                val activity = viewModel.findB2BActivity(activityType)
                // Passes -1 as the second argument, whereas the Edit path below passes the tapped
                // entry's id as completionId.
                ToJournalLogFragmentAction(activity, -1)
            }
            // PhotoJournal and CycleTracking both lead to the same cycle tracking destination.
            ActivityType.PhotoJournal -> ActionOnlyNavDirections(R.id.to_cycleTrackingFragment)
            ActivityType.CycleTracking -> ActionOnlyNavDirections(R.id.to_cycleTrackingFragment)
            else -> throw IllegalStateException("no suitable destination for $activityType found")
        }

        findNavController().navigate(action)

        return true
    }

    /**
     * Inflates without attaching to the container and keeps the binding for later callbacks.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTimelineBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { b ->
            adapter.listener = itemClickListener
            // The same view model flag is passed to ActivityLogActionSheet.create in the FAB
            // handler.
            adapter.useMetricUnits = viewModel.isTryingToConceive()
            b.list.apply {
                setHasFixedSize(true)
                setAdapter(this@TimeLineFragment.adapter)
                setLayoutManager(LinearLayoutManager(this@TimeLineFragment.context, LinearLayoutManager.VERTICAL, false))
            }
            // The divider is a 16 dp space drawn before the first item and after the last item as
            // well as between items.
            val divider = DividerBuilder(requireContext())
                .showFirstDivider()
                .showLastDivider()
                .size(16, TypedValue.COMPLEX_UNIT_DIP)
                .asSpace()
                .build()
            b.list.removeItemDecoration(divider)
            b.list.addItemDecoration(divider)

            b.fab.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Clears the entry listener and closes any open entry sheet, so the two
                        // sheets are not shown together.
                        adapter.listener = null
                        sheetDialog?.dismiss()

                        // Checking the "sheet" tag first stops a quick double tap from stacking
                        // two action sheets.
                        if (childFragmentManager.findFragmentByTag("sheet") == null) {
                            val isEnabled = viewModel.isTryingToConceive()
                            ActivityLogActionSheet.create(isEnabled)
                                .show(childFragmentManager, "sheet")
                        }

                        Handler(Looper.getMainLooper()).postDelayed(EnableClickRunnable(
                            this@TimeLineFragment
                        ), 400L)
                    }
                }
            )

            // Picks a package that offers a custom tabs service and opens the fixed url in it,
            // logging "nothing found" whenever no suitable package can be used.
            b.button.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val context = requireContext()
                        val url: Uri = Uri.parse("https://app.example/timeline")

                        // A generic web VIEW intent, used only to find the default handler and the
                        // candidate packages.
                        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
                        val defaultViewHandlerInfo = context.packageManager.resolveActivity(activityIntent, 0)
                        // Null when no default handler resolves; the TextUtils check below also
                        // treats an empty name as absent.
                        val mDefaultBrowserPackage: String? =
                            if (defaultViewHandlerInfo != null) defaultViewHandlerInfo.activityInfo.packageName else null
                        val customTabsPackages = getCustomTabsPackages(context, activityIntent)

                        // Prefers the default browser unless other apps have specialized handlers, then a Chrome channel.
                        val packageName: String? = if (customTabsPackages.isEmpty()) {
                            null
                        } else if (customTabsPackages.size == 1) {
                            customTabsPackages[0]
                        } else {
                            // For example, with candidates [X, STABLE_PACKAGE] and default browser
                            // X: with no specialized handler found X is chosen; if one is found,
                            // STABLE_PACKAGE is chosen.
                            var useDefaultBrowser = false
                            if (!TextUtils.isEmpty(mDefaultBrowserPackage)) {
                                var hasSpecializedHandlers = false
                                try {
                                    // GET_RESOLVED_FILTER fills info.filter, which the loop needs
                                    // to inspect data authorities and paths.
                                    val resolveInfos = context.packageManager.queryIntentActivities(
                                        activityIntent, PackageManager.GET_RESOLVED_FILTER
                                    )
                                    for (info in resolveInfos) {
                                        val filter = info.filter
                                        // Only a handler whose filter names at least one data
                                        // authority and at least one data path counts as
                                        // specialized; the first one found ends the search.
                                        if (filter == null || filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0 || info.activityInfo == null) {
                                            continue
                                        }
                                        hasSpecializedHandlers = true
                                        break
                                    }
                                }
                                catch (e: RuntimeException) {
                                    Logger.warn("CustomTabsHelper: Runtime exception while getting specialized handlers")
                                }
                                // The default browser is used only if it is itself a custom tabs
                                // candidate and no specialized handler exists; an exception during
                                // the query leaves hasSpecializedHandlers false.
                                useDefaultBrowser = !hasSpecializedHandlers && mDefaultBrowserPackage in customTabsPackages
                            }

                            when {
                                useDefaultBrowser -> mDefaultBrowserPackage
                                customTabsPackages.contains(STABLE_PACKAGE) -> STABLE_PACKAGE
                                customTabsPackages.contains(BETA_PACKAGE) -> BETA_PACKAGE
                                customTabsPackages.contains(DEV_PACKAGE) -> DEV_PACKAGE
                                customTabsPackages.contains(LOCAL_PACKAGE) -> LOCAL_PACKAGE
                                else -> null
                            }
                        }
                        if (packageName == null) Logger.log("nothing found")
                        else {
                            // OR-ing with 0xFF000000 forces the alpha byte to full, so a color
                            // resource with alpha 0x00 still gives an opaque toolbar.
                            val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder()
                                .setToolbarColor(context.getColor(R.color.white) or 0xFF000000.toInt())
                                .build()
                            customTabsIntent.intent.setPackage(packageName)
                            // Checks again that the chosen package resolves the custom tabs intent
                            // before launching it.
                            if (customTabsIntent.intent.resolveActivity(context.packageManager) == null) Logger.log("nothing found")
                            else {
                                try {
                                    customTabsIntent.launchUrl(context, url)
                                } catch (e: ActivityNotFoundException) {
                                    Logger.error(e, "Couldn't launch custom tabs even though there is an activity")
                                    Logger.log("nothing found")
                                }
                            }
                        }

                    }
                }
            )
        }


        // Loading hides the list and FAB; Content shows them and hands the items to the adapter;
        // Empty shows the FAB but hides the list.
        viewModel.uiState.observe(viewLifecycleOwner, object : Observer<UiState> {
            override fun onChanged(value: UiState) {
                when(value) {
                    UiState.Loading -> {
                        binding?.let {
                            it.loader.animateOut()
                            it.list.isVisible = false
                            it.container.animateIn(scaleX = .5f, scaleY = .5f)
                            it.fab.isVisible = false
                        }
                    }
                    is UiState.Content -> {
                        binding?.let {
                            it.list.isVisible = true
                            it.loader.animateIn()
                            it.container.animateIn()
                            it.fab.isVisible = true
                        }
                        // Items are set even if the binding is already gone, since the adapter
                        // outlives the view.
                        adapter.setItems(value.items)
                    }
                    UiState.Empty -> {
                        binding?.let {
                            it.list.isVisible = false
                            it.loader.animateIn()
                            it.container.animateOut()
                            it.fab.isVisible = true
                        }
                    }
                }
            }
        })

        // Idle animates the loader out, while Refreshed and ErrorEvent animate it in; an error
        // also shows a generic alert dialog.
        viewModel.events.observe(viewLifecycleOwner, object : Observer<Event> {
            override fun onChanged(value: Event) {
                when(value) {
                    Event.Idle -> {
                        binding?.let {
                            it.loader?.animateOut()
                        }
                    }
                    is Event.Refreshed -> {
                        binding?.let {
                            it.loader?.animateIn()
                        }
                    }
                    Event.ErrorEvent -> {
                        binding?.let {
                            it.loader?.animateIn()
                        }
                        AlertDialog.Builder(requireContext())
                            .setTitle(getString(R.string.generic_error_title))
                            .setMessage(getString(R.string.generic_error_message))
                            .setPositiveButton(android.R.string.ok, DismissClickListener)
                            .show()
                    }
                }
            }
        })

        // Registered on every onViewCreated and removed in onDestroyView, so listeners do not pile
        // up across view re-creations.
        childFragmentManager.addFragmentOnAttachListener(
            object : FragmentOnAttachListener {
                override fun onAttachFragment(
                    fragmentManager: FragmentManager,
                    fragment: Fragment
                ) {
                    // Each ActivityLogActionSheet attached to the child manager, including the one
                    // the FAB shows, gets this fragment as its listener.
                    if (fragment is ActivityLogActionSheet) {
                        Logger.log("sheet is attached")
                        fragment.listener = this@TimeLineFragment
                    }
                }
            }.also { attachListener = it }
        )

        // The bundle is read under the request key itself; a missing or non-B2BActivity value
        // falls into the null branch and nothing happens.
        setFragmentResultListener("log_successful") { requestKey, bundle ->
            when (val activity = bundle.getSerializable(requestKey) as? B2BActivity) {
                null -> {
                    null
                }
                else -> {
                    // Maps the logged type to a title, message and drawable; CycleTracking or any
                    // other unlisted type throws IllegalStateException.
                    val (title, message, resource) = when (val it = activity.type) {
                        ActivityType.WaterIntake -> Triple(
                            "Water",
                            "Your water intake has been added to timeline!",
                            R.drawable.ic_water_intake
                        )
                        ActivityType.Weight -> Triple(
                            "Weight",
                            "Your current weight has been added to timeline!",
                            R.drawable.ic_weight
                        )
                        ActivityType.WorkoutSession -> Triple(
                            "Workout",
                            "Your workout has been added to timeline!",
                            R.drawable.ic_workout_session
                        )
                        ActivityType.Journal -> Triple(
                            "Journal",
                            "Your note has been added to timeline!",
                            R.drawable.ic_journal
                        )
                        ActivityType.PhotoJournal -> Triple(
                            "Photo",
                            "Your photo has been added to timeline!",
                            R.drawable.ic_photo_journal
                        )
                        ActivityType.BodyTemperature -> Triple(
                            "Body Temperature",
                            "Your current temperature has been added to timeline!",
                            R.drawable.ic_bodytemperature
                        )
                        else -> throw IllegalStateException("no suitable resource for $it found")
                    }

                    // Posts ActivityTitleRunnable with that triple to the main thread 200 ms after
                    // the result arrives.
                    Handler(Looper.getMainLooper()).postDelayed(
                        ActivityTitleRunnable(
                            this@TimeLineFragment,
                            title,
                            message,
                            resource
                        ), 200L
                    )
                }
            }
        }

        // The value is cast without a check, so a bundle lacking a SheetItem under this key
        // throws. Titles are compared ignoring case, so the "Delete" and "Edit" items built above
        // match, and "Cancel" does nothing.
        setFragmentResultListener("DIALOG_RESULT_KEY") { key, bundle ->
            val item = bundle.getSerializable(key) as SheetDialogFragment.SheetItem
            // Runs in viewModelScope with the view model's exceptionHandler, so the delete is not
            // tied to this view's lifetime and its failures go to that handler.
            if (item.title.equals("delete", ignoreCase = true)) viewModel.viewModelScope.launch(viewModel.exceptionHandler) { viewModel.deleteActivity(item.id) }
            else if (item.title.equals("edit", ignoreCase = true)) findNavController().navigate(
                R.id.to_journalLogFragment,
                bundleOf(
                    "b2bActivity" to viewModel.findB2BActivity(ActivityType.Journal),
                    "completionId" to item.id
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the RecyclerView drop its reference to the adapter, which
        // this fragment keeps beyond the view.
        binding?.list?.adapter = null
        binding = null
        // Without this removal, the next onViewCreated would add a second listener to the same
        // child fragment manager.
        attachListener?.let { childFragmentManager.removeFragmentOnAttachListener(it) }
        attachListener = null
    }

    companion object {
        const val DEFAULT_VALUE = 0

        // Chrome channels, in order of preference.
        private const val STABLE_PACKAGE = "com.android.chrome"
        private const val BETA_PACKAGE = "com.chrome.beta"
        private const val DEV_PACKAGE = "com.chrome.dev"
        private const val LOCAL_PACKAGE = "com.google.android.apps.chrome"

        /**
         * Returns the packages of all apps that handle the given VIEW intent and offer a
         * custom tabs service.
         */
        private fun getCustomTabsPackages(context: Context, activityIntent: Intent): List<String> {
            // A package is kept when it handles the VIEW intent and also resolves a service for
            // the custom tabs action; a package with several matching activities is added once for
            // each.
            val packageManager = context.packageManager
            val webArray = packageManager.queryIntentActivities(activityIntent, 0)
            val customTabsArray = mutableListOf<String>()
            webArray.forEach {
                val invite = Intent()
                invite.setAction("android.support.customtabs.action.CustomTabsService")
                invite.setPackage(it.activityInfo.packageName)
                if (packageManager.resolveService(invite, 0) != null) {
                    customTabsArray.add(it.activityInfo.packageName)
                }
            }
            // Returns a read-only copy of the collected names, in the order the package manager
            // reported them.
            return customTabsArray.toList()
        }

    }
}
