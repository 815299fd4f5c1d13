/*
 * Implements Marker holding one immutable Int; equality is by identity.
 */
package app.nav

class MarkerBValue(val value: Int) : Marker
