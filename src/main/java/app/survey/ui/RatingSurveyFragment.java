/*
 * Survey fragment for rating questions. It turns the answer field into a tap target that cannot be
 * edited, so a tap on the field starts the rating flow. For store-rating surveys it also starts
 * that flow as soon as the views are built. The survey comes from the fragment's "survey"
 * argument, read in onCreate before the views exist.
 */
package app.survey.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.instabug.survey.R;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActivity;

import fragments.BaseSurveyFragment;

public class RatingSurveyFragment extends BaseSurveyFragment {

    public static final int DEFAULT_STATE = 0;

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        // F0(true) is called only when the host is a SurveyActivity; other hosts skip it.
        if (getActivity() != null && getActivity() instanceof SurveyActivity)
            ((SurveyActivity) getActivity()).F0(true);

        if (answerContainer != null) {
            EditText answerEditText = this.answerEditText;
            if (answerEditText != null) {

                // Without focus the field does not take typed input, so taps reach the click
                // listener instead.
                answerEditText.setFocusable(false);
                answerContainer.setOnClickListener(this);
                this.answerEditText.setOnClickListener(this);
                if (secondaryView != null)
                    secondaryView.setVisibility(View.VISIBLE);

                answerContainer.setVisibility(View.VISIBLE);

                // This start depends on survey already being set by onCreate.
                if (survey != null && survey.isStoreRatingSurvey()) {
                    startRatingFlow(survey, true);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        // With no survey, every click is dropped, including clicks the base class would handle.
        if (survey == null) return;

        // Only the answer field starts the rating flow here; other views, including the container,
        // go to the base handler.
        if (v.getId() == R.id.instabug_edit_text_answer) {
            startRatingFlow(survey, true);
            return;
        }

        super.onClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            survey = (Survey) getArguments().getSerializable("survey");
    }
}
