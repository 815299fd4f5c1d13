/*
 * Sends user identity, profile properties and app events to Mixpanel, AppsFlyer and Firebase
 * Analytics. Most tracking methods build an event name and sometimes properties. They pass these
 * to trackMixpanelEvent, which logs and then checks Mixpanel opt-out, and they usually send the
 * same name to AppsFlyer with a map. Registration and login first tie the Mixpanel distinct id to
 * the user, using alias or identify. Only then do they call sendUserProperties, so the profile and
 * super properties land on that identity, and Firebase gets user properties and sign_up or login
 * events.
 */
package app.home.tracking

import com.valvivik.android.domain.model.FitnessLevel
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import bookmarks.BookmarkCheck
import com.android.billingclient.api.Purchase
import com.appsflyer.AppsFlyerLib
import com.valvivik.android.R
import com.valvivik.android.data.BaseAnalyticsProperties
import com.valvivik.android.data.Profile
import com.valvivik.android.data.SignUpMethod
import com.valvivik.android.data.Stage
import com.valvivik.android.ui.getstarted.GetStartedBabyBirthDateFragment
import com.valvivik.android.ui.getstarted.GetStartedDueDateFragment
import com.valvivik.android.ui.getstarted.GetStartedHowSignUpFragment
import com.valvivik.android.ui.getstarted.GetStartedInterestFragment
import com.valvivik.android.ui.getstarted.GetStartedStageFragment
import com.valvivik.android.ui.getstarted.OnBoardingMelsVideoFragment
import com.valvivik.android.ui.getstarted.SignUpFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import logging.Log
import org.json.JSONObject
import app.persistence.DataStoreHolder as UserDataStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mixpanel.android.util.MPLog
import org.threeten.bp.LocalDate

class AnalyticsTracker @Inject constructor(
        val mixpanel: MixpanelAPI,
        val appsFlyer: AppsFlyerLib,
        private val dataStore: UserDataStore,
        bookmarkCheck: BookmarkCheck,
        val firebaseAnalytics: FirebaseAnalytics,
        @ApplicationContext val context: Context,
) {

    /**
     * Sent as the Install, Source and Campaign people properties in sendUserProperties.
     */
    private var installSource: String? = null
    private var source: String? = null
    private var campaign: String? = null

    /**
     * Both ids are read from the SDKs on each access rather than stored here.
     */
    val appsFlyerId: String? get() = appsFlyer.getAppsFlyerUID(context)
    val mixpanelId: String get() = mixpanel.distinctId

    private fun trackFirebaseEvent(event: String, params: Map<String, String?> = emptyMap()) {
        Log("Analytics Firebase: $event $params")
        firebaseAnalytics.logEvent(event, Bundle())

        Log("Analytics Firebase: $event $params")
    }

    fun sendUserProperties(userProfile: Profile, signUpMethod: SignUpMethod) {
        // Picks the date to report, with the due date first. A profile with both dateDue and
        // dateBirth set reports "Due Date". With neither set, the key is "TTC Date" and the value
        // is tryingToConceiveDate, whatever it holds.
        val (stageDateName, stageDateValue) = when {
            !userProfile.dateDue.isNullOrEmpty() -> "Due Date" to userProfile.dateDue
            !userProfile.dateBirth.isNullOrEmpty() -> "Baby Birth Date" to userProfile.dateBirth
            else -> "TTC Date" to userProfile.tryingToConceiveDate
        }

        // Uses the same precedence as the date choice above, so the stage label and the date key
        // always agree, e.g. Pregnant goes with Due Date.
        val stage = when { userProfile.dateDue.isNullOrEmpty().not() -> "Pregnant"
                           userProfile.dateBirth.isNullOrEmpty().not() -> "New Mom"
                           else -> "Trying to Conceive"
        }

        // People properties for the Mixpanel profile; Number of Sessions is fixed at 1 here, and
        // the date key varies with the stage.
        val params = mapOf(
            "Sign Up Date" to LocalDate.now().toString(),
            "\$name" to userProfile.firstName,
            "\$email" to userProfile.email,
            "User ID" to userProfile.userId.toString(),
            "Number of Sessions" to 1,
            "User Stage" to stage,
            stageDateName to stageDateValue,
            "Premium Enabled" to userProfile.premiumEnabled,
            "Signed Up Via" to signUpMethod.name,
            "Install" to installSource,
            "Source" to source,
            "Campaign" to campaign,
        )

        // Only this people.set call is skipped on opt-out; the super properties and the Firebase
        // calls below run either way.
        if (!mixpanel.hasOptedOutTracking()) {
            try {
                // The catch turns a NullPointerException from building or sending the JSON into a
                // Mixpanel log line instead of a crash.
                mixpanel.people.set(JSONObject(params))
            } catch (e: NullPointerException) {
                MPLog.e("MixpanelAPI.API", "Can't have null keys in the properties of setMap!")
            }
        }
        Log("Analytics: .people.setMap($params)")

        // Mixpanel attaches super properties to later tracked events, so events after this carry
        // the user ID, stage, sign-up date and First Session true.
        val superParams = mapOf(
            "First Session" to true,
            "User ID" to userProfile.userId.toString(),
            "Sign Up Date" to LocalDate.now().toString(),
            "Premium Enabled" to userProfile.premiumEnabled,
            stageDateName to stageDateValue,
            "User Stage" to stage,
        )

        mixpanel.registerSuperPropertiesMap(superParams)

        Log("Analytics: .registerSuperPropertiesMap($superParams)")

        // userId is converted with toString the same way as for Mixpanel, so both tools show the
        // same id string.
        firebaseAnalytics.setUserProperty("name", userProfile.firstName)
        Log("Analytics Firebase: firebaseAnalytics.setUserProperty(\"name\", ${userProfile.firstName})")

        firebaseAnalytics.setUserProperty("email", userProfile.email)
        Log("Analytics Firebase: firebaseAnalytics.setUserProperty(\"email\", ${userProfile.email})")

        firebaseAnalytics.setUserProperty("userId", userProfile.userId.toString())
        Log("Analytics Firebase: firebaseAnalytics.setUserProperty(\"userId\", ${userProfile.userId})")

        // The sign_up event carries signUpMethod.name as its method parameter.
        val signUpParams = Bundle().apply { putString("method", signUpMethod.name) }

        firebaseAnalytics.logEvent("sign_up", signUpParams)
        Log("Analytics Firebase: firebaseAnalytics.logEvent(sign_up, $signUpParams)")
    }

    /**
     * Packs the listed Purchase fields into one Mixpanel event, with no AppsFlyer call.
     * purchaseState is mapped from the billing library's constant to a label. Any value other than
     * PENDING or PURCHASED becomes UNSPECIFIED_STATE.
     */
    fun trackForcedPremiumPurchase(purchase: Purchase) {
        val json = JSONObject()
        json.put("isAcknowledged", purchase.isAcknowledged)
        json.put("developerPayload", purchase.developerPayload)
        json.put("isAutoRenewing", purchase.isAutoRenewing)
        json.put("orderId", purchase.orderId)
        json.put("originalJson", purchase.originalJson)
        val state = when (purchase.purchaseState) {
            Purchase.PurchaseState.PENDING -> "PENDING"
            Purchase.PurchaseState.PURCHASED -> "PURCHASED"
            else -> "UNSPECIFIED_STATE"
        }
        json.put("purchaseState", state)
        json.put("purchaseTime", purchase.purchaseTime)
        json.put("purchaseToken", purchase.purchaseToken)
        json.put("sku", purchase.sku)
        trackMixpanelEvent("IAP - FORCED PREMIUM", json)
    }

    /**
     * The same properties go to both tools in different shapes. AppsFlyer gets all four keys,
     * nulls included, and reference as the object itself. Mixpanel's JSON gets only the non-null
     * fields, with reference as its name. Example: with only contentId set, Mixpanel gets
     * {content_id} while AppsFlyer gets four keys, three of them null.
     */
    fun trackEvent(event: String, properties: BaseAnalyticsProperties) {
        val json = JSONObject()
        val propsAppsFlyer = mutableMapOf<String, Any?>(
            "bundle_id" to properties.bundleId,
            "email_id" to properties.emailId,
            "content_id" to properties.contentId,
            "reference" to properties.reference,
        )
        properties.bundleId?.let { json.put("bundle_id", it) }
        properties.emailId?.let { json.put("email_id", it) }
        properties.contentId?.let { json.put("content_id", it) }
        properties.reference?.let { json.put("reference", it.name) }
        appsFlyer.logEvent(context, event, propsAppsFlyer)
        trackMixpanelEvent(event, json)
    }

    /**
     * An empty params map sends null properties to Mixpanel instead of an empty JSON object;
     * AppsFlyer gets the map as given.
     */
    fun trackEventWithParams(event: String, params: Map<String, String>) {
        val json = JSONObject()
        params.forEach { (key, value) ->
            json.put(key, value)
        }
        appsFlyer.logEvent(context, event, params)
        trackMixpanelEvent(event, params.takeIf { it.isNotEmpty() }?.let { json })
    }

    /**
     * Logged even when the mixpanel.hasOptedOutTracking() check stops the send.
     */
    fun trackMixpanelEvent(event: String, jsonObject: JSONObject?) {
        Log("Analytics: $event $jsonObject")
        if (mixpanel.hasOptedOutTracking().not()) mixpanel.track(event, jsonObject)
    }

    /**
     * Steps 0 to 3 each map to one onboarding event, sent to both Mixpanel and AppsFlyer; any
     * other step sends nothing.
     */
    fun trackOnboardingStep(step: Int) {
        when (step) {
            0 -> {
                trackMixpanelEvent("FS - Onboarding - Frequency", null)
                appsFlyer.logEvent(context, "FS - Onboarding - Frequency", emptyMap())
            }
            1 -> {
                trackMixpanelEvent("FS - Onboarding - Expecting", null)
                appsFlyer.logEvent(context, "FS - Onboarding - Expecting", emptyMap())
            }
            2 -> {
                trackMixpanelEvent("FS - Onboarding - Pregnancy Count", null)
                appsFlyer.logEvent(context, "FS - Onboarding - Pregnancy Count", emptyMap())
            }
            3 -> {
                trackMixpanelEvent("FS - Onboarding - Goal", null)
                appsFlyer.logEvent(context, "FS - Onboarding - Goal", emptyMap())
            }
        }
    }

    /**
     * Identifies the Mixpanel user by userId before sendUserProperties, so the people properties
     * are set on that profile. Firebase then also gets the userId and a login event with the
     * method name.
     */
    fun onLogin(userProfile: Profile, signUpMethod: SignUpMethod) {

        mixpanel.identify(userProfile.userId.toString(), true)

        // Reads distinctId after identify, so the people profile uses the id just set.
        mixpanel.people.identify(mixpanel.distinctId)

        this.sendUserProperties(userProfile, signUpMethod)

        firebaseAnalytics.setUserProperty("userId", userProfile.userId.toString())
        Log("Analytics Firebase: firebaseAnalytics.setUserProperty(\"userId\", ${userProfile.userId})")

        val loginParams = Bundle().apply { putString("method", signUpMethod.name) }

        firebaseAnalytics.logEvent("login", loginParams)
        Log("Analytics Firebase: firebaseAnalytics.logEvent(login, $loginParams)")
    }

    /**
     * tab is a menu item resource id matched against R.id.fitness and R.id.more; taps on any other
     * tab are not tracked.
     */
    fun trackBottomNavTap(tab: Int) {
        when (tab) {
            R.id.fitness -> {
                trackMixpanelEvent("B2B - Fitness Studio Tapped", null)
                appsFlyer.logEvent(context,"B2B - Fitness Studio Tapped", emptyMap() )
            }
            R.id.more -> {
                trackMixpanelEvent("B2B - More Tapped", null)
                appsFlyer.logEvent(context,"B2B - More Tapped", emptyMap() )
            }
        }
    }

    /**
     * Sent to Mixpanel only: whether the whole exercise was completed, plus the progress value as
     * given.
     */
    fun trackAlleVikExercise(allComplete: Boolean, progress: Int) {
        val json = JSONObject()
        json.put("exercise_completed", allComplete)
        json.put("exercise_progress", progress)
        trackMixpanelEvent("EXC - Pelvic Floor Exercise", json)
    }

    /**
     * Order: registration event first, then the user ID and email calls against the same
     * mixpanel.distinctId value, then user properties last.
     */
    fun onRegistrationComplete(userProfile: Profile, signUpMethod: SignUpMethod) {

        trackMixpanelEvent("ONB - Completed Registration", null)
        appsFlyer.logEvent(context,"ONB - Completed Registration", emptyMap() )

        // Links the userId, and below also the email, to the current distinctId via alias, before
        // identify runs.
        mixpanel.alias(userProfile.userId.toString(), mixpanel.distinctId)
        // Crashlytics gets the same userId string, so crash reports can be matched with the
        // analytics user.
        FirebaseCrashlytics.getInstance().setUserId(userProfile.userId.toString())

        Log("Analytics: .alias(${userProfile.userId}, ${mixpanel.distinctId})")

        mixpanel.alias(userProfile.email, mixpanel.distinctId)
        Log("Analytics: .alias(${userProfile.email}, ${mixpanel.distinctId})")

        // identify is passed the existing distinctId, so the id stays the same; this and
        // people.identify prepare the profile for sendUserProperties.
        mixpanel.identify(mixpanel.distinctId, true)
        Log("Analytics: .identify(${mixpanel.distinctId})")

        mixpanel.people.identify(mixpanel.distinctId)

        this.sendUserProperties(userProfile, signUpMethod)
    }

    /**
     * Maps onboarding fragments to screen-view events by type, and the first matching is check
     * wins. GetStartedDueDateFragment and GetStartedBabyBirthDateFragment share ONB - Date Picker.
     * Any other fragment sends nothing.
     */
    fun trackScreenView(fragment: Fragment) {
        when {
            fragment is GetStartedStageFragment -> {
                trackMixpanelEvent("ONB - Stage Selection", null)
                appsFlyer.logEvent(context, "ONB - Stage Selection", emptyMap() )
            }
            fragment is GetStartedInterestFragment -> {
                trackMixpanelEvent("ONB - Interest Selection", null)
                appsFlyer.logEvent(context, "ONB - Interest Selection", emptyMap() )
            }
            fragment is GetStartedDueDateFragment -> {
                trackMixpanelEvent("ONB - Date Picker", null)
                appsFlyer.logEvent(context,"ONB - Date Picker", emptyMap() )
            }
            fragment is GetStartedBabyBirthDateFragment -> {
                trackMixpanelEvent("ONB - Date Picker", null)
                appsFlyer.logEvent(context,"ONB - Date Picker", emptyMap() )
            }
            fragment is GetStartedHowSignUpFragment -> {
                trackMixpanelEvent("ONB - Signup Method Selection", null)
                appsFlyer.logEvent(context,"ONB - Signup Method Selection", emptyMap() )
            }
            fragment is SignUpFragment -> {
                trackMixpanelEvent("ONB - Registration", null)
                appsFlyer.logEvent(context,"ONB - Registration", emptyMap() )
            }
            fragment is OnBoardingMelsVideoFragment -> {
                trackMixpanelEvent("ONB - Welcome Video", null)
                appsFlyer.logEvent(context,"ONB - Welcome Video", emptyMap() )
            }
        }
    }

    /**
     * Each stage sends its own event through trackEvent, so both Mixpanel and AppsFlyer get it
     * with the given properties; other Stage values send nothing.
     */
    fun trackStageSwitch(stage: Stage, properties: BaseAnalyticsProperties) {
        when (stage) {
            Stage.PREGNANT -> trackEvent("ACC - Switched to Pregnancy", properties)
            Stage.NEW_MOM -> trackEvent("ACC - New Mom Converted", properties)
            Stage.TRYING_TO_CONCEIVE -> trackEvent("ACC - TTC Converted", properties)
            else -> {}
        }
    }

    // workout: the events the workout screens send
    fun trackEvent(event: String) = trackEventWithParams(event, emptyMap())

    /**
     * Every value goes through a string template, so a null title or level is sent as the text
     * "null". For example, id 12 with no title gives Workout Id "12" and Workout Title "null".
     */
    fun trackWorkoutTappedFS(id: Int, title: String?, level: FitnessLevel?, completed: Boolean, week: Int) =
        trackEventWithParams("FS - Workout Tapped", mapOf("Workout Id" to "$id", "Workout Title" to "$title",
            "Workout Level" to "$level", "Workout Completed" to "$completed", "Fitness Current Week" to "$week"))

    fun trackWorkoutCompletedFS(id: Int, title: String?, level: FitnessLevel?, count: Int) =
        trackEventWithParams("FS - Workout Completed", mapOf("Workout Id" to "$id", "Workout Title" to "$title",
            "Workout Level" to "$level", "Exercise Count" to "$count"))
}
