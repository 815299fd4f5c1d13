package app.onboarding.hilt;

import com.valvivik.android.ui.getstarted.OnBoardingMelsVideoFragment;

/**
 * Injects members into an OnBoardingMelsVideoFragment, and that fragment's component is cast to
 * this type.
 */
public interface OnBoardingVideoFragmentInjector {


    void inject(OnBoardingMelsVideoFragment fragment);
}
