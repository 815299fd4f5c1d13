package breathing

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** The exercise could not be loaded: the dialog closes and so does the screen. */
class ErrorDialogListener(private val fragment: Fragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.findNavController().navigateUp()
    }
}
