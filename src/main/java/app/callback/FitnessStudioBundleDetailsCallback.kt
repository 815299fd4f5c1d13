package app.callback

/** The host of the bundle details screen: the music toggle connects or drops the Spotify remote. */
interface FitnessStudioBundleDetailsCallback {
    fun onSpotifyEnabled()
    fun onSpotifyDisabled()
}
