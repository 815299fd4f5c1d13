/*
 * Hilt entry point installed in the fragment component, exposing one method that injects the
 * members of a LoginFragment.
 */
package app.onboarding.hilt;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import com.valvivik.android.ui.getstarted.LoginFragment;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginFragmentInjector {


    void injectLoginFragment(LoginFragment fragment);
}
