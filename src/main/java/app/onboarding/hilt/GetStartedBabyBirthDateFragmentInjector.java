package app.onboarding.hilt;

import com.valvivik.android.ui.getstarted.GetStartedBabyBirthDateFragment;

/**
 * Injects members into a GetStartedBabyBirthDateFragment, and that fragment's component is cast to
 * this type.
 */
public interface GetStartedBabyBirthDateFragmentInjector {

    void inject(GetStartedBabyBirthDateFragment fragment);
}
