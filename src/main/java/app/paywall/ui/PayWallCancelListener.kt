/*
 * Dialog button handler that closes the dialog and then navigates up one level from the paywall
 * fragment.
 */
package app.paywall.ui

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import com.valvivik.android.ui.paywall.PayWallFragment

class PayWallCancelListener(
    private val fragment: PayWallFragment
) : DialogInterface.OnClickListener {
    /**
     * The button index i is ignored, so every button wired to this listener behaves the same.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        fragment.findNavController().navigateUp()
    }
}
