/*
 * Dialog button handler that dismisses the dialog and then routes away from the paywall according
 * to the paywall type in the fragment's navigation arguments.
 */
package app.paywall.ui

import android.content.DialogInterface
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.valvivik.android.R
import com.valvivik.android.data.PaywallType
import com.valvivik.android.ui.paywall.PayWallFragment

class PayWallDefaultDialogListener(
    private val fragment: PayWallFragment
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        // onboardingType follows action_paywall_to_mells_video, fitnessStudioType pops back to
        // fitness_dest, and defaultType goes up one level. Any other type leaves navigation
        // untouched, so only the dialog closes.
        when (fragment.navArgs.paywallType) {
            PaywallType.onboardingType -> {
                fragment.findNavController()
                    .navigate(ActionOnlyNavDirections(R.id.action_paywall_to_mells_video))
            }
            PaywallType.fitnessStudioType -> {
                // inclusive is false, so fitness_dest stays on the back stack and becomes the
                // visible screen.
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
