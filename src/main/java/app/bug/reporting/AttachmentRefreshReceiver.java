/*
 * A broadcast receiver that, for any intent it gets, logs a line and asks the reporting fragment's
 * presenter to reload its attachments.
 */
package app.bug.reporting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.instabug.library.util.InstabugSDKLogger;

public class AttachmentRefreshReceiver extends BroadcastReceiver {
    public final com.instabug.bug.view.reporting.BaseReportingFragment fragment;

    public AttachmentRefreshReceiver(com.instabug.bug.view.reporting.BaseReportingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Refresh the attachment list.
        InstabugSDKLogger.d(
                "BaseReportingFragment",
                "Refreshing Attachments");
        // The refresh is skipped when the fragment has no activity or no presenter. The intent's
        // contents are never read.
        if (fragment.getActivity() != null && fragment.presenter != null) {
            ((ReportingPresenter) fragment.presenter).refreshAttachments();
        }
    }
}
