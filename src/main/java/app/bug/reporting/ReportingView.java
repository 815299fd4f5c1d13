/*
 * Declares what the bug-report presenter can ask of its screen. It can read the title,
 * description, email and comment the user typed, and write text back. It can show progress,
 * loading, errors, toasts, success or thank-you states, and add, show or remove attachment views.
 * It extends the base view contract over a Fragment and also declares getContext and getActivity.
 */
package app.bug.reporting;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;
import com.instabug.library.model.Attachment;

import java.util.List;

public interface ReportingView extends BaseContract.View<Fragment> {
    void showThankYou();

    Context getContext();

    void showSuccess();

    void addAttachments(List<Attachment> attachments);

    void showError(String message);

    void showToast(String message);

    String getReportTitle();

    void setTitleText(String title);

    void setMessageText(Spanned messageText);

    String getBugDescription();

    void setDescription(Spanned description);

    String getEmail();

    String getComment();

    void setEmailText(String email);

    Activity getActivity();

    void clearInputs();

    void showAttachmentDialog();

    void showProgress();

    void hideProgress();

    void showLoading();

    void showAttachments();

    void setAttachmentsVisible(boolean visible);

    void hideAll();

    void resetViews();

    void showMessage(String message);

    void removeAttachmentView(Attachment attachment);

    void hideKeyboard();
}
