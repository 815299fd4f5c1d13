/*
 * Hilt module installed in the singleton component that builds the app's shared objects. The
 * application context feeds secure SharedPreferences, wrapped in Baby2BodySharedPrefs, whose auth
 * token the OkHttp interceptor reads on every request. The one Retrofit built on that client
 * creates the three app service interfaces, while the video service gets a separate Retrofit and
 * client. The Room database hands DAOs to the repository implementations, and persistence bundles
 * it with the prefs and DataStore holder. Providers marked @Singleton run once per application
 * component; the rest, such as the use cases and cycle adapters, run on each injection but wrap
 * singleton repositories.
 */
package com.valvivik.android.di

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.room.Room
import api.model.ApiService
import api.model.RequestMapper
import api.model.VimeoVideoService
import app.b2b.remote.DeleteB2BActivityUseCase
import app.b2b.remote.DeleteB2BActivityUseCaseImpl
import app.b2b.remote.GetB2BActivitiesUseCase
import app.b2b.remote.GetB2BActivitiesUseCaseImpl
import app.b2b.remote.GetCompletionActivityUseCase
import app.b2b.remote.GetCompletionActivityUseCaseImpl
import app.b2b.remote.SaveB2BActivityUseCase
import app.b2b.remote.SaveB2BActivityUseCaseImpl
import app.b2b.remote.SyncB2BActivitiesUseCase
import app.b2b.remote.SyncB2BActivitiesUseCaseImpl
import app.b2b.remote.SyncUserCompletionActivitiesUseCase
import app.b2b.remote.SyncUserCompletionActivitiesUseCaseImpl
import app.config.LoggingInterceptorFactory
import app.config.SecurePrefsProvider
import app.cycle.CycleChangeSaver
import app.cycle.CycleStatusProvider
import app.cycle.CycleStatusSyncer
import app.cycle.DelegatingCycleChangeSaver
import app.cycle.DelegatingCycleStatusProvider
import app.cycle.DelegatingCycleStatusSyncer
import app.home.tracking.AnalyticsTracker
import app.home.tracking.InstabugTracker
import app.home.tracking.ReminderScheduler
import app.persistence.Baby2BodyDataStoreHolder
import app.persistence.Baby2BodyPersistence
import app.persistence.DataStoreHolder
import app.persistence.dataStore
import app.repository.B2BActivityApi
import app.repository.Baby2BodyRepository
import app.repository.BillingSubscriptionsRepository
import app.repository.BookmarksRepository
import app.repository.ContentRepository
import app.repository.EvveNexRepository
import app.repository.FitnessRepository
import app.repository.KitchenRepository
import app.repository.ReminderSettings
import app.repository.StoryRepository
import app.repository.UserPrivacyRepository
import app.repository.UserRepository
import app.repository.UserSessionRepository
import app.timeline.repository.GetTimelineUseCase
import app.timeline.repository.GetTimelineUseCaseImp
import app.vimeo.VimeoService
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.valvivik.android.R
import com.valvivik.android.data.remote.ActivityService
import com.valvivik.android.data.remote.CycleStatusService
import com.valvivik.android.data.repo.CycleStatusRepoImp
import com.valvivik.android.data.repo.TimeLineRepoImp
import com.valvivik.android.data.repo.UserActivityCompletionRepoImp
import com.valvivik.android.persistence.Baby2BodySharedPrefs
import com.valvivik.android.persistence.db.Baby2BodyDB
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.Locale
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * What the app's constructors ask for: storage, the REST client, analytics and the repositories.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    // Storage

    @Provides @Singleton
    fun sharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        SecurePrefsProvider.getSecurePreferences(context)

    /**
     * A single wrapper over the secure preferences, so the interceptor and every repository read
     * and write the same preferences object.
     */
    @Provides @Singleton
    fun sharedPrefs(preferences: SharedPreferences) = Baby2BodySharedPrefs(preferences)

    /**
     * Scoped so that the two holders below receive one shared DataStore instance instead of each
     * opening its own.
     */
    @Provides @Singleton
    fun dataStore(@ApplicationContext context: Context): DataStore<Preferences> = context.dataStore

    /**
     * Both this holder and the one below wrap the same store, so values written through either are
     * in that one store.
     */
    @Provides @Singleton
    fun dataStoreHolder(store: DataStore<Preferences>) = DataStoreHolder(store)

    @Provides @Singleton
    fun baby2BodyDataStoreHolder(store: DataStore<Preferences>) = Baby2BodyDataStoreHolder(store)

    /**
     * Room opens the database by this file name; changing the string would make the app open a
     * new, empty database file.
     */
    @Provides @Singleton
    fun database(@ApplicationContext context: Context): Baby2BodyDB =
        Room.databaseBuilder(context, Baby2BodyDB::class.java, "app_database").build()

    /**
     * Bundles the database, the preferences wrapper and the DataStore holder into one object that
     * many of the repositories below take instead of the three parts.
     */
    @Provides @Singleton
    fun persistence(db: Baby2BodyDB, prefs: Baby2BodySharedPrefs, store: DataStoreHolder) =
        Baby2BodyPersistence(db, prefs, store)

    // Network: the base URL is a setting (R.string.api_base_url); the saved token goes in the
    // Authorization header the way the server's auth scheme (rest-auth) expects.

    @Provides @Singleton
    fun okHttpClient(prefs: Baby2BodySharedPrefs): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val token = prefs.authToken
            // The token is read per request, not when the client is built, so a token saved or
            // cleared later applies without rebuilding this singleton; a null or empty token sends
            // the request unchanged, and a token abc is sent as Token abc.
            val request = if (token.isNullOrEmpty()) chain.request()
            else chain.request().newBuilder().header("Authorization", "Token $token").build()
            // proceed hands the request on to the logging interceptor added next, so what it logs
            // already carries the Authorization header.
            chain.proceed(request)
        }
        .addInterceptor(LoggingInterceptorFactory.createLogger())
        .build()

    /**
     * The base URL comes from a string resource; Retrofit rejects a base URL whose path does not
     * end in a slash, so a bad value fails when this provider first runs. Gson maps request and
     * response bodies.
     */
    @Provides @Singleton
    fun retrofit(@ApplicationContext context: Context, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(context.getString(R.string.api_base_url))
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * All three app service interfaces are created from this one Retrofit, so they share its base
     * URL, the token-adding client and the Gson converter.
     */
    @Provides @Singleton
    fun apiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    @Provides @Singleton
    fun activityService(retrofit: Retrofit): ActivityService = retrofit.create(ActivityService::class.java)

    @Provides @Singleton
    fun cycleStatusService(retrofit: Retrofit): CycleStatusService = retrofit.create(CycleStatusService::class.java)

    /**
     * The video API has its own base URL setting (R.string.video_api_base_url) and its own client:
     * the app's token is for the app's server only.
     */
    @Provides @Singleton
    fun videoService(@ApplicationContext context: Context): VimeoVideoService = Retrofit.Builder()
        .baseUrl(context.getString(R.string.video_api_base_url))
        .client(OkHttpClient.Builder().addInterceptor(LoggingInterceptorFactory.createLogger()).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(VimeoVideoService::class.java)

    /**
     * The connectivity cast holds because CONNECTIVITY_SERVICE always yields a ConnectivityManager
     * on Android.
     */
    @Provides @Singleton
    fun vimeoService(api: VimeoVideoService, @ApplicationContext context: Context) =
        VimeoService(api, context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    /**
     * Unscoped, so every object that asks for a RequestMapper gets a new one.
     */
    @Provides
    fun requestMapper() = RequestMapper()

    /**
     * Unscoped, so the default locale is read each time a dependent is built; an object created
     * before a locale change keeps the old Locale.
     */
    @Provides
    fun locale(): Locale = Locale.getDefault()

    // Analytics services are not rebuilt: Mixpanel starts opted out of tracking, so it sends nothing.

    @Provides @Singleton
    fun mixpanel(@ApplicationContext context: Context): MixpanelAPI =
        MixpanelAPI.getInstance(context, context.getString(R.string.mixpanel_token), true, false)

    /**
     * AppsFlyerLib.getInstance already returns one shared instance; the scope here only keeps the
     * reference.
     */
    @Provides @Singleton
    fun appsFlyer(): AppsFlyerLib = AppsFlyerLib.getInstance()

    @Provides @Singleton
    fun firebaseAnalytics(@ApplicationContext context: Context) = FirebaseAnalytics.getInstance(context)

    // Repositories and use cases

    @Provides @Singleton
    fun userActivityCompletionRepo(api: ActivityService, db: Baby2BodyDB) =
        UserActivityCompletionRepoImp(api, db.userActivityCompletionDao(), db.b2bActivityDao())

    /**
     * Returns the singleton repository itself, so each B2BActivityApi injection, though unscoped,
     * is the same object and all the use cases below share it.
     */
    @Provides
    fun b2bActivityApi(repo: UserActivityCompletionRepoImp): B2BActivityApi = repo

    /**
     * Built from the mapper, the cycle status REST service and the cycle status DAO; being a
     * singleton, it is the one repository behind all three cycle adapters below.
     */
    @Provides @Singleton
    fun cycleStatusRepo(mapper: RequestMapper, service: CycleStatusService, db: Baby2BodyDB) =
        CycleStatusRepoImp(mapper, service, db.cycleStatusDao())

    /**
     * The timeline repository's only dependency is the timeline DAO from the database.
     */
    @Provides @Singleton
    fun timeLineRepo(db: Baby2BodyDB) = TimeLineRepoImp(db.timeLineDao())

    /**
     * Each injection wraps the shared B2BActivityApi in a new use case; UserRepository below takes
     * one as its sync step.
     */
    @Provides
    fun syncB2BActivities(api: B2BActivityApi): SyncB2BActivitiesUseCase = SyncB2BActivitiesUseCaseImpl(api)

    /**
     * Because this repository is a singleton, the sync use case it receives is created once, when
     * the repository is first built, and kept for its whole life.
     */
    @Provides @Singleton
    fun userRepository(
        api: ApiService, prefs: Baby2BodySharedPrefs, mapper: RequestMapper, analytics: AnalyticsTracker,
        persistence: Baby2BodyPersistence, sync: SyncB2BActivitiesUseCase,
    ) = UserRepository(api, prefs, mapper, analytics, persistence, sync)

    @Provides @Singleton
    fun userSessionRepository(
        prefs: Baby2BodySharedPrefs, analytics: AnalyticsTracker, instabug: InstabugTracker,
        persistence: Baby2BodyPersistence, api: ApiService,
    ) = UserSessionRepository(prefs, analytics, instabug, persistence, api)

    /**
     * From here to the privacy repository, each repository is built once and differs only in which
     * of ApiService, RequestMapper, persistence, prefs and analytics it takes.
     */
    @Provides @Singleton
    fun appRepository(prefs: Baby2BodySharedPrefs, mapper: RequestMapper, api: ApiService) =
        Baby2BodyRepository(prefs, mapper, api)

    @Provides @Singleton
    fun billingRepository(api: ApiService, mapper: RequestMapper, analytics: AnalyticsTracker) =
        BillingSubscriptionsRepository(api, mapper, analytics)

    @Provides @Singleton
    fun bookmarksRepository(api: ApiService, persistence: Baby2BodyPersistence, mapper: RequestMapper) =
        BookmarksRepository(api, persistence, mapper)

    @Provides @Singleton
    fun contentRepository(api: ApiService, mapper: RequestMapper) = ContentRepository(api, mapper)

    @Provides @Singleton
    fun evveNexRepository(api: ApiService, persistence: Baby2BodyPersistence, mapper: RequestMapper) =
        EvveNexRepository(api, persistence, mapper)

    @Provides @Singleton
    fun kitchenRepository(api: ApiService, persistence: Baby2BodyPersistence, mapper: RequestMapper) =
        KitchenRepository(api, persistence, mapper)

    @Provides @Singleton
    fun fitnessRepository(persistence: Baby2BodyPersistence, api: ApiService, mapper: RequestMapper) =
        FitnessRepository(persistence, api, mapper)

    @Provides @Singleton
    fun storyRepository(persistence: Baby2BodyPersistence, api: ApiService, mapper: RequestMapper) =
        StoryRepository(persistence, api, mapper)

    @Provides @Singleton
    fun userPrivacyRepository(api: ApiService, mapper: RequestMapper) = UserPrivacyRepository(api, mapper)

    /**
     * Combines the stored preferences with the reminder scheduler, the only provider here that
     * takes ReminderScheduler.
     */
    @Provides @Singleton
    fun reminderSettings(prefs: Baby2BodySharedPrefs, scheduler: ReminderScheduler) =
        ReminderSettings(prefs, scheduler)

    // Cycle tracking (the view model's status provider, syncer and change saver over the cycle status repository)
    @Provides
    fun cycleStatusProvider(repo: CycleStatusRepoImp): CycleStatusProvider = DelegatingCycleStatusProvider(repo)

    /**
     * Like the provider above, a new adapter per injection, yet every adapter delegates to the one
     * CycleStatusRepoImp, so reading status, syncing and saving changes all go through that single
     * repository.
     */
    @Provides
    fun cycleStatusSyncer(repo: CycleStatusRepoImp): CycleStatusSyncer = DelegatingCycleStatusSyncer(repo)

    @Provides
    fun cycleChangeSaver(repo: CycleStatusRepoImp): CycleChangeSaver = DelegatingCycleChangeSaver(repo)

    // Timeline and activity logs (use cases over B2BActivityApi, the timeline flow)
    @Provides
    fun getB2BActivities(api: B2BActivityApi): GetB2BActivitiesUseCase =
        GetB2BActivitiesUseCaseImpl(api)

    /**
     * As with the other B2B use cases, unscoped and built over the single repository that
     * B2BActivityApi returns.
     */
    @Provides
    fun deleteB2BActivity(api: B2BActivityApi): DeleteB2BActivityUseCase =
        DeleteB2BActivityUseCaseImpl(api)

    @Provides
    fun syncUserCompletionActivities(api: B2BActivityApi): SyncUserCompletionActivitiesUseCase =
        SyncUserCompletionActivitiesUseCaseImpl(api)

    @Provides
    fun getCompletionActivity(api: B2BActivityApi): GetCompletionActivityUseCase =
        GetCompletionActivityUseCaseImpl(api)

    @Provides
    fun saveB2BActivity(api: B2BActivityApi): SaveB2BActivityUseCase =
        SaveB2BActivityUseCaseImpl(api)

    /**
     * Reads through TimeLineRepoImp, whose only dependency here is the timeline DAO.
     */
    @Provides
    fun getTimeline(repo: TimeLineRepoImp): GetTimelineUseCase =
        GetTimelineUseCaseImp(repo)
}
