/*
 * Supplies an AppCompatDialog built with the fragment's theme, then applies the fragment style
 * through AppCompat's own window-feature request. Dialogs of any other class are handed to the
 * DialogFragment implementation unchanged.
 */
package notification;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

public class NotificationDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setupDialog takes its AppCompat branch only because the dialog created here is an
        // AppCompatDialog.
        return new AppCompatDialog(getContext(), getTheme());
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Any other dialog class gets the superclass handling, with nothing added here.
        if (!(dialog instanceof AppCompatDialog)) {
            super.setupDialog(dialog, style);
            return;
        }
        AppCompatDialog themedDialog = (AppCompatDialog) dialog;
        // STYLE_NO_TITLE and STYLE_NO_FRAME only request FEATURE_NO_TITLE. STYLE_NO_INPUT also adds
        // FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCHABLE first. Any other style leaves the dialog unchanged.
        if (style == STYLE_NO_TITLE || style == STYLE_NO_FRAME) {
            themedDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } else if (style != STYLE_NO_INPUT) {
        } else {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            themedDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }
}
