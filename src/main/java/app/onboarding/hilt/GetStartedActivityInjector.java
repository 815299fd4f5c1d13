package app.onboarding.hilt;

import com.valvivik.android.ui.getstarted.GetStartedActivity;

/**
 * Injects members into a GetStartedActivity, and the activity's generated component is cast to
 * this type.
 */
public interface GetStartedActivityInjector {

    void inject(GetStartedActivity activity);
}
