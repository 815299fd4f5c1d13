package app.nav

/**
 * A navigation or UI event that a view model hands to its screen.
 */
interface Marker
