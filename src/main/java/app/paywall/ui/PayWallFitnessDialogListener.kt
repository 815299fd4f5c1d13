/*
 * Dialog button handler that closes the dialog and then leaves the paywall along a route chosen by
 * the paywallType navigation argument.
 */
package app.paywall.ui

import android.content.DialogInterface
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.valvivik.android.R
import com.valvivik.android.data.PaywallType
import com.valvivik.android.ui.paywall.PayWallFragment

class PayWallFitnessDialogListener(
    private val fragment: PayWallFragment
) : DialogInterface.OnClickListener{
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        // onboardingType moves forward through action_paywall_to_mells_video, fitnessStudioType
        // returns to fitness_dest, and defaultType navigates up. Any unlisted type only dismisses
        // the dialog.
        when (fragment.navArgs.paywallType) {
            PaywallType.onboardingType -> {
                fragment.findNavController()
                    .navigate(ActionOnlyNavDirections(R.id.action_paywall_to_mells_video))
            }
            PaywallType.fitnessStudioType -> {
                // Passing false keeps fitness_dest itself on the stack; only the destinations
                // above it are removed.
                fragment.findNavController().popBackStack(
                    R.id.fitness_dest,
                    false
                )
            }
            PaywallType.defaultType -> {
                fragment.findNavController().navigateUp()
            }
            else -> {}
        }
    }
}
