/*
 * Robolectric tests of FitnessStudioBundleActivity, started with the same bundleId and
 * firstWorkout extras as in the studio. userWithPlan creates a user, sets the fitness profile with
 * a direct PUT, and generates and sorts the week's bundles through the app's FitnessRepository. It
 * also sets token, which call needs, so every test runs it first. startWorkout launches the
 * activity. The tests step exercises through FitnessStudioBundleViewModel and compare the screens
 * with the bundle that served() reads back from the backend.
 */
package com.valvivik.android.ui.fitness

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import app.repository.BundleOrderComparator
import app.repository.FitnessRepository
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valvivik.android.R
import com.valvivik.android.TestBackend
import com.valvivik.android.data.FitnessStudioBundleMedia
import com.valvivik.android.data.OnBoardingSelection
import com.valvivik.android.data.Stage
import com.valvivik.android.domain.model.Bundle
import com.valvivik.android.ui.fitness.fragment.FitnessStudioBundleFragment
import com.valvivik.android.ui.fitness.viewmodel.FitnessStudioBundleDetailViewModel
import com.valvivik.android.ui.fitness.viewmodel.FitnessStudioBundleViewModel
import com.valvivik.android.ui.getstarted.GetStartedActivity
import com.valvivik.android.ui.getstarted.ResetPasswordViewModel
import com.valvivik.android.ui.paywall.PayWallFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** The workout: started the way the studio's cards start it (bundleId, firstWorkout). */
@RunWith(RobolectricTestRunner::class)
class WorkoutTest {

    /**
     * The new user's auth token, read from the app's stored preferences and sent by call.
     */
    private lateinit var token: String
    /**
     * The detail view model's bundle repository, used to generate workouts and read the cached
     * bundles.
     */
    private lateinit var fitness: FitnessRepository

    @Before
    fun backend() {
        TestBackend.start()
    }

    @Test
    fun firstWorkout_runsFromDetailsThroughEveryExerciseToThePhotoScreen() {
        // The first bundle in BundleOrderComparator order, started as the first workout.
        val bundle = userWithPlan().first()
        val activity = startWorkout(bundle, firstWorkout = true)
        val action = activity.findViewById<Button>(R.id.actionButton)
        assertEquals(activity.getString(R.string.start), action.text.toString())

        action.performClick()
        idle()
        assertEquals(R.id.bundle_dest, navController(activity).currentDestination!!.id)
        val player = currentScreen(activity) as FitnessStudioBundleFragment
        val viewModel = ViewModelProvider(player)[FitnessStudioBundleViewModel::class.java]
        var last: FitnessStudioBundleMedia? = null
        // Runs once per exercise in the bundle. Waiting for a media object that is not the last
        // one seen keeps one item from being counted twice. onWorkoutCompleted then reports the
        // end so the next exercise loads.
        repeat(bundle.content!!.size) {
            // Each exercise's video is resolved through the video API, then its end is reported.
            waitFor("the next exercise's video") { viewModel.media.value.let { it != null && it !== last } }
            last = viewModel.media.value
            viewModel.onWorkoutCompleted()
        }
        // After the last exercise the player navigates to the finish destination.
        waitFor("the photo screen") { navController(activity).currentDestination!!.id == R.id.bundle_finish_dest }
        waitFor("the workout summary") { activity.findViewById<TextView>(R.id.workoutNameLabel)?.text.toString() == bundle.title }
        // completedLabel is expected to show the bundle's minutes, and durationLabel its number of
        // exercises.
        assertEquals("${bundle.minutes}", activity.findViewById<TextView>(R.id.completedLabel).text.toString())
        assertEquals("${bundle.content!!.size}", activity.findViewById<TextView>(R.id.durationLabel).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cameraShooter).visibility)
        // The backend marks the whole bundle completed once every exercise has been reported.
        assertTrue(served(bundle).get("user_completed").asBoolean)
    }

    @Test
    fun otherWorkoutWithoutPremium_leadsToThePaywall() {
        // The second bundle, started without the first-workout flag.
        val bundle = userWithPlan()[1]
        val activity = startWorkout(bundle, firstWorkout = false)
        val action = activity.findViewById<Button>(R.id.actionButton)
        // The label changes to the premium text only after the activity has loaded, so it is
        // polled.
        waitFor("the premium gate") { action.text.toString() == activity.getString(R.string.join_premium_and_start) }

        action.performClick()
        idle()
        assertEquals(R.id.bundle_paywall_dest, navController(activity).currentDestination!!.id)
        assertTrue(currentScreen(activity) is PayWallFragment)
    }

    @Test
    fun finishedExercise_reachesTheBackendAndIsShownDone() {
        val bundle = userWithPlan().first()
        val activity = startWorkout(bundle, firstWorkout = true)
        activity.findViewById<Button>(R.id.actionButton).performClick()
        idle()
        val player = currentScreen(activity) as FitnessStudioBundleFragment
        val viewModel = ViewModelProvider(player)[FitnessStudioBundleViewModel::class.java]
        waitFor("the first exercise's video") { viewModel.media.value != null }
        val first = viewModel.media.value!!
        // The video was resolved through the video API, which gets no app token.
        assertEquals("", TestBackend.server.lastVideoAuthorization)

        viewModel.onWorkoutCompleted()
        // The next exercise is detected by a new, non-null media object.
        waitFor("the second exercise") { viewModel.media.value !== first && viewModel.media.value != null }
        val content = served(bundle).getAsJsonArray("content").map { it.asJsonObject }
        // Only the reported exercise is marked done, and the bundle as a whole is not yet
        // completed.
        assertTrue(content.single { it.get("id").asInt == first.contentId }.get("user_completed").asBoolean)
        assertFalse(served(bundle).get("user_completed").asBoolean)
        // With exercises left, the player stays on the bundle destination.
        assertEquals(R.id.bundle_dest, navController(activity).currentDestination!!.id)
    }

    /** A new user with a fitness plan, and the week's bundles loaded the way the studio tab loads them. */
    private fun userWithPlan(): List<Bundle> {
        // The activity only provides view models whose repositories are used. The user is created
        // on the IO dispatcher before the token is read.
        val activity = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
        val users = ViewModelProvider(activity)[ResetPasswordViewModel::class.java].repository
        val details = ViewModelProvider(activity)[FitnessStudioBundleDetailViewModel::class.java]
        runBlocking(Dispatchers.IO) {
            users.createUser(OnBoardingSelection(stage = Stage.TRYING_TO_CONCEIVE), "fit-${UUID.randomUUID()}@example.com", "Ann", "password123")
        }
        token = details.userRepository.sharedPreferences.authToken!!
        // The fitness profile is stored on the backend before fetchFitnessDataAndGenerateWorkouts
        // runs.
        call("PUT", "api/v/2/profile/fitness/", """{"exercise_goal_per_week": 3, "fitness_level": "Beginner"}""")
        fitness = details.bundleRepository
        // The bundles are read back from the repository's cache after generation, sorted with the
        // app's comparator.
        return runBlocking(Dispatchers.IO) {
            fitness.fetchFitnessDataAndGenerateWorkouts()
            fitness.cache.getFitnessBundles().sortedWith(BundleOrderComparator())
        }
    }

    private fun startWorkout(bundle: Bundle, firstWorkout: Boolean): FitnessStudioBundleActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), FitnessStudioBundleActivity::class.java)
            .putExtras(bundleOf("bundleId" to bundle.id, "firstWorkout" to firstWorkout))
        val activity = Robolectric.buildActivity(FitnessStudioBundleActivity::class.java, intent).setup().get()
        // Returns only once the header shows the bundle's title, meaning its details have loaded.
        waitFor("the bundle details") { activity.findViewById<TextView>(R.id.headerTitle)?.text.toString() == bundle.title }
        return activity
    }

    /** The bundle as the backend serves it now. */
    private fun served(bundle: Bundle): JsonObject {
        // Asks for the bundle's week filtered to the Fitness type. single() fails unless exactly
        // one result has the bundle's id.
        val page = JsonParser.parseString(call("GET", "api/v/2/bundles/?week=${bundle.weekBundle}&type=Fitness")).asJsonObject
        return page.getAsJsonArray("results").map { it.asJsonObject }.single { it.get("id").asInt == bundle.id }
    }

    /**
     * A null body makes the request bodiless, as GET needs. The response is closed by use, and a
     * missing body fails on !!.
     */
    private fun call(method: String, path: String, body: String? = null): String {
        val request = Request.Builder().url("http://127.0.0.1:${TestBackend.server.port()}/$path")
            .header("Authorization", "Token $token")
            .method(method, body?.toRequestBody("application/json".toMediaType()))
            .build()
        OkHttpClient().newCall(request).execute().use { return it.body!!.string() }
    }

    /**
     * The activity's navigation lives in the NavHostFragment with id fitness_bundle_nav_host.
     */
    private fun navController(activity: FitnessStudioBundleActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.fitness_bundle_nav_host) as NavHostFragment).navController

    /**
     * The visible screen is that host's primary child fragment.
     */
    private fun currentScreen(activity: FitnessStudioBundleActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.fitness_bundle_nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Up to 300 rounds of idle and a 10 ms sleep, about 3 s. The error names what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(300) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Runs the tasks queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
