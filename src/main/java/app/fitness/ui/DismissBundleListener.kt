/*
 * Dialog button handler that closes the dialog, then navigates up through the bundle fragment's
 * nav controller, leaving that screen; the button index is ignored.
 */
package app.fitness.ui

import android.content.DialogInterface
import androidx.navigation.fragment.NavHostFragment
import com.valvivik.android.ui.fitness.fragment.FitnessStudioBundleFragment

class DismissBundleListener(private val fragment: FitnessStudioBundleFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, _ignored: Int) {
        dialogInterface.dismiss()
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
