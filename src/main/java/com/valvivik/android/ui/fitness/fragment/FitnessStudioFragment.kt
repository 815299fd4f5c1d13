/*
 * Runs a fitness studio screen on a view binding: onCreateView inflates it, and onViewCreated
 * subscribes to the view model's LiveData for progress, goal summary, workout combinations,
 * bundles, user session and one-shot navigation events. Combinations and bundles are sorted with
 * their comparators, turned into adapter items by createItem, and shown in two scrolling lists,
 * the picker and the carousel. Their adapters take different handlers wrapping this fragment, one
 * for clicks and one for opening. The binding is usable only between onCreateView and
 * onDestroyView, and every observer is tied to viewLifecycleOwner, so updates stop before the
 * binding is cleared.
 */
package com.valvivik.android.ui.fitness.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.valvivik.android.R
import com.valvivik.android.data.WeeklyWorkoutBundle
import com.valvivik.android.ui.fitness.viewmodel.FitnessStudioViewModel
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import app.binding.GoalSummaryBinding
import app.fitness.ui.BundleComparator
import app.fitness.ui.CombinationComparator
import app.fitness.ui.StudioFragmentBase
import app.fitness.ui.TryAgainClickListener
import javax.inject.Inject
import app.nav.OpenSetupFitnessPlan
import app.nav.ShowConfetti
import app.nav.ShowContent
import app.nav.ShowEmptyContent
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import app.home.tracking.AnalyticsTracker
import workout.FitnessWorkoutsAdapterItem as FitnessWorkoutItem
import workout.FitnessWorkoutsAdapter

class FitnessStudioFragment : StudioFragmentBase() {
    @Inject lateinit var analytics: AnalyticsTracker

    val viewModel by viewModels<FitnessStudioViewModel>()
    private val doMoreAdapter by lazy {  FitnessWorkoutsAdapter(FitnessStudioItemClickHandler(this)) }
    private val planAdapter by lazy {  FitnessWorkoutsAdapter(FitnessStudioItemOpenHandler(this)) }

    private var _binding: GoalSummaryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = GoalSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy adapters belong to the fragment and outlive its view, so both lists drop them
        // before the binding is released.
        binding.carousel.adapter = null
        binding.picker.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding.toolbar.navigationIcon = null
            binding.toolbar.inflateMenu(R.menu.fitness_studio_menu)
        // The settings item logs the same event name to both analytics services, then opens
        // preferences with an empty argument bundle.
        binding.toolbar.setOnMenuItemClickListener { item->
            when (item.itemId) {
                R.id.settings -> {
                    analytics.trackMixpanelEvent("FS - Preferences Tapped", null)
                    analytics.appsFlyer.logEvent(analytics.context, "FS - Preferences Tapped", emptyMap())
                    findNavController().navigate(R.id.fitness_studio_to_preferences, Bundle())
                }
            }
            // Returning false reports the click as not consumed for every item, settings included.
            return@setOnMenuItemClickListener false
        }
        viewModel.progressVisibility.observe(viewLifecycleOwner) { progressVisibility->
            binding.content.visibility = progressVisibility
            binding.header.visibility = View.GONE
        }

        viewModel.goalSummary.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                binding.goalSummary.updateSummary(it)
            }
        })

        viewModel.combinations.observe(viewLifecycleOwner, Observer {
            // Each emission reattaches the adapter and a new transformer; with a maximum scale of
            // 1.0 the items are never enlarged.
            binding.picker.adapter = doMoreAdapter
            binding.picker.setItemTransformer(
                ScaleTransformer.Builder()
                    .setMaxScale(1.0f)
                    .build())

            // The whole list is replaced and redrawn on every emission, so no per-item change
            // animations run.
            doMoreAdapter.items = it.sortedWith(CombinationComparator())
                .map { item-> createItem(item) }
            doMoreAdapter.notifyDataSetChanged()

        })

        viewModel.bundles.observe(viewLifecycleOwner, Observer {
            // An empty list hides the title and carousel but leaves the old items in planAdapter.
            binding.title.isVisible = it.isNotEmpty()
            binding.carousel.isVisible = it.isNotEmpty()
            if (it.isNotEmpty()) {
                binding.carousel.setItemTransformer(
                    ScaleTransformer.Builder()
                        .setMaxScale(1.0f)
                        .build())
                binding.carousel.adapter = planAdapter
                planAdapter.items = it.sortedWith(BundleComparator())
                    .map { item->
                        createItem(item)
                    }
                planAdapter.notifyDataSetChanged()
            }
        })

        viewModel.userSession.observe(viewLifecycleOwner, Observer {
            binding.message.text = getString(R.string.user_plans_for_this_week, it.name)
        })

        viewModel.navigate.observe(viewLifecycleOwner, Observer {
            // A null event wrapper, or an event of a type not listed, falls through with no
            // effect.
            when (it?.take()) {
                is OpenSetupFitnessPlan -> {
                    findNavController().navigate(R.id.fitness_studio_to_setup_fitness_plan, Bundle())
                }
                is ShowContent -> {
                    binding.footer.visibility = View.VISIBLE
                }
                is ShowConfetti -> {
                    // The emitter spans from 50 px left of the view to 50 px past its right edge,
                    // 50 px above the top. It emits 300 particles per second for 3000 ms, and each
                    // particle lives 2000 ms.
                    binding.confetti.build()
                        .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                        .setDirection(0.0, 359.0)
                        .setSpeed(1f, 5f)
                        .setFadeOutEnabled(true)
                        .setTimeToLive(2000L)
                        .addShapes(Shape.Square, Shape.Circle)
                        .addSizes(Size(12))
                        .setPosition(-50f, binding.confetti.width + 50f, -50f, -50f)
                        .streamFor(300, 3000L)
                }
                is ShowEmptyContent -> {
                    // The retry listener goes on the count view, and the header appears so the
                    // empty state can be seen.
                    binding.count.setOnClickListener(TryAgainClickListener(this))
                    binding.header.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun createItem(bundle: WeeklyWorkoutBundle): FitnessWorkoutItem {
        // Each count chooses its plural form and also fills the placeholder, so 5 exercises and 30
        // minutes gives the plural strings for 5 and 30 joined by a bullet.
        val timeFormat = resources.getQuantityString(R.plurals.x_exercices, bundle.exercises, bundle.exercises) +
                " \u2022 " + resources.getQuantityString(R.plurals.y_minutes, bundle.time, bundle.time)

        return FitnessWorkoutItem(
            timeFormat,
            bundle.name,
            bundle.type, bundle.imageUrl, bundle.state, bundle.bundleId
        )
    }

    companion object {
        const val initialPosition: Int = 0
    }
}
