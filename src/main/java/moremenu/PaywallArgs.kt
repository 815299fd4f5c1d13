package moremenu

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvivik.android.R
import com.valvivik.android.data.PaywallType
import com.valvivik.android.data.ReferenceType

/**
 * The More tab's way to the paywall, with the arguments the paywall reads.
 */
data class PaywallArgs(
    val paywallType: PaywallType,
    val referenceType: ReferenceType,
    val bundleId: Int
) : NavDirections {
    override val actionId: Int = R.id.more_to_paywall

    override val arguments: Bundle
        get() = Bundle().apply {
            putSerializable("paywallType", paywallType)
            putSerializable("referenceType", referenceType)
            putInt("bundleId", bundleId)
        }
}
