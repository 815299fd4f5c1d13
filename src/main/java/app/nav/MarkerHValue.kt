/*
 * Implements Marker holding one immutable Int; equality is by identity.
 */
package app.nav

class MarkerHValue(val value: Int) : Marker
