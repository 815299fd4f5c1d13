/*
 * Shows a story as a swipeable pager of slides with a timed progress bar, starting after the items
 * the user has already completed. The view model's story LiveData drives the build: content is
 * sorted, mapped to slides, and wired into the pager adapter and the progress bar's slide
 * handlers. When the "screenshot_detector" flag is on, a detector built in onCreate logs an
 * analytics event for each screenshot, watching the media store from onResume to onStop once
 * storage read permission is granted. Back press and the next button both call viewModel.close(),
 * and the navigation events that follow pop the back stack.
 */
package com.valvivik.android.ui.story

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valvivik.android.R
import com.valvivik.android.domain.model.Baby2BodySlide
import app.binding.StoryPagerBinding
import bookmarks.BookmarkCheck as FeatureFlagProvider
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.min
import app.nav.CloseMarker
import app.nav.HomeToDailyFile
import org.json.JSONObject
import story.SortValueComparator
import story.StoryAdapter
import story.StoryFragmentArgs
import app.ui.DepthPageTransformer
import app.ui.ScreenshotDetector
import app.ui.ScreenshotObserver

@AndroidEntryPoint
class StoryFragment : Fragment() {

    /**
     * Limits the storage permission prompt to one per fragment instance; later resumes without the
     * grant log a declined event instead.
     */
    var permissionRequested = false

    @Inject
    lateinit var featureFlagProvider: FeatureFlagProvider

    /**
     * Only assigned when the feature flag is on, so onResume and onStop check isInitialized before
     * touching it.
     */
    lateinit var screenshotDetector: ScreenshotDetector

    lateinit var binding: StoryPagerBinding

    internal val viewModel: StoryViewModel by viewModels()
    private val args: StoryFragmentArgs by navArgs()

    /**
     * Enabled and added in onViewCreated, then disabled and removed in onDestroyView, so it lives
     * only with the view.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (featureFlagProvider.isEnabled("screenshot_detector")) {
            // The callback does nothing until a story has loaded.
            screenshotDetector = ScreenshotDetector(requireContext()) { contentId ->
                val story = viewModel.story.value ?: return@ScreenshotDetector
                // Expects week, weekDay and day in the saved state; the !! calls throw if any of
                // them is missing.
                val week = viewModel.savedStateHandle.get<Int>("week")!!
                val weekDay = viewModel.savedStateHandle.get<Int>("weekDay")!!
                val day = viewModel.savedStateHandle.get<Int>("day")!!
                // A missing profile makes the comparison false, so is_current_day is then reported
                // as false.
                val isCurrentDay = day == viewModel.profileSource.getUserProfile()?.getCurrentDaysToGo()
                viewModel.analytics.trackMixpanelEvent(
                    "STR - Screenshot Taken",
                    JSONObject().apply {
                        put("bundle_id", story.id)
                        put("bundle_week", week)
                        put("bundle_day", weekDay)
                        put("is_current_day", isCurrentDay)
                        put("content_id", contentId)
                    },
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root: View?
        val binding = StoryPagerBinding.inflate(inflater, container, false)
        this.binding = binding
        root = binding.root
        return root
    }

    override fun onDestroyView() {
        backCallback.isEnabled = false
        backCallback.remove()
        // Tears down the progress bar before the view goes away, since the binding still points at
        // it here.
        binding.storyProgress.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pausing stops the slide timer while the fragment is not in the foreground; onResume
        // resumes it.
        binding.storyProgress.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.storyProgress.resume()
        if (::screenshotDetector.isInitialized) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val detector = screenshotDetector
                // Start watching the media store for new screenshots once
                if (detector.observer == null) {
                    val contentResolver = detector.context.contentResolver
                    // Observer callbacks are dispatched on the main thread through this handler.
                    val handler = Handler(Looper.getMainLooper())
                    val observer = ScreenshotObserver(detector, handler)
                    // The true flag also reports changes to descendant URIs, so individual new
                    // images trigger the observer.
                    contentResolver.registerContentObserver(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        true,
                        observer
                    )
                    // Keeping the observer marks the detector as active, so later resumes skip
                    // registration and onStop can unregister it.
                    detector.observer = observer
                }
            } else if (!permissionRequested) {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionRequested = true
                    // The result is not handled here; the permission check in a later onResume
                    // picks up a grant.
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        4165
                    )
                }
            } else {
                // Reached when the prompt was already shown and permission is still missing, so
                // every such resume logs one event.
                viewModel.analytics.trackMixpanelEvent("STR_Storage_Permission_Declined", null)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (::screenshotDetector.isInitialized) {
            val detector = screenshotDetector
            detector.observer?.let {
                detector.context.contentResolver.unregisterContentObserver(it)
            }
            // Clearing the reference lets the next onResume register a fresh observer.
            detector.observer = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backCallback.isEnabled = true
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        binding.timeText.text = resources.getString(
            R.string.week_x_day_y, args.week, args.weekDay
        )

        // Each new story value rebuilds the pager adapter and reconfigures the progress bar from
        // scratch.
        viewModel.story.observe(viewLifecycleOwner) { story ->
            val slides = story.content.sortedWith(SortValueComparator()).map { content ->
                Baby2BodySlide(
                    contentId = content.id,
                    title = content.title,
                    contentBucket = content.bucketType,
                    tagType = content.contentTagType,
                    videoUrl = content.videoUrl,
                    contentFile = content.contentFile,
                    premiumContent = content.premiumContent,
                    premiumPlaceholderImage = content.premiumPlaceholderImage,
                    slug = content.slug,
                    summary = content.summary,
                    content = content.content,
                    contentNavigation = content.contentNavigation,
                    contentNavigationPayload = content.getBreathePayload(),
                    dateAdded = content.dateAdded,
                    dateModified = content.dateModified,
                    active = content.active,
                    bookmarked = content.bookmarked,
                    userCompleted = content.completed,
                    contentType = content.contentType,
                )
            }

            binding.storyPager.run {
                setPageTransformer(DepthPageTransformer())
                adapter = StoryAdapter(requireContext(), slides.toMutableList())
            }

            binding.storyProgress.apply {
                slideTime = 15
                // Matches the size of the slides list, since the mapping keeps one slide per
                // content item.
                this.slides = story.content.count()
                onChangeSlide = SlideChangeHandler(this@StoryFragment, slides)
                onStoryFinished = StoryFinishedHandler(this@StoryFragment)
                onSwipeUp = SlideClickHandler(slides, this)
                // A completed story restarts at slide 0; otherwise it starts one past the
                // completed count, capped at the total, e.g. 5 items with 2 completed gives min(3,
                // 5) = 3, and 5 completed gives min(6, 5) = 5.
                currentSlide = if (story.userCompleted) 0
                    else min(
                        story.content.count { it.completed } + 1,
                        story.content.count()
                    )
                updateSlideBounds()
                segments = buildSegments()

                // When starting past the first slide, progress is reset and the change handler
                // runs once, so the handler sees the starting slide before the timer starts.
                if (currentSlide > 0) {
                    resetSlideProgress()
                    onChangeSlide.invoke(currentSlide)
                }
                start()
            }

            // Uses the same close path as the back button, so both end in the navigation observer
            // below.
            binding.nextButton.setOnClickListener {
                viewModel.close()
            }
        }

        // Closing and the end of the story both go back to daily bites; any other event is ignored.
        viewModel.navigation.observe(viewLifecycleOwner) { event ->
            when (event?.take()) {
                is CloseMarker, is HomeToDailyFile -> findNavController().popBackStack()
            }
        }
    }
}
