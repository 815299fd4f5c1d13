/*
 * Declares what a bug-report screen's presenter offers its view: lifecycle hooks, saving and
 * restoring state through a Bundle, and the report's title, email, comment and extras. It also
 * covers the attachment list and sending the report. AttachmentClickTask and
 * AttachmentRefreshReceiver cast a fragment's presenter to this type to call getTitle,
 * removeAttachment and refreshAttachments.
 */
package app.bug.reporting;

import android.content.Intent;
import android.os.Bundle;

import com.instabug.library.core.ui.BaseContract;
import com.instabug.library.model.Attachment;

public interface ReportingPresenter extends BaseContract.Presenter {
    void onStart();

    void clearAttachments();

    void refreshAttachments();

    void onPause();

    void saveState(Bundle outState);

    void restoreState(Bundle outState);

    void putExtra(String key, String value);

    void removeAttachment(Attachment attachment);

    boolean isAttachmentEnabled();

    void setComment(String comment);

    String getTitle();

    String getBugMessage();

    void setTitle(String title);

    void setEmail(String email);

    void sendReport();

    void onBackPressed();

    void onAttachmentsChanged();

    void onViewCreated();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
