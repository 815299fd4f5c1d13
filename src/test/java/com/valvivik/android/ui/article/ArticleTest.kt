/*
 * Robolectric tests of the article screen for recipes, text articles, videos and audio. Each test
 * runs as a newly signed-up user, using shared helpers from the content package. Ratings are
 * checked through the dialog shown and through the ratings in the user's data export. Video tests
 * follow navigation into the player and compare its media URL. The audio test drives a Robolectric
 * media player shadow through play, pause, lifecycle and seeking.
 */
package com.valvivik.android.ui.article

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.repository.KitchenResult
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.JsonObject
import app.repository.UserSessionRepository
import com.valvivik.android.R
import com.valvivik.android.TestBackend
import com.valvivik.android.content.awaitUntil
import com.valvivik.android.content.backendPost
import com.valvivik.android.content.idle
import com.valvivik.android.content.nav
import com.valvivik.android.content.row
import com.valvivik.android.content.screen
import com.valvivik.android.content.selectTab
import com.valvivik.android.content.signUp
import com.valvivik.android.content.startMain
import com.valvivik.android.data.BucketType
import com.valvivik.android.data.ContentType
import com.valvivik.android.domain.model.Baby2BodyContent
import com.valvivik.android.ui.dailybites.DailyBitesScreens
import com.valvivik.android.ui.kitchen.KitchenFragment
import com.valvivik.android.ui.main.MainActivity
import com.valvivik.android.ui.more.backendExport
import com.valvivik.android.ui.simplevideoplayer.SimpleVideoPlayerFragment
import common.ContentNavigationAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class ArticleTest {

    @Test
    fun recipe_showsItsIngredients_andAGoodRatingIsSentWithItsThanks() {
        val (main, session) = openKitchenArticle("Overnight oats with berries")
        val article = main.screen as ArticleFragment
        // The ingredients arrive after loading, so the test waits until the list has children.
        awaitUntil("the recipe") { article.binding.ingredientsList.childCount > 0 }
        assertEquals(View.VISIBLE, article.binding.ingredientsCard.visibility)
        assertEquals(View.GONE, article.binding.displayCard.visibility)

        // Per the checks below, the slightly smiling face sends a rating of 4 and shows the thanks
        // dialog.
        article.binding.slightlySmilingEmoji.performClick()
        assertEquals(main.getString(R.string.great_to_hear), title(waitForDialog()))
        // The button is disabled once a rating is sent.
        assertFalse(article.binding.slightlySmilingEmoji.isEnabled)
        // single() asserts that exactly one rating reached the backend for this user.
        val rating = ratings(session.getUserSession().authToken!!).single()
        assertEquals(4, rating.get("rating").asInt)
        assertEquals(article.args.contentId, rating.get("content").asInt)
    }

    @Test
    fun lowRating_opensTheRatingCommentWithTheScore_andAFailedRatingShowsTheError() {
        val (main, session) = openKitchenArticle("Folate: why it matters")
        val article = main.screen as ArticleFragment
        awaitUntil("the article body") { article.binding.body.text.isNotEmpty() }
        assertEquals(View.VISIBLE, article.binding.displayCard.visibility)

        // The confused face does not send a rating directly. It opens the rating comment
        // destination with a score of 2.
        article.binding.confusedEmoji.performClick()
        idle()
        assertEquals(R.id.kitchen_rating_dest, main.nav.currentDestination!!.id)
        assertEquals(2, main.nav.currentBackStackEntry!!.arguments!!.getInt("score"))

        // Pops back to the article before the next rating attempt.
        main.nav.popBackStack()
        idle()
        // The account deleted on the server: the rating is refused.
        backendPost("api/v/2/forget/", session.getUserSession().authToken!!)
        (main.screen as ArticleFragment).binding.neutralEmoji.performClick()
        assertEquals(main.getString(R.string.there_is_something_wrong), title(waitForDialog()))
    }

    @Test
    fun video_showsThePreviewFromTheVideoApi_andATapPlaysItInThePlayer() {
        signUp()
        val main = startMain()
        main.selectTab(R.id.kitchen)
        val kitchen = main.screen as KitchenFragment
        main.row(R.id.list, "Overnight oats with berries")
        // The video recipes are in week 2: loaded through the kitchen's own repository.
        val week2 = runBlocking(Dispatchers.IO) { kitchen.viewModel.contentRepository.fetchContent(2) } as KitchenResult.Success
        // Takes the first week-2 item whose content type is video. The list is cast item by item
        // because the result value is untyped.
        val video = (week2.value as List<*>).map { it as Baby2BodyContent }.first { it.contentType == ContentType.video }
        // Navigates with a ContentNavigationAction built from the video's own fields, typed as
        // MyFood and video.
        main.nav.navigate(ContentNavigationAction(video.id, null, video.title, video.time, null, BucketType.MyFood, ContentType.video))
        idle()
        val article = main.screen as ArticleFragment
        // The bottom layout only becomes visible once the preview has loaded.
        awaitUntil("the video preview") { article.binding.bottomLayout.visibility == View.VISIBLE }

        article.binding.bottomIconFirst.performClick()
        idle()
        assertEquals(R.id.kitchen_video_player_dest, main.nav.currentDestination!!.id)
        assertTrue(main.screen is SimpleVideoPlayerFragment)
        val player = main.findViewById<PlayerView>(R.id.videoPlayer).player as ExoPlayer
        val url = main.nav.currentBackStackEntry!!.arguments!!.getString("url")!!
        // Only the prefix is fixed: the server's media path, the preview id and a dash. The rest
        // of the URL may vary.
        assertTrue(url, url.startsWith("http://127.0.0.1:${TestBackend.server.port()}/media/videos/${video.getVideoPreviewId()}-"))
        // The player must play exactly the URL that was passed as the navigation argument, and
        // start playing at once.
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)
        main.findViewById<View>(R.id.mute).performClick()
        assertEquals(0f, player.volume)
        // Closing the player returns to the article.
        main.findViewById<View>(R.id.close).performClick()
        idle()
        assertTrue(main.screen is ArticleFragment)
    }

    @Test
    fun videoPlayer_withoutUrl_goesStraightBack() {
        // openMain lands on the daily bites destination. The assertion below shows that the
        // player, given no URL, pops back to it.
        val main = DailyBitesScreens.openMain()
        // The article passes a null link when the video API has no stream for the video.
        main.navController.value!!.navigate(R.id.video_player_dest, Bundle().apply { putString("url", null) })
        idle()
        assertEquals(R.id.daily_bites_dest, main.nav.currentDestination!!.id)
    }

    @Test
    fun audio_playsPausesAndStepsThroughTheRecording() {
        signUp()
        val main = startMain()
        main.selectTab(R.id.zen_den)
        val url = "http://127.0.0.1:${TestBackend.server.port()}/media/audio/body-scan.mp3"
        // The media player shadow needs media info for this data source before it can prepare. The
        // arguments are a duration of 100 000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(100_000, 0))
        main.row(R.id.list, "Body scan for better sleep").performClick()
        idle()
        val article = main.screen as ArticleFragment
        // Worked case: 100 000 ms is 1 min 40 s, shown as "01:40" once the player has prepared.
        awaitUntil("the player to be prepared") { article.binding.titleText.text == "01:40" }
        assertEquals(View.VISIBLE, article.binding.audioCard.visibility)

        // The info icon toggles playback. The first tap starts it, and the tap at the end pauses
        // it.
        article.binding.infoIcon.performClick()
        assertEquals(true, article.mediaPlayer!!.isPlaying)
        // Leaving the app pauses the recording; coming back plays it on.
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // Pause and stop are called in the order the framework uses, then start and resume, so the
        // article's lifecycle handling runs.
        instrumentation.callActivityOnPause(main)
        instrumentation.callActivityOnStop(main)
        assertFalse(article.mediaPlayer!!.isPlaying)
        instrumentation.callActivityOnStart(main)
        instrumentation.callActivityOnResume(main)
        idle()
        assertEquals(true, article.mediaPlayer!!.isPlaying)
        article.binding.firstIcon.performClick()
        // After the first icon is tapped, position 1000 ms on the seek bar reads as "00:01" in the
        // label.
        assertEquals(1_000, article.binding.seekBar.progress)
        assertEquals("00:01", article.binding.labelText4.text.toString())
        article.binding.infoIcon.performClick()
        assertFalse(article.mediaPlayer!!.isPlaying)
    }

    /** Opens a week-1 kitchen item; returns the main screen and the app's session store. */
    private fun openKitchenArticle(title: String): Pair<MainActivity, UserSessionRepository> {
        signUp()
        val main = startMain()
        main.selectTab(R.id.kitchen)
        // The session store is taken from the kitchen fragment, so ratings are read with the token
        // the app itself saved.
        val session = (main.screen as KitchenFragment).userSessionRepository
        main.row(R.id.list, title).performClick()
        idle()
        return main to session
    }

    private fun title(dialog: AlertDialog) =
        dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    private fun waitForDialog(): AlertDialog {
        // Polls until the latest dialog is an AlertDialog that is showing, then returns that same
        // dialog.
        awaitUntil("a dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** The ratings the stand-in backend holds for the user (from the user's data export). */
    private fun ratings(token: String): List<JsonObject> =
        backendExport(token).getAsJsonArray("ratings").map { it.asJsonObject }
}
