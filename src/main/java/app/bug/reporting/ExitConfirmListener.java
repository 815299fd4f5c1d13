/*
 * A dialog button listener that ends reporting in the held activity. The button index and the
 * dialog are ignored.
 */
package app.bug.reporting;

import android.content.DialogInterface;

import com.instabug.bug.view.reporting.ReportingContainerActivity;

public class ExitConfirmListener implements DialogInterface.OnClickListener{

    public final ReportingContainerActivity activity;

    public ExitConfirmListener(ReportingContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button wired to this listener exits reporting.
        activity.exitReporting();
    }
}
