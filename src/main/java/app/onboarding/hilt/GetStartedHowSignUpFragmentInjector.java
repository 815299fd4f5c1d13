package app.onboarding.hilt;

import com.valvivik.android.ui.getstarted.GetStartedHowSignUpFragment;

/**
 * Members-injection entry point for GetStartedHowSignUpFragment, taking the concrete fragment
 * type.
 */
public interface GetStartedHowSignUpFragmentInjector {

    void inject(GetStartedHowSignUpFragment fragment);
}
