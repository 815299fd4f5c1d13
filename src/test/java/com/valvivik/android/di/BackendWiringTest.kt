package com.valvivik.android.di

import app.home.tracking.AnalyticsTracker
import app.repository.BookmarksRepository
import app.repository.EvveNexRepository
import app.repository.FetchResult
import app.repository.Result
import app.repository.Result2
import app.repository.UserRepository
import bookmarks.BookmarkCheck
import com.valvivik.android.TestBackend
import com.valvivik.android.data.ContentType
import com.valvivik.android.data.OnBoardingSelection
import com.valvivik.android.data.Profile
import com.valvivik.android.data.Stage
import com.valvivik.android.domain.model.Baby2BodyContent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate

/** The app's repositories, wired by the app's Hilt module, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class BackendWiringTest {
    private lateinit var users: UserRepository
    private lateinit var zenDen: EvveNexRepository
    private lateinit var bookmarks: BookmarksRepository

    @Before
    fun setUp() {
        TestBackend.start()
        val context = RuntimeEnvironment.getApplication()
        val prefs = AppModule.sharedPrefs(AppModule.sharedPreferences(context))
        val api = AppModule.apiService(AppModule.retrofit(context, AppModule.okHttpClient(prefs)))
        val holder = AppModule.dataStoreHolder(AppModule.dataStore(context))
        val persistence = AppModule.persistence(AppModule.database(context), prefs, holder)
        val analytics = AnalyticsTracker(
            AppModule.mixpanel(context), AppModule.appsFlyer(), holder, BookmarkCheck(),
            AppModule.firebaseAnalytics(context), context
        )
        val mapper = AppModule.requestMapper()
        users = AppModule.userRepository(
            api, prefs, mapper, analytics, persistence, AppModule.syncB2BActivities(
                AppModule.userActivityCompletionRepo(AppModule.activityService(AppModule.retrofit(context, AppModule.okHttpClient(prefs))), persistence.db)
            )
        )
        zenDen = AppModule.evveNexRepository(api, persistence, mapper)
        bookmarks = AppModule.bookmarksRepository(api, persistence, mapper)
    }

    private fun signUp(email: String) = runBlocking {
        users.createUser(OnBoardingSelection(Stage.PREGNANT, dueDate = LocalDate.now().plusMonths(3)), email, "Ana", "secret123")
    }

    @Test
    fun registration_thenLoginChecksThePassword() = runBlocking {
        val email = "wiring-${System.nanoTime()}@example.com"
        assertEquals("Ana", ((signUp(email) as Result.Success).data as Profile).firstName)
        assertEquals(Result.Canceled, users.logInUser(email, "wrong-password"))
        assertTrue(users.logInUser(email, "secret123") is Result.Success)
    }

    @Test
    fun bookmark_addListRemove() = runBlocking {
        signUp("bookmarks-${System.nanoTime()}@example.com")
        val week = (zenDen.fetchContent(1) as FetchResult.Success).value as List<*>
        // bookmarks list articles, recipes and media, not exercises
        val content = week.filterIsInstance<Baby2BodyContent>().first { it.contentType != ContentType.exercise }
        assertTrue(zenDen.editBookmarkOnContent(content, true) is FetchResult.Success)
        val listed = (bookmarks.getBookmarkedContent() as Result2.Success).value as List<*>
        assertEquals(listOf(content.id), listed.map { (it as Baby2BodyContent).id })
        assertTrue(bookmarks.removeContent(content) is Result2.Success)
        assertEquals(emptyList<Any>(), (bookmarks.getBookmarkedContent() as Result2.Success).value)
    }
}
