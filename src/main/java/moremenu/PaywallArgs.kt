package moremenu

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvivik.android.R
import com.valvivik.android.data.PaywallType
import com.valvivik.android.data.ReferenceType

/**
 * From the More tab to the paywall, with the three arguments the paywall reads.
 */
data class PaywallArgs(
  val paywallType: PaywallType,
  val referenceType: ReferenceType,
  val bundleId: Int
) : NavDirections {
  override val actionId: Int = R.id.more_to_paywall

  override val arguments: Bundle get() {
    val result = Bundle()
    result.putSerializable("paywallType", this.paywallType)
    result.putSerializable("referenceType", this.referenceType)
    result.putInt("bundleId", this.bundleId)
    return result
  }
}
