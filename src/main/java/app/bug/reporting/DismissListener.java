/*
 * A dialog button listener that closes the dialog, whichever button was pressed.
 */
package app.bug.reporting;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
