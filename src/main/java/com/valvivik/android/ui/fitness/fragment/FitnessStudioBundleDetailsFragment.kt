/*
 * Shows one workout bundle's details, with a looping preview video and a Spotify toggle. The view
 * is inflated in onCreateView, and onViewCreated builds the ExoPlayer, registers LiveData
 * observers on the view model, and only then calls load with the bundle id from the arguments. The
 * player is shared with VideoSourceObserver, which prepares it whenever title emits; onPause stops
 * it and onDetach releases it. The host activity must implement the callback interface. Results
 * from the view model come as Marker values handled by process, which either finishes the activity
 * or shows an error dialog.
 */
package com.valvivik.android.ui.fitness.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import app.binding.FitnessStudioBundleDetailsBinding
import app.callback.FitnessStudioBundleDetailsCallback
import app.fitness.ui.BundleDetailsFragmentBase
import app.fitness.ui.DismissDialogFinishListener
import app.fitness.ui.DismissListener
import app.home.tracking.AnalyticsTracker
import app.nav.ErrorMarker
import app.nav.FatalErrorMarker
import app.nav.FinishMarker
import app.nav.Marker

import com.valvivik.android.R
import com.valvivik.android.ui.fitness.viewmodel.FitnessStudioBundleDetailViewModel
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

import com.spotify.android.appremote.api.SpotifyAppRemote
import com.spotify.android.appremote.api.error.CouldNotFindSpotifyApp
import javax.inject.Inject

class FitnessStudioBundleDetailsFragment : BundleDetailsFragmentBase() {

    lateinit var binding: FitnessStudioBundleDetailsBinding
    /**
     * Set in onAttach by casting the host activity, so a host that does not implement this
     * interface makes onAttach throw ClassCastException.
     */
    lateinit var callback: FitnessStudioBundleDetailsCallback
    @Inject
    lateinit var analytics: AnalyticsTracker
    private val viewModel by viewModels<FitnessStudioBundleDetailViewModel>()
    /**
     * Throws NullPointerException if the fragment has no arguments, and Bundle.getInt gives 0 when
     * the key is missing.
     */
    val bundleId: Int
        get() = arguments?.getInt("bundleId")!!

    /**
     * Created in onViewCreated and read by VideoSourceObserver through this property; the
     * isInitialized checks guard lifecycle calls that can run before any view was created.
     */
    lateinit var player: SimpleExoPlayer

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.callback = context as FitnessStudioBundleDetailsCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FitnessStudioBundleDetailsBinding.inflate(inflater)
        return binding.root
    }

    override fun onDetach() {
        if (::player.isInitialized) player.release()
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Stops playback without releasing, so the prepared source stays loaded.
        if (::player.isInitialized) player.playWhenReady = false
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        with(binding.transparentToolbar.secondaryToolbar) {
            // Back in the toolbar finishes the whole activity rather than popping the navigation
            // stack.
            setNavigationOnClickListener { activity?.finish() }
            setNavigationIcon(R.drawable.ic_baseline_arrow_back)
        }

        // Handed to VideoSourceObserver, which builds each media source from it.
        val dataSourceFactory =
            DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), "FitStudio"))

        // onViewCreated can run again for a new view while the fragment stays attached, so the old
        // player is released before it is replaced.
        if (::player.isInitialized) player.release()
        player = SimpleExoPlayer.Builder(requireContext()).setTrackSelector(DefaultTrackSelector(requireContext())).build()
        // Loops the preview video endlessly.
        player.repeatMode = Player.REPEAT_MODE_ALL
        binding.videoPlayer.player = player

        // The Spotify lookup reports a missing app either by returning null or by throwing
        val isSpotifyInstalled = try {
            SpotifyAppRemote.isSpotifyInstalled(requireContext())
        } catch (e: CouldNotFindSpotifyApp) {
            false
        }

        // Second check through the package manager. Example: package present but disabled, so
        // enabled is false and the toggle is hidden; a missing package throws
        // NameNotFoundException and also hides it.
        if (!isSpotifyInstalled) {
            val isSpotifyInstalledResult = try {
                requireContext().packageManager.getApplicationInfo("com.spotify.music", 0).enabled
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            if (!isSpotifyInstalledResult) {
                binding.spotify.visibility = View.GONE
            } else {
                binding.spotify.visibility = View.VISIBLE
            }
        } else {
            binding.spotify.visibility = View.VISIBLE
        }

        binding.spotify.setOnCheckedChangeListener { _, isChecked ->
            when (isChecked) {
                true -> callback.onSpotifyEnabled()
                false -> callback.onSpotifyDisabled()
            }
        }

        // Each title value is used as the video URL for the player.
        viewModel.title.observe(
            viewLifecycleOwner,
            VideoSourceObserver(dataSourceFactory, this@FitnessStudioBundleDetailsFragment)
        )

        viewModel.bundle.observe(viewLifecycleOwner, Observer {
            binding.headerTitle.text = it.title
            binding.headerWorkoutType.setText(it.category?.name ?: getString(R.string.workout))
            binding.overview.text = it.summary
            // True only when content is non-null and at least one item has completed == true. The
            // loading observer also sets this button's text, so the label depends on which
            // LiveData emits last.
            val markAsDoneCompleted = it.content?.any { it.completed == true } == true
            if (markAsDoneCompleted) {
                binding.actionButton.text = resources.getText(R.string.resume)
            }
            // The plural form is chosen by the count, which also fills the placeholder; 1 and 30
            // can pick different forms.
            binding.duration.text =
                resources.getQuantityString(R.plurals.y_minutes, it.minutes, it.minutes)
            binding.exercises.text =
                resources.getQuantityString(R.plurals.x_exercices, it.exercises, it.exercises)
            binding.level.text = it.level?.name
            // One equipment name per line; a null list leaves the text null.
            binding.equipment.text = it.equipment?.joinToString("\n", transform = EquipmentNameMapper)
        })

        viewModel.spinnerVisibility.observe(viewLifecycleOwner, Observer {
            binding.loading.loadingLayout.visibility = it
        })

        viewModel.subtitle.observe(viewLifecycleOwner, Observer {
            // The subtitle value is loaded by Glide as an image into the preview view.
            Glide.with(requireContext())
                .load(it)
                .into(binding.videoPreview)
            binding.videoPreview.visibility = View.VISIBLE
        })

        viewModel.loading.observe(viewLifecycleOwner, Observer {
            // Throws if arguments are null; a missing key gives false.
            val firstBundle = arguments?.getBoolean("firstWorkout")!!
            if (firstBundle || it) {
                binding.actionButton.text = resources.getText(R.string.start)
            } else {
                binding.actionButton.text = resources.getText(R.string.join_premium_and_start)
                // Observers dispatch once the view lifecycle is started, which is after
                // onViewCreated returns. So this listener replaces the navigation listener set
                // below.
                binding.actionButton.setOnClickListener(BundleDetailsPaywallClickListener(this@FitnessStudioBundleDetailsFragment))
            }
        })

        viewModel.enabled.observe(viewLifecycleOwner, Observer {
            binding.markAsCompleted.visibility = if (it) View.VISIBLE else View.GONE
        })

        viewModel.load(bundleId)

        binding.markAsCompleted.setOnClickListener {
            viewModel.bundle.value?.let {
                // A missing level is sent as "null". Null content is reported as zero items.
                analytics.trackWorkoutCompletedFS(it.id, it.title, it.level, it.content?.size ?: 0)
            }
            // Called even when no bundle is loaded yet, in which case nothing is tracked.
            viewModel.completed()
        }

        binding.actionButton.setOnClickListener {
            // Does nothing until a bundle has loaded; the next screen gets its id under
            // "bundleId".
            viewModel.bundle.value?.let {
                analytics.trackWorkoutTappedFS(it.id, it.title, it.level, it.completed, it.weekBundle)
                findNavController().navigate(
                    R.id.action_bundle_details_to_bundle,
                    bundleOf(
                        "bundleId" to it.id
                    )
                )
            }
        }
        // The observed value is unwrapped with take(), and a null from either step is skipped.
        viewModel.result.observe(viewLifecycleOwner) { it?.take()?.let(::process) }
    }

    /**
     * FinishMarker closes the activity, and both error markers show the same dialog. Only
     * FatalErrorMarker passes this fragment to its dismiss listener; any other Marker type does
     * nothing.
     */
    private fun process(result: Marker) {
        when (result) {
            is FinishMarker -> activity?.finish()
            is ErrorMarker -> {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.generic_error_title)
                    .setMessage(R.string.generic_error_message)
                    .setPositiveButton(android.R.string.ok, DismissListener)
                    .show()
            }
            is FatalErrorMarker -> {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.generic_error_title)
                    .setMessage(R.string.generic_error_message)
                    .setPositiveButton(android.R.string.ok, DismissDialogFinishListener(this))
                    .show()
            }
        }
    }
}
