/*
 * Presenter for asking a question that turns the view's default hint and title into the strings
 * shown on screen, letting custom placeholders registered under the question keys replace those
 * defaults. The view is held weakly, so a collected or missing view yields an empty default
 * instead of a crash.
 */
package instabug.askquestion;

import android.annotation.SuppressLint;

import com.instabug.bug.view.reporting.c_2;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.util.PlaceHolderUtils;

import java.lang.ref.WeakReference;

import app.bug.reporting.ReportingView;

public class AskQuestionPresenter extends c_2 {

    public AskQuestionPresenter(ReportingView reportingView) {
        super(reportingView);
    }

    @SuppressLint("ERADICATE_RETURN_NOT_NULLABLE")
    @Override
    public String a() {
        String comment = "";
        WeakReference<ReportingView> view = this.view;
        ReportingView reportingView;
        // The weak reference may already be cleared, so the view is fetched once and checked
        // before use.
        if (view != null && (reportingView = view.get()) != null) {
            comment = reportingView.q();
        }
        return PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.COMMENT_FIELD_HINT_FOR_QUESTION, comment);
    }

    @SuppressLint("ERADICATE_RETURN_NOT_NULLABLE")
    @Override
    public String i() {
        String comment = "";
        WeakReference<ReportingView> view = this.view;
        ReportingView reportingView;
        if (view != null && (reportingView = view.get()) != null) {
            comment = reportingView.u();
        }

        // Two lookups are nested: REPORT_QUESTION is resolved first with the view's title as its
        // default, and that result becomes the default for QUESTION_REPORT_HEADER, so the header
        // key takes precedence when set.
        return PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.QUESTION_REPORT_HEADER, PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.REPORT_QUESTION, comment));
    }

    @Override
    public boolean j() {
        // Fixed to false for questions, whatever the superclass returns.
        return false;
    }
}
