package flags

import javax.inject.Inject

/** Feature switches the timeline view model is given; it reads none of them yet. */
class FeatureFlags @Inject constructor()
