package notification;

import android.app.Dialog;
import android.os.Bundle;

import fragment.BaseDialogFragment;

public class NotificationDialogFragment extends BaseDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ThemedDialog(getContext(), getTheme());
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Dialogs of other types get the base class setup.
        if (!(dialog instanceof ThemedDialog)) {
            super.setupDialog(dialog, style);
            return;
        }
        ThemedDialog themedDialog = (ThemedDialog) dialog;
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
