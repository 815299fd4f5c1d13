/*
 * Implements Marker and is constructed from a billing library Purchase.
 */
package app.nav

import com.android.billingclient.api.Purchase

class PurchaseMarker(purchase: Purchase) : Marker
