/*
 * Builds the "more" menu screen: a profile card showing the user's picture, name, stage and
 * premium state, plus a column of entries that open other screens or activities. onAttach stores
 * the host MainActivity, onCreateView inflates the binding, onViewCreated wires every click
 * listener and observes three view-model LiveData streams that redraw the card, and onDestroyView
 * drops the binding. A picture chosen in the image picker returns through onActivityResult to the
 * view model, and the new picture comes back through the same LiveData path. Logout runs through
 * the repository and then notifies the host activity through LogoutCallback.
 */
package com.valvivik.android.ui.more.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.valvivik.android.R
import com.valvivik.android.data.PaywallType
import com.valvivik.android.data.ReferenceType
import com.valvivik.android.data.Stage
import com.valvivik.android.domain.model.ContentNavigationPayload
import com.valvivik.android.ui.main.MainActivity
import com.valvivik.android.ui.more.activities.IHadMyBabyActivity
import com.valvivik.android.ui.more.activities.ImPregnantActivity
import com.valvivik.android.ui.more.activities.ImTryingToConceiveActivity
import com.valvivik.android.ui.more.viewmodels.MoreMenuViewModel
import app.binding.SessionCardBinding
import app.repository.UserSessionRepository
import bookmarks.BookmarkCheck
import app.ui.injection.MoreMenuFragmentBase
import moremenu.PaywallArgs
import com.bumptech.glide.Glide
import com.esafirm.imagepicker.features.ImagePicker
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

class MoreMenuFragment : MoreMenuFragmentBase() {

    /**
     * Assigned in onAttach from the host activity, so it must not be read before the fragment is
     * attached.
     */
    private lateinit var callback: LogoutCallback
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access outside that
     * window throws.
     */
    private var binding: SessionCardBinding? = null

    /**
     * Set in onAttach by a cast, so hosting this fragment in any activity other than MainActivity
     * throws ClassCastException there.
     */
    private lateinit var activity: MainActivity
    private val mainActivity: MainActivity get() = activity

    @Inject
    lateinit var userSessionRepository: UserSessionRepository

    /**
     * Scoped to this fragment, so it outlives view re-creation but not the fragment itself.
     */
    private val viewModel: MoreMenuViewModel by viewModels()

    @Inject
    lateinit var featureFlagProvider: BookmarkCheck


    
    /**
     * The same image is loaded twice. The badge gets it fit-centred; the icon gets it blurred.
     * Both decode as RGB_565 and show the default placeholder until loading finishes. It is called
     * from both the nameLive and the session observers, and whichever load is issued last ends up
     * in the views.
     */
    fun loadProfilePicture(fragment: MoreMenuFragment, imageData: String) {
        val badgeRequest = Glide.with(fragment.requireActivity())
            .load(imageData)
            .fitCenter()
            .apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565))
            .placeholder(R.drawable.default_background_profile_picture)
        badgeRequest.into(fragment.binding!!.badge)
        val iconRequest = Glide.with(fragment.requireActivity()).load(imageData)
            .placeholder(R.drawable.default_background_profile_picture).apply(
                RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565)
            )
        // Blur radius 25 with a sampling factor of 3, as the Glide transformations library defines
        // its arguments.
        val blurTransformation = BlurTransformation(25, 3)
        val blurredIconRequest = iconRequest.apply(
            RequestOptions().transform(blurTransformation)
        )

        blurredIconRequest.into(fragment.binding!!.icon)
    }

    /**
     * Implemented by MainActivity, which onAttach assigns as the callback; it is invoked on the
     * main thread after the repository logout completes.
     */
    interface LogoutCallback {

        fun onLoggedOut()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker is started from secondaryCard with single(), so at most the first image is
        // used; unrelated results fall through to super unchanged.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            ImagePicker.getFirstImageOrNull(data)?.let { image ->
                viewModel.updateProfilePicture(image)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)

        activity = context as MainActivity
        // The cast result doubles as the logout callback, which only compiles because MainActivity
        // implements LogoutCallback.
        callback = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment contributes no items to the options menu.
        setHasOptionsMenu(false)


        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SessionCardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so the view hierarchy is not retained after destruction; observers
        // stop because they are bound to viewLifecycleOwner.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the default blurred picture immediately, which is replaced once a picture arrives
        // through the observers below.
        val requestManager = Glide.with(requireActivity())
        val imageRequest = requestManager
            .load(R.drawable.default_blurred_background_profile_picture)
        imageRequest.into(binding!!.icon)

        with(binding!!) {
            // Inside with(binding) the receiver is the binding, so the fragment is captured as m
            // for its members.
            val m:MoreMenuFragment = this@MoreMenuFragment
            // The breathing entry is shown only while the "breathing" check on featureFlagProvider
            // is enabled.
            subtitleText.visibility =
                if (m.featureFlagProvider.isEnabled("breathing")) View.VISIBLE else View.GONE

            statusText.setOnClickListener {
                AlertDialog.Builder(m.requireContext())
                    .setTitle(getString(R.string.are_you_sure))
                    .setMessage(getString(R.string.logou_message))
                    .setPositiveButton(R.string.log_out) { _, _ ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            m.userSessionRepository.logout()
                            withContext(Dispatchers.Main) { m.callback.onLoggedOut() }
                        }
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }


            // The bookmarks entry appears only when featureFlagProvider reports saved bookmarks.
            titleText.visibility = (if (m.featureFlagProvider.hasBookmarks()) View.VISIBLE else View.GONE)

            titleText.setOnClickListener {
                m.findNavController().navigate(R.id.from_more_to_bookmarks, Bundle())

            }
            run {
                m.featureFlagProvider
                // The timeline entry is made visible unconditionally, unlike the flag-driven
                // entries around it.
                countText.visibility = View.VISIBLE
            }

            countText.setOnClickListener {
                m.findNavController().navigate(R.id.action_more_to_timeline_graph, Bundle())

            }

            timeText.setOnClickListener {
                val title = resources.getString(R.string.faq)
                // The FAQ destination receives closeIcon false, a help page address and the
                // localized FAQ title as its title.
                m.findNavController().navigate(R.id.action_more_to_faq, Bundle().apply {
                    putBoolean("closeIcon", false)
                    putString("url", "https://help.example/faqandroid/")
                    putString("title", title)
                })
            }

            valueText.setOnClickListener {
                m.findNavController().navigate(R.id.from_more_to_pelvic_floor, Bundle())


            }

            subtitleText.setOnClickListener {
                m.findNavController().navigate(
                    R.id.from_more_to_breathing, Bundle().apply {
                        // Picks the put method matching the interface ContentNavigationPayload
                        // implements, always passing a null payload; if it implements neither, the
                        // click throws.
                        when {
                            Parcelable::class.java.isAssignableFrom(ContentNavigationPayload::class.java) ->
                                putParcelable("payload", null as android.os.Parcelable?)
                            Serializable::class.java.isAssignableFrom(ContentNavigationPayload::class.java) ->
                                putSerializable("payload", null as java.io.Serializable?)
                            else -> throw UnsupportedOperationException("${ContentNavigationPayload::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                        }
                    }
                )
            }

            caloriesText.setOnClickListener {
                m.findNavController().navigate(R.id.action_more_to_help, Bundle())


            }

            detailText.setOnClickListener {
                m.findNavController().navigate(R.id.action_more_to_notifications, Bundle())

            }

            // The three stage entries and the card launch activities from the host activity rather
            // than through navigation; the card and summaryText open the same screen.
            labelText.setOnClickListener {
                m.mainActivity.startActivity(
                    Intent(
                        m.mainActivity,
                        ImPregnantActivity::class.java
                    )
                )

            }

            summaryText.setOnClickListener {
                m.mainActivity.startActivity(
                    Intent(
                        m.mainActivity,
                        IHadMyBabyActivity::class.java
                    )
                )

            }

            rangeText.setOnClickListener {
                m.mainActivity.startActivity(
                    Intent(
                        m.mainActivity,
                        ImTryingToConceiveActivity::class.java
                    )
                )

            }

            card.setOnClickListener {
                m.mainActivity.startActivity(
                    Intent(
                        m.mainActivity,
                        IHadMyBabyActivity::class.java
                    )
                )

            }


            // The chosen image is delivered back in onActivityResult.
            secondaryCard.setOnClickListener { ImagePicker.create(m).single().start() }


            footerText.setOnClickListener {
                m.findNavController().navigate(R.id.action_more_to_profile, Bundle())

            }

            // Opens the paywall with the same arguments the non-premium durationText uses.
            unitText.setOnClickListener {
                m.findNavController().navigate(
                    PaywallArgs(PaywallType.defaultType, ReferenceType.Account, -1)
                )
            }

        }
        // The emitted value is treated as image data for the profile picture, not as display text.
        viewModel.nameLive.observe(viewLifecycleOwner) { imageData ->
            loadProfilePicture(this, imageData)
        }
        // visibilityLive carries a View visibility constant applied directly to the footer.
        viewModel.visibilityLive.observe(viewLifecycleOwner) { visibility ->
            binding!!.footer.visibility = visibility
        }
        viewModel.sessionLive.observe(viewLifecycleOwner) { session ->
            run {
                // If daysToGo is null the card keeps its previous visibility. Example: daysToGo 12
                // with stage PREGNANT shows the card, while 45 or stage NEW_MOM hides it.
                session.daysToGo?.let { daysToGo ->
                    binding!!.card.isVisible =
                        daysToGo < 30L && session.stage?.first == Stage.PREGNANT
                }
            }

            run {
                session.stage?.let { stage ->
                    val currentStage = stage.first
                    val stageDate = stage.second
                    // stage is a pair of the current Stage and its date string.
                    featureFlagProvider
                    binding!!.dateText.visibility =
                        if (currentStage == Stage.TRYING_TO_CONCEIVE)
                            View.VISIBLE else View.GONE

                    // A fresh listener replaces the previous one on every session emission.
                    binding!!.dateText.setOnClickListener(MoreMenuCycleTrackingListener(this))

                    // stageDate must be an ISO-8601 date such as yyyy-MM-dd; any other form makes
                    // LocalDate.parse throw. The SHORT style follows the device locale.
                    val formattedDate = LocalDate.parse(stageDate).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))

                    // The when needs no else because it covers every Stage value; the date is
                    // shown for pregnancy and new-mom stages only.
                    binding!!.extraText.text = when (currentStage) {
                        Stage.PREGNANT -> "${getString(R.string.due_date)}: $formattedDate"
                        Stage.NEW_MOM -> "${getString(R.string.babys_dob)}: $formattedDate"
                        Stage.TRYING_TO_CONCEIVE -> getString(R.string.trying_to_conceive)
                    }

                    // Each switch entry hides the stage the user is already in. For PREGNANT,
                    // labelText is hidden while rangeText and summaryText stay visible.
                    binding!!.rangeText.isVisible = currentStage != Stage.TRYING_TO_CONCEIVE
                    binding!!.summaryText.isVisible = currentStage != Stage.NEW_MOM
                    binding!!.labelText.isVisible = currentStage != Stage.PREGNANT
                }
            }
            run {
                // A null name leaves the previous text in place.
                session.name?.let { name ->
                    binding!!.noteText.text = name
                }
            }
            run {
                // Premium users see hintText, while durationText and unitText are hidden. A null
                // isPremium leaves all three untouched.
                session.isPremium?.let { isPremium ->
                    binding!!.hintText.isVisible = isPremium
                    binding!!.durationText.isVisible = !isPremium
                    binding!!.unitText.isVisible = !isPremium

                    if (!isPremium) {
                        // The listener is attached only for non-premium users; once premium, the
                        // view is hidden, so any earlier listener cannot be reached.
                        binding!!.durationText.setOnClickListener {
                            findNavController().navigate(
                                PaywallArgs(PaywallType.defaultType, ReferenceType.Account, -1)
                            )
                        }
                    }
                }
            }
            run {
                // Reuses the same double load as nameLive, so a session emission with a URL
                // overrides the picture that nameLive set.
                session.profilePictureUrl?.let { profilePictureUrl ->
                    loadProfilePicture(this, profilePictureUrl)
                }
            }
        }


    }
}
