/*
 * Hilt entry point in the fragment component; HiltSignUpFragment casts its generated component to
 * this type to inject SignUpFragment.
 */
package app.onboarding.hilt;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import com.valvivik.android.ui.getstarted.SignUpFragment;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface SignUpFragmentInjector {


    void inject(SignUpFragment fragment);
}
