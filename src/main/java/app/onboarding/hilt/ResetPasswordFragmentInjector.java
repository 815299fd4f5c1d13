package app.onboarding.hilt;

import com.valvivik.android.ui.getstarted.ResetPasswordFragment;

/**
 * Injects members into a ResetPasswordFragment, and that fragment's component is cast to this
 * type.
 */
public interface ResetPasswordFragmentInjector {


    void inject(ResetPasswordFragment fragment);
}
