/*
 * End-to-end Robolectric tests of the timeline screen. Each test signs up a new trying-to-conceive
 * user, goes from the splash screen to the main screen's More tab and into the timeline, then taps
 * through the UI and checks both the views and what the backend stores. signUp sets the token
 * field, and request uses that token to post and read completions directly, so signUp must run
 * before postCompletion or completions. Loading happens off the main thread, so the tests poll
 * with waitFor and idle. layOut forces list layout so that rows exist to inspect.
 */
package com.valvivik.android.timeline

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.activitylog.ActivityLogActionSheet
import app.activitylog.TimelineActivityItem
import app.tracking.ActivityType
import app.ui.SheetDialogFragment
import app.util.getWeekBuckets
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valvivik.android.R
import com.valvivik.android.TestBackend
import com.valvivik.android.data.OnBoardingSelection
import com.valvivik.android.data.Stage
import com.valvivik.android.ui.getstarted.ResetPasswordViewModel
import com.valvivik.android.ui.getstarted.GetStartedActivity
import com.valvivik.android.ui.main.MainActivity
import com.valvivik.android.ui.splash.SplashScreenActivity
import com.valvivik.android.ui.timeline.ActivityLogCountFragment
import com.valvivik.android.ui.timeline.JournalLogFragment
import com.valvivik.android.ui.timeline.TimeLineFragment
import com.valvivik.android.ui.timeline.TimeLineViewModel
import com.valvivik.android.ui.timeline.WorkoutLogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class TimelineTest {

    /**
     * Auth token of the user created by the latest signUp. request sends it as "Token <value>", so
     * every backend helper depends on signUp having run first.
     */
    private lateinit var token: String

    @Before
    fun backend() {
        // Runs before each test, so both the app's network calls and request() reach the local
        // test server.
        TestBackend.start()
    }

    @Test
    fun timeline_syncsTheServersEntriesIntoItsWeeks() {
        signUp()
        // These entries are posted straight to the backend before any app screen starts. They can
        // only appear in the timeline if its first sync fetched them.
        postCompletion("""{"activity_id": 5, "text": "logged elsewhere", "week": 1}""")
        postCompletion("""{"activity_id": 3, "number": "64.05", "week": 1}""")
        val main = startFromSplash()
        val timeline = openTimeline(main)
        val entries = entryTexts(timeline)
        assertTrue(entries.toString(), entries.any { it.contains("logged elsewhere") })
        // Weights are shown to one place, halves rounded up.
        assertTrue(entries.toString(), entries.contains("64.1 kg"))
        // The stored last sync date is non-zero only if the sync that openTimeline waited for
        // saved its time.
        assertNotEquals(0L, vm(timeline).userRepository.sharedPreferences.lastSyncDate)
        // A visible list means the timeline left its empty state once entries arrived.
        assertEquals(View.VISIBLE, timeline.binding!!.list.visibility)
    }

    @Test
    fun weekBuckets_endWithTheWeekHoldingToday() {
        // Worked case: start is today minus 10 days, so the second bucket begins today minus 3
        // days and its week contains today. A third bucket would begin 4 days in the future, so
        // exactly two buckets are expected.
        val start = LocalDate.now().minusDays(10)
        assertEquals(listOf(start, start.plusWeeks(1)), getWeekBuckets(start))
    }

    @Test
    fun logSheet_offersTheTypesAndOpensTheirLogScreens() {
        signUp()
        val timeline = openTimeline(startFromSplash())
        // The floating button opens the action sheet, which is then looked up by the tag "sheet"
        // in the timeline's child fragment manager.
        timeline.binding!!.fab.performClick()
        idle()
        val sheet = timeline.childFragmentManager.findFragmentByTag("sheet") as ActivityLogActionSheet
        val grid = sheet.requireView().findViewById<RecyclerView>(R.id.rv_actions)
        // Without an explicit measure and layout the grid has no row views, and childCount would
        // be zero.
        layOut(grid)
        val names = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
        // A trying-to-conceive user also gets cycle tracking and body temperature.
        assertEquals(listOf("Cycle tracking", "Workout", "Weight", "Body temperature", "Water", "Journal"), names)
        // Index 4 in the expected list is "Water", so this tap should open the count log screen.
        grid.getChildAt(4).performClick()
        idle()
        assertTrue(currentScreen(timeline) is ActivityLogCountFragment)
    }

    @Test
    fun countLog_stepsTheValue_savesIt_andTheTimelineShowsTheBanner() {
        signUp()
        val main = startFromSplash()
        val timeline = openTimeline(main)
        // Calls the fragment's matches with the water type directly, skipping the sheet. The next
        // screen is expected to be the count log.
        timeline.matches(0, ActivityType.WaterIntake)
        idle()
        val log = currentScreen(timeline) as ActivityLogCountFragment
        // Touches are sent only after callbackHost is set on the log screen.
        waitFor { log.callbackHost != null }
        // The view bound as logo acts as the plus control here. It gets a raw DOWN then UP touch
        // pair rather than performClick, so its touch handling is what runs.
        val plus = log.binding!!.logo
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle()
        assertEquals("2", log.binding!!.ticker.text)
        log.binding!!.action.performClick()
        waitFor { currentScreen(timeline) is TimeLineFragment }
        // The completion is found by its activity key, not by its position in the server's list.
        val saved = completions().first { it["activity"].asJsonObject["key"].asString == "water-intake" }
        assertEquals(2.0, saved["number"].asString.toDouble(), 0.0)
        // Advances the main looper clock by 300 ms, so work posted with a delay up to that length
        // runs before the banner text is searched for.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        // texts walks the whole window, so the banner is found wherever it sits in the view tree.
        assertTrue(texts(main.window.decorView).contains("Your water intake has been added to timeline!"))
    }

    @Test
    fun countLog_temperatureInFahrenheitIsConverted() {
        signUp()
        val timeline = openTimeline(startFromSplash())
        timeline.matches(0, ActivityType.BodyTemperature)
        idle()
        val log = currentScreen(timeline) as ActivityLogCountFragment
        waitFor { log.callbackHost != null }
        // Worked case: 37 °C × 9/5 + 32 = 98.6 °F, which is the value the ticker must show after
        // the title tap switches the unit.
        assertEquals("37", log.binding!!.ticker.text)
        log.binding!!.title.performClick()
        waitFor { log.binding!!.ticker.text == "98.6" }
        assertEquals("°F", log.binding!!.caption.text.toString())
        // Saved in celsius whatever the unit shown.
        log.binding!!.action.performClick()
        waitFor { currentScreen(timeline) is TimeLineFragment }
        val saved = completions().first { it["activity"].asJsonObject["key"].asString == "body-temperature" }
        // A small tolerance allows for rounding when the shown Fahrenheit value is turned back
        // into Celsius.
        assertEquals(37.0, saved["number"].asString.toDouble(), 0.001)
    }

    @Test
    fun journal_newNote_thenEditItFromTheEntrySheet() {
        signUp()
        val timeline = openTimeline(startFromSplash())
        timeline.matches(0, ActivityType.Journal)
        idle()
        val journal = currentScreen(timeline) as JournalLogFragment
        journal.binding!!.input.setText("first note")
        journal.binding!!.save.performClick()
        // Waits for both the return to the timeline and the new text, since the entry only shows
        // once the list has refreshed.
        waitFor { currentScreen(timeline) is TimeLineFragment && entryTexts(timeline).any { it.contains("first note") } }
        // single() also asserts that the server holds exactly one completion. Its id is kept to
        // prove that the edit below changes this row instead of adding one.
        val id = completions().single()["id"].asInt

        // Tapping an entry opens a SheetDialogFragment. It is registered under RESULT_KEY in the
        // timeline's parent fragment manager, not in the timeline's own.
        entryViews(timeline).first().performClick()
        idle()
        val sheet = timeline.parentFragmentManager.findFragmentByTag(SheetDialogFragment.RESULT_KEY) as SheetDialogFragment
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.list).let { layOut(it) }
        rows.getChildAt(0).performClick()  // Edit
        idle()
        val edit = currentScreen(timeline) as JournalLogFragment
        // The edit screen fills its input after it opens, so the text is polled rather than read
        // once.
        waitFor { edit.binding!!.input.text.toString() == "first note" }
        edit.binding!!.input.setText("edited note")
        edit.binding!!.save.performClick()
        waitFor { currentScreen(timeline) is TimeLineFragment }
        val all = completions()
        // One completion with the same id and the new text shows that editing updated the stored
        // entry.
        assertEquals(1, all.size)
        assertEquals(id, all[0]["id"].asInt)
        assertEquals("edited note", all[0]["text"].asString)
    }

    @Test
    fun workoutLog_savesTheAnswerAndTheDuration() {
        signUp()
        val timeline = openTimeline(startFromSplash())
        timeline.matches(0, ActivityType.WorkoutSession)
        idle()
        val workout = currentScreen(timeline) as WorkoutLogFragment
        // The picker is changed only once selectedId is no longer -1.
        waitFor { workout.selectedId != -1 }
        workout.binding!!.valuePicker.setSelectedIndex(1, false)
        workout.binding!!.save.performClick()
        waitFor { currentScreen(timeline) is TimeLineFragment }
        val saved = completions().single()
        assertEquals("workout-session", saved["activity"].asJsonObject["key"].asString)
        // The last answer comes first in the picker; 1 hour and the preselected 15 minutes.
        assertEquals("01:15:00", saved["time"].asString)
        assertEquals(4, saved["activity_answer_ids"].asJsonArray[0].asInt)
    }

    @Test
    fun deleteEntry_marksItDeletedOnTheServer_andTheTimelineDropsIt() {
        signUp()
        // A single entry is seeded, so deleting it must leave the timeline in its Empty state.
        postCompletion("""{"activity_id": 3, "number": "64", "week": 1}""")
        val timeline = openTimeline(startFromSplash())
        entryViews(timeline).first().performClick()
        idle()
        val sheet = timeline.parentFragmentManager.findFragmentByTag(SheetDialogFragment.RESULT_KEY) as SheetDialogFragment
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.list).let { layOut(it) }
        rows.getChildAt(0).performClick()  // Delete (weight has no Edit)
        waitFor { vm(timeline).uiState.value == TimeLineViewModel.UiState.Empty }
        // The deleted entry is still returned by the server with is_deleted set, so deletion is a
        // flag on the record rather than a removal.
        assertTrue(completions().single()["is_deleted"].asBoolean)
    }

    // ------------------------------------------------------------------ helpers

    private fun signUp() {
        // The activity exists only to reach ResetPasswordViewModel's repository. createUser runs
        // on the IO dispatcher inside runBlocking, so the account exists before the method
        // continues.
        val activity = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
        val repository = ViewModelProvider(activity)[ResetPasswordViewModel::class.java].repository
        // A random address gives each test its own account on the shared backend.
        val email = "tia-${UUID.randomUUID()}@example.com"
        runBlocking(Dispatchers.IO) {
            repository.createUser(OnBoardingSelection(stage = Stage.TRYING_TO_CONCEIVE), email, "Tia", "password123")
        }
        // A splash activity is only created, not fully set up, to read the saved auth token. The
        // !! fails the test if createUser stored none.
        token = Robolectric.buildActivity(SplashScreenActivity::class.java).create().get()
            .userSessionRepository.sharedPreferences.authToken!!
    }

    /**
     * Every call goes to the completion endpoint with page_size=100. The method and optional body
     * choose between listing and posting. HttpURLConnection throws from inputStream on an error
     * status, which fails the test.
     */
    private fun request(method: String, body: String?): String {
        val c = URL("http://127.0.0.1:${TestBackend.server.port()}/api/v/3/activity/user/completion/?page_size=100")
            .openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Token $token")
        if (body != null) {
            // doOutput must be set before the output stream is opened, or no body can be written.
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    private fun postCompletion(completion: String) {
        // The backend takes a batch, so the single completion is wrapped in a one-item
        // "completions" array.
        request("POST", """{"completions": [$completion]}""")
    }

    /**
     * Only the "results" array of the first page is read. With page_size=100, up to 100
     * completions are seen.
     */
    private fun completions(): List<JsonObject> =
        JsonParser.parseString(request("GET", null)).asJsonObject["results"].asJsonArray.map { it.asJsonObject }

    private fun startFromSplash(): MainActivity {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        var next: android.content.Intent? = null
        // nextStartedActivity hands out a queued intent only once, so it is captured as soon as it
        // appears.
        waitFor { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        // MainActivity is built from the intent the splash sent, so it receives the same extras
        // the app would pass.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        // The More tab must be selected first, because openTimeline navigates with the action from
        // More.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.more
        idle()
        return main
    }

    /** From the More tab's timeline row, as the user gets there; waits for the first sync. */
    private fun openTimeline(main: MainActivity): TimeLineFragment {
        // Uses the action from the More destination, which startFromSplash made current.
        main.navController.value!!.navigate(R.id.action_more_to_timeline_graph)
        idle()
        // The timeline is two levels down: the activity's NavHostFragment, then that host's
        // primary child fragment.
        val host = main.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        val timeline = host.childFragmentManager.primaryNavigationFragment as TimeLineFragment
        // Returns only once loading has ended and the view model holds activities, so tests start
        // after the first sync.
        waitFor { vm(timeline).uiState.value != TimeLineViewModel.UiState.Loading && vm(timeline).activities.isNotEmpty() }
        return timeline
    }

    /**
     * The fragment is the ViewModelStore owner, so repeated calls return one instance for that
     * fragment.
     */
    private fun vm(timeline: TimeLineFragment) = ViewModelProvider(timeline)[TimeLineViewModel::class.java]

    /** Measures and lays out a list so that its rows exist. */
    private fun layOut(list: RecyclerView): RecyclerView = list.apply {
        // An exact 1000 × 4000 px frame gives room for several rows to be created at once.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 4000)
    }

    /**
     * The timeline's parent manager is the nav host's child manager, so its primary fragment is
     * whichever destination is on screen.
     */
    private fun currentScreen(timeline: TimeLineFragment): Fragment? =
        timeline.parentFragmentManager.primaryNavigationFragment

    /**
     * Each list row holds a timeline_layout. Its TimelineActivityItem children are collected in
     * row order, and other child views are skipped by the safe cast.
     */
    private fun entryViews(timeline: TimeLineFragment): List<TimelineActivityItem> {
        val list = timeline.binding!!.list
        layOut(list)
        return (0 until list.childCount).flatMap { i ->
            val layout = list.getChildAt(i).findViewById<android.view.ViewGroup>(R.id.timeline_layout)
            (0 until layout.childCount).mapNotNull { layout.getChildAt(it) as? TimelineActivityItem }
        }
    }

    private fun entryTexts(timeline: TimeLineFragment) = entryViews(timeline).map { it.binding.activityDesc.text.toString() }

    /**
     * Recurses through view groups and collects the text of every TextView. Views of any other
     * kind add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Up to 1500 rounds of draining the main looper, then sleeping 10 ms so background threads can
     * progress. That is about 15 s of sleep before the AssertionError.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(1500) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    /**
     * Runs every task currently queued on the main looper, without advancing the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
