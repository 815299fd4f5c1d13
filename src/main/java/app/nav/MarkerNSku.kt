/*
 * Implements Marker and is constructed from a nullable Baby2BodySku.
 */
package app.nav

import com.valvivik.android.data.Baby2BodySku

class MarkerNSku(sku: Baby2BodySku?) : Marker
