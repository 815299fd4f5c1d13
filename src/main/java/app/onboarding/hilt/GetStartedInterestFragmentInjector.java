package app.onboarding.hilt;

import com.valvivik.android.ui.getstarted.GetStartedInterestFragment;

/**
 * Members-injection entry point for GetStartedInterestFragment, taking the concrete fragment type.
 */
public interface GetStartedInterestFragmentInjector {

    void inject(GetStartedInterestFragment fragment);
}
