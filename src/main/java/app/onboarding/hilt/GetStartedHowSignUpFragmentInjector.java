/*
 * Hilt entry point installed in the fragment component, with one method injecting the members of a
 * GetStartedHowSignUpFragment.
 */
package app.onboarding.hilt;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import com.valvivik.android.ui.getstarted.GetStartedHowSignUpFragment;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface GetStartedHowSignUpFragmentInjector {

    void inject(GetStartedHowSignUpFragment fragment);
}
