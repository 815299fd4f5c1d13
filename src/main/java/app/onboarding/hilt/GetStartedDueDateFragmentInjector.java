package app.onboarding.hilt;

import com.valvivik.android.ui.getstarted.GetStartedDueDateFragment;

/**
 * Injects members into a GetStartedDueDateFragment, and that fragment's component is cast to this
 * type.
 */
public interface GetStartedDueDateFragmentInjector {

    void inject(GetStartedDueDateFragment fragment);
}
