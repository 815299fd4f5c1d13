/*
 * Presents a subscription paywall whose look, exit routes and footer change with the paywall type
 * passed in the navigation arguments. The fragment wires its views and observers in onViewCreated
 * and only then asks the view model to load subscriptions, so emissions reach observers that are
 * already registered. The view model drives the screen through LiveData: a one-shot UI state
 * marker that opens dialogs or enables the continue button, a progress visibility value, and three
 * SKU streams bound to the pricing elements. The companion helper sets up the shared action button
 * from whichever pricing element it is given, and needs onViewCreated to have assigned that button
 * first.
 */
package com.valvivik.android.ui.paywall

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import androidx.fragment.app.Fragment
import app.nav.BillingError
import app.nav.LoadFailed
import app.nav.MarkerNSku
import app.nav.RetriesExceeded
import app.nav.SkuNotFound
import app.nav.VerificationFailed
import app.nav.PurchaseMarker
import com.valvivik.android.R
import com.valvivik.android.core.ui.Baby2BodyPricingElement
import com.valvivik.android.data.BaseAnalyticsProperties
import com.valvivik.android.data.PaywallTheme
import com.valvivik.android.data.PaywallType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.PayWallBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.log
import app.paywall.ui.PayWallCancelListener
import app.paywall.ui.PayWallCarouselAdapter
import app.paywall.ui.PayWallDefaultDialogListener
import app.paywall.ui.PayWallFitnessDialogListener
import app.paywall.ui.PayWallFragmentArgs
import app.paywall.ui.PricingElementClickListener
import app.repository.UserSessionRepository
import app.home.tracking.AnalyticsTracker

@AndroidEntryPoint
class PayWallFragment : Fragment() {

    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var userSessionRepository: UserSessionRepository

    internal val viewModel: PayWallViewModel by viewModels()

    lateinit var binding: PayWallBinding
    private lateinit var actionButton: Button

    internal val navArgs: PayWallFragmentArgs by navArgs()
    /**
     * Read once, on first access. A missing profile counts as not premium, because null compared
     * with true is false.
     */
    private val premiumUser: Boolean by lazy {
        userSessionRepository.getUserProfile()?.premiumEnabled == true
    }
    /**
     * Lazy because requireContext() throws before the fragment is attached; both colors are
     * resolved on first use in onViewCreated.
     */
    private val transparentWhiteColor by lazy { ContextCompat.getColor(requireContext(), R.color.transparentWhite) }
    private val whiteColor by lazy { ContextCompat.getColor(requireContext(), R.color.white) }

    /**
     * Built enabled, but it has no effect until onViewCreated registers it with the activity's
     * dispatcher.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Onboarding and any other type fall to the else branch, so back is consumed and the
            // user stays on the paywall.
            when(navArgs.paywallType) {
                PaywallType.fitnessStudioType -> {
                    // Pops back to the fitness destination and keeps it, because inclusive is
                    // false.
                    findNavController().popBackStack(R.id.fitness_dest, false)
                }
                PaywallType.defaultType -> {
                    findNavController().popBackStack()
                }
                else -> {
                    /* Do nothing */
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(false)
        binding = PayWallBinding.inflate(inflater, container, false)

        // A premium user is sent away by the same per-type routes as the footer. Execution
        // continues afterwards, so the binding is still returned and the presented event below
        // still fires.
        if (premiumUser) {
            log("Premium user trying to purchase again. Closed")
            when(navArgs.paywallType) {
                PaywallType.onboardingType -> findNavController().navigate(R.id.action_paywall_to_mells_video, Bundle())
                PaywallType.fitnessStudioType -> findNavController().popBackStack(R.id.fitness_dest, false)
                PaywallType.defaultType -> findNavController().popBackStack()
                else ->{/* do nothing*/}
            }
        }

        // A bundle id that is not positive is reported as null, e.g. 0 becomes null while 12 stays
        // 12.
        val baseAnalyticsProperties = BaseAnalyticsProperties(
            navArgs.referenceType,
            bundleId = if (navArgs.bundleId > 0) navArgs.bundleId else null
        )

        analytics.trackEvent("PWA - Presented", baseAnalyticsProperties)

        return binding.root
    }

    override fun onDestroyView() {
        // Disabling and removing the callback here stops it from outliving the view. onViewCreated
        // enables it again, so a recreated view gets back handling once more.
        backPressedCallback.isEnabled = false
        backPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backPressedCallback.isEnabled = true
        // Tied to viewLifecycleOwner, so the dispatcher also drops the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // Setting lifecycleOwner lets the layout's bound LiveData expressions update while the
        // view is alive.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Onboarding and fitness get white text and tint; default and any other type keep the
        // layout's own styling.
        val payWallTheme = when (navArgs.paywallType) {
            PaywallType.onboardingType -> PaywallTheme.dark
            PaywallType.fitnessStudioType -> PaywallTheme.dark
            else -> PaywallTheme.light
        }

        // Dismissing pops a single back-stack entry whatever the type, but the logo is only
        // visible for the default type.
        binding.logoImage.setOnClickListener {
            analytics.trackMixpanelEvent("PWA - Dismissed", null)
            analytics.appsFlyer.logEvent(
                analytics.context,
                "PWA - Dismissed",
                emptyMap()
            )
            findNavController().popBackStack()
        }

        if(payWallTheme == PaywallTheme.dark) {
            binding.logoImage.imageTintList = ColorStateList.valueOf(whiteColor)
            binding.titleView.setTextColor(whiteColor)
            binding.subtitleView.setTextColor(whiteColor)
            binding.footerView.setTextColor(transparentWhiteColor)
        }

        binding.logoImage.isVisible = navArgs.paywallType == PaywallType.defaultType

        // Must be assigned before any secondSku emission, because setupActionButton reads this
        // lateinit field.
        actionButton = view.findViewById(R.id.actionButton)

        val carousel = view.findViewById<ViewPager2>(R.id.carousel)
        carousel.adapter = PayWallCarouselAdapter()

        // NoOpTabConfigurer leaves the tabs without text or icons, so the tab layout serves as a
        // page indicator for the carousel.
        TabLayoutMediator(
            view.findViewById(R.id.tab_layout),
            carousel,
            NoOpTabConfigurer
        ).attach()

        // take() is called on each emission, and a null marker or a null take() result ends the
        // handler. BillingError is matched by type, while LoadFailed is matched by equality.
        viewModel.uiState.observe(viewLifecycleOwner, { marker ->
            val payLoad = marker?.take() ?: return@observe
            when(payLoad) {
                is MarkerNSku -> binding.continueButton.isEnabled = true
                is BillingError, LoadFailed -> {
                    // Billing and load failures share this dialog with PayWallCancelListener; a
                    // verification failure shows the same text but uses a different listener.
                    AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.something_went_wrong))
                        .setMessage(getString(R.string.we_are_having_troubles_on_subscribing_you_on_premium))
                        .setPositiveButton(android.R.string.ok, PayWallCancelListener(this))
                        .show()
                }
                is VerificationFailed -> {
                    AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.something_went_wrong))
                        .setMessage(getString(R.string.we_are_having_troubles_on_subscribing_you_on_premium))
                        .setPositiveButton(android.R.string.ok, PayWallDefaultDialogListener(this))
                        .show()
                }
                is SkuNotFound -> log("BillingGenericError")
                is RetriesExceeded -> log("Billing max attempt")
                is PurchaseMarker -> {
                    AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.wellcome_to_baby_2_body_premium))
                        .setMessage(getString(R.string.purchase_success_message))
                        .setPositiveButton(R.string.lets_go, PayWallFitnessDialogListener(this))
                        .show()
                }
                else -> { /* Nothing to do */ }
            }
        })

        // Non-default types get a "not now" footer as their exit. The default type hides the
        // footer with isInvisible, so it keeps its layout space, and the logo is the way to close.
        if (navArgs.paywallType != PaywallType.defaultType) {
            binding.footerView.text = resources.getString(R.string.not_now)
        }
        else {
            binding.footerView.isInvisible = true
        }

        // Fitness and onboarding each replace the header background with their own overlay; other
        // types keep the layout's background.
        if (navArgs.paywallType == PaywallType.fitnessStudioType) {
            binding.headerLayout.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.general_premium_blue_background_overlay
            )
        }

        if (navArgs.paywallType == PaywallType.onboardingType) {
            binding.headerLayout.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.general_premium_background_overlay
            )
        }

        // Navigation runs before the dismissal analytics, and it follows the same per-type routes
        // used for premium users in onCreateView.
        binding.footerView.setOnClickListener {

            when(navArgs.paywallType) {
                PaywallType.onboardingType -> findNavController().navigate(R.id.action_paywall_to_mells_video, Bundle())
                PaywallType.fitnessStudioType -> findNavController().popBackStack(R.id.fitness_dest, false)
                PaywallType.defaultType -> findNavController().popBackStack()
                else ->{/* do nothing*/}
            }

            analytics.trackMixpanelEvent("PWA - Dismissed", null)
            analytics.appsFlyer.logEvent(
                analytics.context,
                "PWA - Dismissed",
                emptyMap()
            )
        }

        // The emitted Int is assigned directly as the progress view's visibility.
        viewModel.progressVisibility.observe(viewLifecycleOwner, {
            view.findViewById<RelativeLayout>(R.id.progress).visibility = it
        })

        // Each emission rebinds the element and installs a fresh listener; unlike the second SKU,
        // this one never sets up the action button here.
        viewModel.firstSku.observe(viewLifecycleOwner, {
            binding.basicPlan.apply {
                setSkuElement(it)
                setOnClickListener(FirstPlanClickListener(this@PayWallFragment))
            }
        })

        viewModel.secondSku.observe(viewLifecycleOwner, { sku ->
            binding.proPlan.apply {
                setSkuElement(sku)
                setOnClickListener(SecondPlanClickListener(this@PayWallFragment))
                // Only a selected second SKU sets up the action button on load, which makes it the
                // preselected plan.
                if (sku.selected) setupActionButton(this@PayWallFragment, binding.proPlan)
            }
        })

        viewModel.thirdSku.observe(viewLifecycleOwner, { sku ->
            binding.premiumPlan.apply {
                setSkuElement(sku)
                setOnClickListener(ThirdPlanClickListener(this@PayWallFragment))
            }
        })

        // Called last, so every observer above is already attached when results arrive.
        viewModel.loadSubscriptions()
    }

    private object NoOpTabConfigurer : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {}
    }

    companion object {
        /**
         * Works through the fragment argument rather than this, reading its private actionButton
         * and its resources. Calling it before onViewCreated throws
         * UninitializedPropertyAccessException.
         */
        internal fun setupActionButton(payWallFragment: PayWallFragment, pricingElement: Baby2BodyPricingElement) {
            with(payWallFragment) {
                // Makes the button visible and enabled. Non-empty copy is uppercased in the
                // default locale, e.g. "Try free" shows as "TRY FREE".
                actionButton.apply {
                    visibility = View.VISIBLE
                    isEnabled = true
                    // Without a call-to-action copy, fall back to the trial or premium label
                    text = when {
                        pricingElement.callToActionCopy.isNullOrEmpty() -> {
                            // The trial label appears only when the element has a SKU with trial
                            // enabled; a null SKU gets the premium label.
                            if (pricingElement.getSkuElement()?.trialEnabled == true) resources.getString(R.string.start_7_days_trial) else resources.getString(R.string.get_premium)
                        }
                        else -> pricingElement.callToActionCopy?.toUpperCase() ?: ""
                    }
                    // Each call replaces the click listener, so the button acts for the element
                    // passed most recently.
                    setOnClickListener(PricingElementClickListener(payWallFragment, pricingElement))
                }
            }
        }
    }
}
