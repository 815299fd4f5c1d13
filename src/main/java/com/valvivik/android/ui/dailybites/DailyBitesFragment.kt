/*
 * Shows a daily story screen that greets the user by pregnancy stage, shows the current story's
 * cover image and up to three titles, and lets the user move between stories. The view model
 * drives everything through LiveData: each observer writes into the view binding, and click
 * listeners built from the latest story info send user actions back. The binding exists only
 * between onCreateView and onDestroyView. All observers are tied to viewLifecycleOwner so that
 * they stop before the binding is cleared. The loading flag mirrors whether the progress spinner
 * is shown.
 */
package com.valvivik.android.ui.dailybites

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.valvivik.android.R
import com.valvivik.android.data.ContentType
import com.valvivik.android.data.Stage
import com.valvivik.android.databinding.DailyBitesFragmentBinding
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import app.support.CancelDialogListener
import app.support.DismissDialogListener
import app.support.SortValueComparator
import app.support.SortValueComparatorCopy
import app.nav.FutureDailyBiteError
import app.nav.GenericError
import jp.wasabeef.glide.transformations.BlurTransformation
import logging.Logger
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import app.util.isToday
import kotlin.math.abs

/**
 * Hilt entry point, so that the viewModels() delegate below can get an injected
 * DailyBitesViewModel.
 */
@AndroidEntryPoint
class DailyBitesFragment : Fragment() {

    internal val viewModel: DailyBitesViewModel by viewModels()

    /**
     * Non-null only while the view exists; every binding!! access assumes the fragment is between
     * onCreateView and onDestroyView.
     */
    private var binding: DailyBitesFragmentBinding? = null

    /**
     * Set to true when the progress observer shows the spinner, and set back to false when it
     * hides it or when a story arrives.
     */
    internal var loading = false

    /**
     * Lazy, so resources are read on first use inside an observer, when the fragment is attached,
     * rather than at construction.
     */
    private val placeholderDrawableLazy = lazy {
        ResourcesCompat.getDrawable(resources, R.drawable.tips_placeholder, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DailyBitesFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Drops the view references so the destroyed view hierarchy is not kept alive while the
        // fragment instance lives on.
        binding = null
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Default blurred background, shown until the profile observer loads the user's own
        // picture into the same view.
        Glide.with(requireActivity())
            .load(R.drawable.default_blurred_background_profile_picture)
            .into(binding!!.imageBackground)

        viewModel.progressVisibilityLiveData.observe(
            viewLifecycleOwner,
            Observer { visibility ->
                binding!!.loadingProgress.visibility = visibility
                loading = visibility == View.VISIBLE
            }
        )

        viewModel.currentStoryInfoLiveData.observe(
            viewLifecycleOwner,
            Observer { storyInfo ->

                // Set week number and day number
                binding!!.weekAndDay.text =
                    resources.getString(R.string.week_x_day_y, storyInfo.week, storyInfo.weekDay)

                // Set click listeners
                binding!!.image.setOnClickListener(StoryCardClickListener(this, storyInfo))

                // Listeners are rebuilt on every emission so that each captures the newest
                // storyInfo rather than a stale one.
                binding!!.start.setOnClickListener(
                    StoryButtonClickListener(
                        this,
                        storyInfo
                    )
                )

                binding!!.next.setOnClickListener(NextStoryClickListener(this))
                binding!!.prev.setOnClickListener(PrevStoryClickListener(this))
            }
        )

        viewModel.profileLiveDataExposed.observe(
            viewLifecycleOwner, Observer {
                val stage = it.userType

                // Each stage fills the greeting and subtitle differently; for any other stage both
                // views keep their previous text.
                when (stage) {
                    Stage.PREGNANT -> {
                        binding!!.name.text =
                            resources.getString(R.string.hello_name, it.firstName)
                        val daysToGo = it.getCurrentDaysToGo()
                        // Positive counts use the "days to go" text; zero or negative counts use
                        // the past-due plural with the absolute value, so -3 gives the plural form
                        // for 3.
                        binding!!.daysToGo.text = if (daysToGo > 0) {
                            resources.getString(R.string.you_have_x_days_to_go, it.getCurrentDaysToGo())
                        } else {
                            resources.getQuantityString(
                                R.plurals.x_days_past_due,
                                abs(daysToGo),
                                abs(daysToGo)
                            )
                        }
                    }

                    Stage.NEW_MOM -> {
                        // With no birth date, nothing is written and the greeting views keep
                        // whatever they showed before.
                        it.dateBirth?.let { date ->
                            with(binding!!) {
                                name.text = resources.getString(R.string.your_little_one_is)
                                daysToGo.text = getAgeHuman(date)
                            }
                        }
                    }

                    Stage.TRYING_TO_CONCEIVE -> {
                        // trying to conceive
                        binding!!.name.text =
                            resources.getString(R.string.hello_name, it.firstName)
                        binding!!.daysToGo.text =
                            resources.getString(R.string.today_is_a_good_day_for_a_good_day)
                    }
                    else -> {
                        // Do nothing
                    }
                }

                // Replaces the default background with the user's picture. BlurTransformation(25,
                // 3) blurs it, and RGB_565 decoding uses two bytes per pixel instead of four.
                Glide.with(requireActivity())
                    .load(it.pictureUrl)
                    .placeholder(R.drawable.default_background_profile_picture)
                    .apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565))
                    .apply(RequestOptions()
                        .transform(BlurTransformation(25, 3)))
                    .into(binding!!.imageBackground)
            }
        )

        viewModel.currentStoryLiveData.observe(
            viewLifecycleOwner, Observer {
                // A story arriving also ends the loading state, even if no progress update
                // follows.
                binding!!.loadingProgress.visibility = View.GONE
                loading = false
                // Picks the cover from the first uncompleted item in comparator order, or else
                // from the item with the lowest sortValue. With sortValues 1 (done) and 2 (not
                // done), item 2 is used; if all are done, item 1 is used.
                Glide.with(requireActivity())
                    .load(
                        /**
                         * Content file of the first uncompleted item, or else of the item with the lowest sort value.
                         */
                        it.content.sortedWith(SortValueComparator())
                            .firstOrNull { !it.completed }
                            ?.contentFile ?: it.content.minByOrNull { it.sortValue }?.contentFile
                    )
                    .error(placeholderDrawableLazy.value)
                    .placeholder(placeholderDrawableLazy.value)
                    .centerCrop()
                    .into(binding!!.image)

                // The border marks a story the user has not completed yet.
                binding!!.imageBorder.visibility = if (!it.userCompleted) View.VISIBLE else View.GONE

                // Only the first three tips or articles by sort order get a title; with fewer, the
                // remaining title views are left empty.
                listOf(binding!!.title1, binding!!.title2, binding!!.title3).forEach { it.text = null }
                // Titles are cleared first on the line above, so a story with fewer than three
                // tips or articles does not show titles left over from the previous story.
                it.content.filter { it.contentType == ContentType.tip || it.contentType == ContentType.article }
                    .sortedWith(SortValueComparatorCopy())
                    .forEachIndexed { index, item ->
                        when (index) {
                            0 -> binding!!.title1.text = item.title
                            1 -> binding!!.title2.text = item.title
                            2 -> binding!!.title3.text = item.title
                            else -> {
                                // Ignored.
                            }
                        }
                    }
            }
        )

        // The event's payload type chooses the dialog; a null marker or any other type shows
        // nothing.
        viewModel.noStoriesEventLiveData.observe(
            viewLifecycleOwner,
            Observer { singleUseMarker ->
                when (singleUseMarker?.take()) {
                    is FutureDailyBiteError -> {
                        AlertDialog.Builder(requireContext())
                            .setTitle(getString(R.string.future_daily_bite_error_title))
                            .setMessage(getString(R.string.future_daily_bite_error_message))
                            .setPositiveButton(
                                android.R.string.ok,
                                DismissDialogListener
                            )
                            .show()
                    }

                    is GenericError -> {
                        AlertDialog.Builder(requireContext())
                            .setTitle(getString(R.string.generic_error_title))
                            .setMessage(getString(R.string.generic_error_message))
                            .setPositiveButton(
                                android.R.string.ok,
                                CancelDialogListener
                            )
                            .show()
                    }
                    else -> {
                        // No action performed.
                    }
                }

            }
        )

        viewModel.previousArrowEnabledLiveData.observe(
            viewLifecycleOwner,
            Observer { nextIconEnabled ->
                with(binding!!.next) {
                    // A false flag dims the view to 30% opacity; only alpha changes, and the click
                    // listener stays in place.
                    alpha = if (nextIconEnabled) 1.0f else 0.3f
                }
            }
        )

        viewModel.nextArrowEnabledLiveData.observe(
            viewLifecycleOwner,
            Observer { prevIconEnabled ->
                with(binding!!.prev) {
                    // Same dimming rule as above, applied to the other arrow view.
                    alpha = if (prevIconEnabled) 1.0f else 0.3f
                }
            }
        )
    }

    /**
     * Age since the given date of birth, e.g. "1 year, 2 months old", using at most two parts.
     */
    private fun getAgeHuman(dateBirth: String): String {
        // The birth date must be ISO yyyy-MM-dd; any other non-blank format makes LocalDate.parse
        // throw DateTimeParseException.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        if (dateBirth.isBlank()) {
            Logger.log("We shouldn't be calculating age human with dateBirth empty")
            return getString(R.string.x_days, 0)
        }
        val dob = LocalDate.parse(dateBirth, formatter)
        if (dob.isToday()) {
            return getString(R.string.zero_days_old)
        }
        val now = LocalDate.now()
        val humanAge = StringBuilder("")
        var parts = 0

        // Each unit is measured from the date of birth advanced by the larger units already
        // counted, so every value is a remainder: years, then months past those years, then weeks,
        // then days.
        val years = dob.until(now, ChronoUnit.YEARS)
        if (abs(years) > 0L) {
            humanAge.append(resources.getQuantityString(R.plurals.x_years, years.toInt(), years))
            parts = 1
        }

        // Years and months are both always appended when non-zero. Together they can fill both of
        // the two allowed parts, which then rules out weeks and days.
        val months = dob.plusYears(years).until(now, ChronoUnit.MONTHS)
        if (abs(months) > 0L) {
            if (humanAge.isNotEmpty()) {
                humanAge.append(", ")
            }
            humanAge.append(resources.getQuantityString(R.plurals.x_months, months.toInt(), months))
            parts++
        }

        // Weeks are still computed when not shown, because the days step below builds on them. For
        // a birth 10 days ago this gives 1 week and 3 days, so the result is "1 week, 3 days old".
        val weeks = dob.plusYears(years).plusMonths(months).until(now, ChronoUnit.WEEKS)
        if (abs(weeks) > 0L && parts < 2) {
            if (humanAge.isNotEmpty()) {
                humanAge.append(", ")
            }
            humanAge.append(resources.getQuantityString(R.plurals.x_weeks, weeks.toInt(), weeks))
            parts++
        }

        val days = dob.plusYears(years).plusMonths(months).plusWeeks(weeks).until(now, ChronoUnit.DAYS)
        // With 1 year and 2 months already present, parts is 2, so weeks and days are skipped and
        // the result is "1 year, 2 months old".
        if (abs(days) > 0L && parts < 2) {
            if (humanAge.isNotEmpty()) {
                humanAge.append(", ")
            }
            humanAge.append(resources.getQuantityString(R.plurals.x_days, days.toInt(), days))
        }

        // Fallback so the result never reads just " old" when every unit came out zero.
        if (humanAge.isEmpty()) {
            humanAge.append("0")
        }
        return humanAge.append(" old").toString()
    }
}
