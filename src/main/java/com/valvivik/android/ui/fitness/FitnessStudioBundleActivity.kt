/*
 * Activity that hosts the workout navigation graph and holds two optional connections for its
 * fragments. onCreate checks for Google Play services before creating the Cast context, then sets
 * the graph with the launch extras as its start arguments. Through the details callback, fragments
 * turn a Spotify app-remote connection on or off; the activity keeps at most one stored connection
 * and drops it when disabled or destroyed. start is the entry point that supplies the extras the
 * graph expects.
 */
package com.valvivik.android.ui.fitness

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.callback.FitnessStudioBundleDetailsCallback
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.spotify.android.appremote.api.ConnectionParams
import com.spotify.android.appremote.api.Connector
import com.spotify.android.appremote.api.SpotifyAppRemote
import com.valvivik.android.R
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger

/**
 * Hosts the workout screens (bundle details, player, end-of-workout photo) in their own graph; the
 * start extras (bundleId, firstWorkout) are the details screen's arguments.
 */
@AndroidEntryPoint
class FitnessStudioBundleActivity : AppCompatActivity(), FitnessStudioBundleDetailsCallback {

    /**
     * Holds at most one connection: a newer one replaces and disconnects the older one, and
     * onSpotifyDisabled and onDestroy clear it.
     */
    var spotifyAppRemote: SpotifyAppRemote? = null
    var playServicesAvailable = false
    /**
     * Assigned only when Play services are present; reading it while playServicesAvailable is
     * false throws, because the lateinit property was never set.
     */
    lateinit var castContext: CastContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playServicesAvailable = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
        // Creating the shared Cast context needs Play services, so it runs only after the
        // availability check succeeds.
        if (playServicesAvailable) castContext = CastContext.getSharedInstance(this)
        setContentView(R.layout.fitness_studio_bundle_activity)
        // Only on first creation: after recreation the NavHostFragment restores its own graph and
        // back stack, and setting the graph again would reset them.
        if (savedInstanceState == null) {
            val host = supportFragmentManager.findFragmentById(R.id.fitness_bundle_nav_host) as NavHostFragment
            host.navController.setGraph(R.xml.fitness_bundle_graph, intent.extras)
        }
    }

    override fun onSpotifyEnabled() {
        // Client id and redirect URI come from string resources; showAuthView(true) lets the
        // Spotify app show its authorization screen when the user has not yet granted access.
        val params = ConnectionParams.Builder(getString(R.string.spotify_client_id))
            .setRedirectUri(getString(R.string.spotify_redirect_uri))
            .showAuthView(true)
            .build()
        SpotifyAppRemote.connect(this, params, object : Connector.ConnectionListener {
            override fun onConnected(spotifyAppRemote: SpotifyAppRemote) {
                // The connection can complete after the activity is destroyed; it is closed at
                // once so that it does not outlive the screen.
                if (this@FitnessStudioBundleActivity.isDestroyed) {
                    SpotifyAppRemote.disconnect(spotifyAppRemote)
                    return
                }
                // If enabling runs twice before the first connection returns, both can complete;
                // the stored older one is disconnected unless it is this very object, so only the
                // latest is kept.
                this@FitnessStudioBundleActivity.spotifyAppRemote
                    ?.takeIf { it !== spotifyAppRemote }
                    ?.let { SpotifyAppRemote.disconnect(it) }
                this@FitnessStudioBundleActivity.spotifyAppRemote = spotifyAppRemote
            }

            override fun onFailure(error: Throwable) {
                // On failure the error is only logged, and any connection already stored stays as
                // it was.
                Logger.error(error, "Spotify connection failed")
            }
        })
    }

    override fun onSpotifyDisabled() {
        // The null check makes this harmless to call when no connection exists, as onDestroy does.
        spotifyAppRemote?.let { SpotifyAppRemote.disconnect(it) }
        spotifyAppRemote = null
    }

    override fun onDestroy() {
        // Disconnects before super.onDestroy; a connection that arrives later is caught by the
        // isDestroyed check in onConnected.
        onSpotifyDisabled()
        super.onDestroy()
    }

    companion object {
        /**
         * The extra keys must match the argument names in fitness_bundle_graph, because onCreate
         * passes the extras straight to setGraph.
         */
        fun start(context: Context, bundleId: Int, firstWorkout: Boolean) {
            context.startActivity(
                Intent(context, FitnessStudioBundleActivity::class.java)
                    .putExtras(bundleOf("bundleId" to bundleId, "firstWorkout" to firstWorkout))
            )
        }
    }
}
