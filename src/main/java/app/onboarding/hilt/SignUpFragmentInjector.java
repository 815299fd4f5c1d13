package app.onboarding.hilt;

import com.valvivik.android.ui.getstarted.SignUpFragment;

/**
 * Injects members into a SignUpFragment, and that fragment's component is cast to this type.
 */
public interface SignUpFragmentInjector {


    void inject(SignUpFragment fragment);
}
