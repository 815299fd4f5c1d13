/*
 * A single stateless Marker instance; comparisons can rely on identity.
 */
package app.nav

object MarkerDObject : Marker
