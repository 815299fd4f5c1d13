package app.onboarding.hilt;

import com.valvivik.android.ui.getstarted.GetStartedStageFragment;

/**
 * Members-injection entry point for GetStartedStageFragment, taking the concrete fragment type.
 */
public interface GetStartedStageFragmentInjector {

    void inject(GetStartedStageFragment fragment);
}
