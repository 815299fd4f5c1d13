/*
 * Shows the onboarding walkthrough carousel with a tab indicator and routes to sign-up or login.
 * Page changes swap the screen background to match the Carousel entry at the same index. Two flags
 * record whether the user scrolled and whether a page was selected after that, and the sign-up
 * event reports them as walkthrough_slided.
 */
package com.valvivik.android.ui.getstarted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.binding.CarouselBinding
import app.home.tracking.AnalyticsTracker
import app.onboarding.hilt.CarouselAdapter
import app.onboarding.hilt.HiltGetStartedBase
import com.valvivik.android.R
import com.valvivik.android.data.Carousel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject

class GetStartedFragment : HiltGetStartedBase() {
    @Inject
    lateinit var analytics: AnalyticsTracker

    private var userScrolled = false
    private var slideCompleted = false
    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not keep the inflated
     * views after they are destroyed.
     */
    private var binding: CarouselBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setHasOptionsMenu(true)
        analytics.trackScreenView(this)
        binding = CarouselBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val carousel: ViewPager2 = view.findViewById(R.id.carousel)
        val layout: TabLayout = view.findViewById(R.id.tab_layout)
        layout.isEnabled = false

        val backgroundLayout: ConstraintLayout = view.findViewById(R.id.layout)
        val getStarted: Button = view.findViewById(R.id.getStarted)
        val login: TextView = view.findViewById(R.id.login)

        carousel.adapter = CarouselAdapter(requireContext())
        // The mediator makes one tab per adapter page, and the no-op strategy leaves those tabs
        // unlabeled.
        val mediator = TabLayoutMediator(
            layout,
            carousel,
            NoOpTabConfigurator
        )
        mediator.attach()
        carousel.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

                // Any scroll state change, such as starting a drag, marks the carousel as
                // scrolled.
                userScrolled = true
            }

            override fun onPageSelected(position: Int) {
                // Relies on Carousel having an entry for every adapter position, since the
                // position indexes its values directly.
                backgroundLayout.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        Carousel.values()[position].background
                    )
                // For example, dragging to the second page first sets userScrolled through the
                // state change, then this selection copies true into slideCompleted.
                slideCompleted = userScrolled
            }
        })
        getStarted.setOnClickListener {
            // Reports true only when both flags are set, so a user who never scrolled sends false.
            analytics.trackEventWithParams(
                "ONB - Sign up Tapped",
                mapOf(
                    Pair(
                        "walkthrough_slided",
                        if (userScrolled && slideCompleted) "true" else "false"
                    )
                )
            )

            findNavController().navigate(R.id.get_started_to_stage, Bundle())
        }
        login.setOnClickListener {
            // The log-in tap goes to two separate analytics calls, one with no properties and one
            // with an empty map, before navigating.
            analytics.trackMixpanelEvent("ONB - Log in Tapped", null)
            analytics.appsFlyer.logEvent(analytics.context, "ONB - Log in Tapped", emptyMap())
            findNavController().navigate(R.id.get_started_to_login, Bundle())
        }
    }

    private object NoOpTabConfigurator : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            // no op
        }
    }
}
