package app.nav

/** The user has no fitness profile yet: the studio opens the plan setup. */
object OpenSetupFitnessPlan : Marker

/** The user has a fitness profile: the studio shows its content. */
object ShowContent : Marker

/** The weekly goal has just been reached. */
object ShowConfetti : Marker

/** Loading the studio data failed: the studio shows its try-again state. */
object ShowEmptyContent : Marker
