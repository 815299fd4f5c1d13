package notification;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

public class NotificationDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getContext(), getTheme());
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Dialogs of other types get the base class setup.
        if (!(dialog instanceof AppCompatDialog)) {
            super.setupDialog(dialog, style);
            return;
        }
        AppCompatDialog themedDialog = (AppCompatDialog) dialog;
        // Styles 1 and 2 only request window feature 1. Style 3 also adds window flags 24 first.
        // Any other style leaves the dialog unchanged.
        if (style == 1 || style == 2) {
            themedDialog.supportRequestWindowFeature(1);
        } else if (style != 3) {
        } else {
            dialog.getWindow().addFlags(24);
            themedDialog.supportRequestWindowFeature(1);
        }
    }
}
