package app.onboarding.hilt;

import com.valvivik.android.ui.getstarted.GetStartedFragment;

/**
 * Members-injection entry point for GetStartedFragment, taking the concrete fragment type.
 */
public interface GetStartedFragmentInjector {

    void inject(GetStartedFragment fragment);
}
