/*
 * Shows a weekly fitness summary as pages in a ViewPager2, linked to a TabLayout. The init block
 * inflates the layout, attaches one adapter that is created lazily, and connects the tabs to the
 * pager. updateSummary turns a GoalSummary into four page items, working out the weekly-goal and
 * next-plan labels from weekdays in UTC. It then replaces the adapter's list and hides the
 * spinner.
 */
package com.valvivik.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.ui.GoalSummaryAdapter
import app.ui.GoalSummaryAdapterFactory
import app.ui.NoOpTabConfigurator
import app.ui.SummaryItem
import app.ui.SummaryType
import app.ui.WeeklyGoalItem
import logging.Logger
import com.valvivik.android.R
import com.valvivik.android.data.GoalSummary
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * Container that shows the fitness goal summary in a paged carousel
 */
class Baby2BodyGoalSummary(context: Context, attrs : AttributeSet?) : FrameLayout(context, attrs, 0) {

    lateinit var loading: ProgressBar
    /**
     * Through lazy, init and every later updateSummary call share one adapter instance.
     */
    private val adapterLazy = lazy(GoalSummaryAdapterFactory(context))
    private fun getAdapter(): GoalSummaryAdapter = adapterLazy.value

    init {
        val view = inflate(context, R.layout.layout_fitness_studio_goal_summary, this)

        val pager = view.findViewById<ViewPager2>(R.id.carousel)
        pager.adapter = getAdapter()
        loading = view.findViewById(R.id.summaryLoading)

        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)
        val tabConfigurationStrategy = NoOpTabConfigurator
        // The mediator keeps a tab for each page and keeps the selected tab and the current page
        // in step.
        TabLayoutMediator(
                tabLayout, pager,
                tabConfigurationStrategy
        ).attach()



    }

    fun updateSummary(summary: GoalSummary) {
        loading.isVisible = false

        val planStartDate =
                try {
                    // Only the first ten characters are parsed, as an ISO date. A string shorter
                    // than ten characters also throws and ends up in the catch, which falls back
                    // to today.
                    LocalDate.parse(summary.userJoinDate.substring(0, 10))
                } catch (t: Throwable) {
                    Logger.d(t, "Invalid fitness plan date ${summary.userJoinDate}")
                    // This fallback uses UTC, like now below.
                    LocalDate.now(ZoneId.of("UTC"))
                }

        val now = LocalDate.now(ZoneId.of("UTC"))

        // This is the weekday before the plan's start weekday, the last day of a plan week. For a
        // Monday start it is "SUNDAY".
        val planWeekEndsTomorrow = planStartDate.minusDays(1).dayOfWeek.name
        // For a Monday start with goals left: if today is Saturday, tomorrow is SUNDAY and the
        // text says "by tomorrow night". If today is Sunday, tomorrow matches the start day and
        // the text names "Sunday". Every other day also names "Sunday".
        val goalLabel = when {
            summary.weeklyGoalsLeft > 0 -> {
                val tomorrowday = now.plusDays(1).dayOfWeek.name
                if (tomorrowday == planStartDate.dayOfWeek.name)
                     context.getString(R.string.do_x_more_workouts_by_x_night, summary.weeklyGoalsLeft, planWeekEndsTomorrow.toLowerCase().capitalize())
                else if (tomorrowday == planWeekEndsTomorrow) context.getString(R.string.do_x_more_workouts_by_tomorrow_night, summary.weeklyGoalsLeft)
                else context.getString(R.string.do_x_more_workouts_by_x_night, summary.weeklyGoalsLeft, planWeekEndsTomorrow.toLowerCase().capitalize())
            }
            else -> {
                context.getString(R.string.well_done_you_reached_your_goal_tada)
            }
        }

        // Only the first branch compares full dates. The later branches compare weekdays only, so
        // any past start on today's weekday counts as "arrived today".
        val (planTitle, planDayLabel) = when {
            planStartDate.isAfter(now) -> {
                context.getString(R.string.your_new_plan_arrives_on) to context.getString(R.string.next_x, planStartDate.dayOfWeek.name.toLowerCase().capitalize())
            }
            now.dayOfWeek.name == planStartDate.dayOfWeek.name -> {
                context.getString(R.string.your_new_plan_arrived) to context.getString(R.string.today_tada)
            }
            now.plusDays(1).dayOfWeek == planStartDate.dayOfWeek -> {
                context.getString(R.string.your_new_plan_arrives) to context.getString(R.string.tomorrow_box)
            }
            else -> {
                context.getString(R.string.your_new_plan_arrives_on) to planStartDate.dayOfWeek.name.toLowerCase().capitalize()
            }
        }
        // The item order fixes the page order: weekly goal, next plan date, exercise time, then
        // exercises completed.
        with(getAdapter()) {
            //populate your items list
            items = listOf(
                    WeeklyGoalItem(
                            context.getString(R.string.weekly_goal),
                            goalLabel,
                            SummaryType.WEEKLY_GOAL,
                            summary.weeklyGoalsDone,
                            summary.weeklyGoalsLeft
                    ),
                    SummaryItem(
                            planTitle,
                            planDayLabel,
                            SummaryType.NEXT_PLAN_DATE
                    ),
                    SummaryItem(
                            context.getString(R.string.exercise_time_this_week),
                            context.getString(R.string.x_minutes, summary.workoutDuration / 60),
                            SummaryType.EXERCISE_TIME
                    ),
                    SummaryItem(
                            context.getString(R.string.exercise_completed_this_week),
                            summary.workoutsDone.toString(),
                            SummaryType.EXERCISES_COMPLETED
                    )
            )
            // Called after items is replaced, so the pager rebinds every page.
            notifyDataSetChanged()
        }
    }

}
