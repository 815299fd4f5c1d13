/*
 * Fragment that plugs a question presenter into the reporting screen and supplies its default
 * title and hint from string resources. Both strings fall back to an empty string, with a warning
 * logged, when the fragment is not yet attached, because getString needs an attached fragment.
 */
package instabug.askquestion;

import com.instabug.bug.R;
import com.instabug.bug.view.reporting.b_2;
import com.instabug.library.util.InstabugSDKLogger;

import app.bug.reporting.ReportingPresenter;

public class AskQuestionFragment extends b_2 {
    public static final String TAG = AskQuestionFragment.class.getSimpleName();

    @Override
    public ReportingPresenter F0() {
        // Each call builds a new presenter bound to this fragment as its view.
        return new AskQuestionPresenter(this);
    }

    @Override
    public String u() {
        String title = "";
        if (isAdded()) {
            title = getString(R.string.askAQuestionHeader);
        } else {
            InstabugSDKLogger.w(TAG, "failed to provideDefaultTitle, fragment not attached yet");
        }
        return title;
    }

    @Override
    public String q() {
        String hint = "";
        if (isAdded()) {
            hint = getString(R.string.IBGAskQuestionHint);
        } else {
            InstabugSDKLogger.w(TAG, "failed to provideDefaultHintMessage, fragment not attached yet");
        }
        return hint;
    }

}
