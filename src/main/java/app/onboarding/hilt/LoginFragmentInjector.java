package app.onboarding.hilt;

import com.valvivik.android.ui.getstarted.LoginFragment;

/**
 * Members-injection entry point for LoginFragment, taking the concrete fragment type.
 */
public interface LoginFragmentInjector {


    void inject(LoginFragment fragment);
}
