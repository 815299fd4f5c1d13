/*
 * Carries the paywall screen's navigation arguments and converts them to and from a Bundle under
 * the keys paywallType, referenceType and bundleId. toBundle stores the two type values with
 * putSerializable and the id with putInt. fromBundle reads each key back, and when a key is absent
 * it falls back to the same defaults as the no-argument constructor.
 */
package app.paywall.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvivik.android.data.PaywallType
import com.valvivik.android.data.ReferenceType
import java.io.Serializable

data class PayWallFragmentArgs(
    val paywallType: PaywallType,
    val referenceType: ReferenceType,
    val bundleId: Int
) : NavArgs {

    /**
     * These defaults match the fallbacks in fromBundle, so an empty Bundle and this constructor
     * give equal args.
     */
    constructor(): this(PaywallType.defaultType, ReferenceType.Account, -1)

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("paywallType", paywallType)
        putSerializable("referenceType", referenceType)
        putInt("bundleId", bundleId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PayWallFragmentArgs {
            // Setting the class loader before get lets the Bundle resolve the app's own classes
            // when it deserializes the stored values.
            bundle.classLoader = PayWallFragmentArgs::class.java.classLoader
            val __paywallType : PaywallType?
            if (bundle.containsKey("paywallType")) {
                // This runtime check runs before reading, so a type that is neither Parcelable nor
                // Serializable fails with UnsupportedOperationException rather than a cast error.
                if (!Parcelable::class.java.isAssignableFrom(PaywallType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(PaywallType::class.java)) {
                    throw UnsupportedOperationException(PaywallType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null is rejected, whereas a missing key takes
                // the default.
                __paywallType = bundle.get("paywallType") as PaywallType?
                if (__paywallType == null) {
                    throw IllegalArgumentException("Argument \"paywallType\" is marked as non-null but was passed a null value.")
                }
            } else {
                __paywallType = PaywallType.defaultType
            }
            val __referenceType : ReferenceType?
            if (bundle.containsKey("referenceType")) {
                if (!Parcelable::class.java.isAssignableFrom(ReferenceType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ReferenceType::class.java)) {
                    throw UnsupportedOperationException(ReferenceType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                __referenceType = bundle.get("referenceType") as ReferenceType?
                if (__referenceType == null) {
                    throw IllegalArgumentException("Argument \"referenceType\" is marked as non-null but was passed a null value.")
                }
            } else {
                __referenceType = ReferenceType.Account
            }
            val __bundleId : Int
            if (bundle.containsKey("bundleId")) {
                // A present key is read as-is, and a missing key gives -1, so an empty Bundle
                // yields bundleId -1.
                __bundleId = bundle.getInt("bundleId")
            } else {
                __bundleId = -1
            }
            return PayWallFragmentArgs(__paywallType, __referenceType, __bundleId)
        }
    }

}
