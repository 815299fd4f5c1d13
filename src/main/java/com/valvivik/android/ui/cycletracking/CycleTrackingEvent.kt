package com.valvivik.android.ui.cycletracking

import app.nav.Marker

/** What [CycleTrackingViewModel] asks [CycleTrackingFragment] to do. */
sealed interface CycleTrackingEvent : Marker

/** Nothing is left unsaved: the screen closes. */
object Close : CycleTrackingEvent

/** Unsaved changes: the user confirms leaving. */
object ConfirmExit : CycleTrackingEvent

/** Loading or saving failed. */
object ShowError : CycleTrackingEvent

/** The first cycle status with a fertile window: the one-time notice. */
object ShowFertileWindowNotice : CycleTrackingEvent
