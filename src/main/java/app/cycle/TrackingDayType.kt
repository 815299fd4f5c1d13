package app.cycle

/**
 * How a calendar day is drawn. The calendar stores ordinals: MONTH must stay 0 (a missing day falls
 * back to it) and PERIOD 1 (the day after a period day can be tapped).
 */
enum class TrackingDayType {
    MONTH,
    PERIOD,
    PERIOD_PREDICTION,
    PEAK,
    FERTILE_FIRST,
    FERTILE_LAST,
    FERTILE,
    FUTURE
}
